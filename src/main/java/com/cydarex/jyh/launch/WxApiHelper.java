/*
 * Keeps one process-wide WeChat API instance and the event handler for the current auth request.
 * initWxApi must run before getWxApi returns anything but null. startAuthRequest stores the
 * caller's handler and then starts this package's WXEntryActivity for a result, passing the
 * request string as an extra. The handler can then be read back through getWxEventHandler.
 */
package com.cydarex.jyh.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sinapay.comm.log.LogUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信API初始化及认证事件Handler管理
 */
public class WxApiHelper {

    /**
     * volatile, so readers without the lock still see the most recent handler set by the
     * synchronized setter.
     */
    public static volatile IWXAPIEventHandler wxEventHandler;

    private static IWXAPI wxApi;

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public static void initWxApi(Context context) {
        // The third argument false turns off the SDK's signature check for the WeChat app.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    public static void setWxEventHandler(IWXAPIEventHandler wxEventHandler) {
        synchronized (WxApiHelper.class) {
            LogUtil.log("WXApiHandler", WxApiHelper.wxEventHandler, wxEventHandler);
            WxApiHelper.wxEventHandler = wxEventHandler;
        }
    }

    public static IWXAPIEventHandler getWxEventHandler() {
        return wxEventHandler;
    }

    public static void startAuthRequest(String req, Activity activity, IWXAPIEventHandler eventHandler, int requestCode){
        Intent wxIntent = wxEntryIntent(activity);
        wxIntent.putExtra("IN_APP_REQUEST_TYPE_APP_REQ", req);
        // The handler is stored before the activity starts, so it is in place when the response
        // arrives.
        setWxEventHandler(eventHandler);
        activity.startActivityForResult(wxIntent, requestCode);
    }

    public static Intent wxEntryIntent(Context context) {
        Class<?> wxEntryClass = null;
        try {
            // The entry class is found by name under the running package. If it is absent, the
            // exception is printed and wxEntryClass stays null.
            wxEntryClass = Class.forName(context.getPackageName() + ".wxapi.WXEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return new Intent(context, wxEntryClass);
    }
}
