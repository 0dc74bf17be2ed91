/*
 * Runs the WeChat login round trip against the SDK stub. Clicking the login button starts the
 * entry activity for a result with the scope extra. Building that activity sends the request,
 * which the stub drops, and a later intent with errCode and code plays WeChat's reply. An approved
 * reply (errCode 0) finishes both screens and gives the login screen RESULT_OK with a URL that
 * contains the code. A denied reply (-2) finishes only the entry screen.
 */
package com.cydarex.jyh.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cydarex.jyh.R;
import com.cydarex.jyh.ui.user.login.LoginActivity;
import com.cydarex.tzj.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

  private final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

  /**
   * Clicks the WeChat button and opens the entry activity that it asks for.
   */
  private ActivityController<WXEntryActivity> startAuth() {
    login.findViewById(R.id.wx_login).performClick();
    // The login screen opens the entry activity with startActivityForResult, so the request shows
    // up as a started-for-result intent.
    Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
    assertEquals("com.cydarex.tzj.wxapi.WXEntryActivity", request.getComponent().getClassName());
    assertEquals("snsapi_userinfo", request.getStringExtra("IN_APP_REQUEST_TYPE_APP_REQ"));
    return Robolectric.buildActivity(WXEntryActivity.class, request).setup();
  }

  private static Intent reply(int errCode) {
    return new Intent().putExtra("errCode", errCode).putExtra("code", "AUTH_CODE");
  }

  @Test
  public void approvedReplyReturnsTokenUrl() {
    ActivityController<WXEntryActivity> entry = startAuth();
    // Sending the request leaves the entry screen open while it waits for the reply.
    assertFalse(entry.get().isFinishing());

    entry.newIntent(reply(0));
    assertTrue(entry.get().isFinishing());
    assertTrue(login.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    // The surrounding ampersands show that the code sits between other query parameters in the
    // URL.
    assertTrue(shadowOf(login).getResultIntent().getStringExtra("url").contains("&code=AUTH_CODE&"));
  }

  @Test
  public void deniedReplyGivesNoResult() {
    ActivityController<WXEntryActivity> entry = startAuth();
    entry.newIntent(reply(-2));
    assertTrue(entry.get().isFinishing());
    assertFalse(login.isFinishing());
    // A null result intent means setResult was never called for the denied reply.
    assertNull(shadowOf(login).getResultIntent());
  }
}
