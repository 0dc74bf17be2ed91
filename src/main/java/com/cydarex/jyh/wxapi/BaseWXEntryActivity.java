/*
 * Activity that WeChat auth traffic passes through in both directions. Each intent, whether from
 * onCreate or onNewIntent, goes to handle. An intent with a scope extra sends a SendAuth request
 * through the shared API. Any other intent is given to the API to parse, which calls back onReq or
 * onResp. Both callbacks forward to WxApiHelper's current event handler and then finish this
 * screen, so it stays open only while it waits for a reply.
 */
package com.cydarex.jyh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydarex.jyh.launch.WxApiHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信SDK回调入口的逻辑：发送认证请求，并把微信的回调交给当前的Handler
 */
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handle(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent makes later getIntent calls return the reply rather than the
    // original request.
    setIntent(intent);
    handle(intent);
  }

  /**
   * An intent from WxApiHelper.startAuthRequest carries the scope of the request to send; any
   * other is WeChat's reply.
   */
  private void handle(Intent intent) {
    String scope = intent.getStringExtra("IN_APP_REQUEST_TYPE_APP_REQ");
    if (scope != null) {
      SendAuth.Req req = new SendAuth.Req();
      req.scope = scope;
      WxApiHelper.getWxApi().sendReq(req);
    } else {
      WxApiHelper.getWxApi().handleIntent(intent, this);
    }
  }

  @Override
  public void onReq(BaseReq req) {
    WxApiHelper.getWxEventHandler().onReq(req);
    finish();
  }

  @Override
  public void onResp(BaseResp resp) {
    WxApiHelper.getWxEventHandler().onResp(resp);
    finish();
  }
}
