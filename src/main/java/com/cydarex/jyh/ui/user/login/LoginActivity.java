/*
 * Login screen whose WeChat button starts an auth request with scope snsapi_userinfo under request
 * code REQUEST_WX_AUTH, and which may show an upgrade prompt once its layout is set. When the
 * handler's onAuthResult fires, the bundle it receives becomes this screen's RESULT_OK result and
 * the screen finishes; a reply that never reaches onAuthResult leaves the screen open with no
 * result. The screen acts as its own ActivityProvider, so helpers such as UpgradeDialogHelper can
 * reach the live Activity.
 */
package com.cydarex.jyh.ui.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sinapay.cpb.navigation.ActivityProvider;
import com.cydarex.jyh.R;
import com.cydarex.jyh.launch.UpgradeDialogHelper;
import com.cydarex.jyh.launch.WxApiHelper;
import com.cydarex.jyh.ui.base.BaseCompatActivity;
import com.cydarex.jyh.wxapi.WxRespHandler;

/**
 * 登录页，应用启动入口
 */
public class LoginActivity extends BaseCompatActivity implements ActivityProvider {

  private static final int REQUEST_WX_AUTH = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    setupToolbar(true);
    findViewById(R.id.wx_login).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        WxApiHelper.startAuthRequest("snsapi_userinfo", LoginActivity.this, new WxRespHandler() {
          @Override
          public void onAuthResult(Bundle bundle) {
            // The token request URL goes back to whoever opened the login screen.
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
          }
        }, REQUEST_WX_AUTH);
      }
    });
    UpgradeDialogHelper.promptUpgrade(this);
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
