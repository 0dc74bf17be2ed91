/*
 * Base WeChat event handler. It logs incoming requests and, on a successful authorization
 * response, builds the access-token exchange URL from the returned code. That URL goes to the
 * subclass's onAuthResult in a Bundle under "url". Responses with a non-zero errCode, and
 * responses of other types, are only logged.
 */
package com.cydarex.jyh.wxapi;

import android.os.Bundle;

import com.sinapay.comm.log.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信认证处理消息事件
 */
public abstract class WxRespHandler implements IWXAPIEventHandler {

  public abstract void onAuthResult(Bundle bundle);

  @Override
  public void onReq(BaseReq req) {
    LogUtil.log("WXApiHandler", "Req", req);
  }

  @Override
  public void onResp(BaseResp resp) {
    LogUtil.log("WXApiHandler", "Resp:errCode", resp.errCode);
    // 微信授权，成功
    if (resp.errCode == 0 && resp instanceof SendAuth.Resp) {
      String code = ((SendAuth.Resp) resp).code;
      // The URL combines app id, app secret and the one-time code, with grant_type
      // authorization_code, to request an access token.
      String url = String.format(
          "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
          "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code);

      Bundle data = new Bundle();
      data.putString("url", url);
      onAuthResult(data);
      LogUtil.log("WXApiHandler", "Resp code");
    }
  }

  @Override
  public String toString() {
    // Class name plus hash code tells handler instances apart in log lines such as the one in
    // setWxEventHandler.
    return getClass().getCanonicalName() + "#" + hashCode() + ":";
  }
}
