package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK, a sign-in service that can't run here.
 */
public class WXAPIFactory {

  /**
   * This stub ignores appId and checkSignature, which the real SDK uses to identify the app and
   * verify WeChat's signature.
   */
  public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
    return new IWXAPI() {

      @Override
      public boolean registerApp(String appId) {
        return appId != null;
      }

      /**
       * WeChat isn't on this machine, so no request reaches it.
       */
      @Override
      public boolean sendReq(BaseReq req) {
        return false;
      }

      /**
       * Reads WeChat's reply ("errCode", "code") from the intent's extras and hands it to the
       * handler as a SendAuth.Resp. An intent with no reply calls nothing.
       */
      @Override
      public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra("errCode")) {
          return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra("errCode", 0);
        resp.code = intent.getStringExtra("code");
        handler.onResp(resp);
        return true;
      }
    };
  }
}
