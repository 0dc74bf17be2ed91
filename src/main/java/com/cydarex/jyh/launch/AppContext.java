/*
 * Application subclass that, when the process starts, keeps itself in a static field as the
 * process-wide Context and then initializes the WeChat API through WxApiHelper.
 */
package com.cydarex.jyh.launch;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局Context并初始化微信API
 */
public class AppContext extends Application {

  private static Context context;

  /**
   * Null until the application has been created.
   */
  public static Context getContext() {
    return context;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    context = this;
    WxApiHelper.initWxApi(this);
  }
}
