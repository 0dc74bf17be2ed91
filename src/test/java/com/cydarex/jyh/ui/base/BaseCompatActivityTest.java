/*
 * Exercises the shared screen behaviour that LoginActivity inherits from BaseCompatActivity, on a
 * screen already set up for each test. The exit broadcast finishes the screen, and its receiver is
 * gone after destroy. The home menu item finishes the screen. The loading dialog shows only once
 * and never after finish. The system UI helpers add flags to the existing ones, and hideKeyboard
 * reports failure when nothing has focus.
 */
package com.cydarex.jyh.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.cydarex.jyh.launch.AppContext;
import com.cydarex.jyh.launch.NavIntents;
import com.cydarex.jyh.ui.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseCompatActivityTest {

  /**
   * JUnit makes a new instance for each test method, so every test gets its own freshly set-up
   * screen.
   */
  private final ActivityController<LoginActivity> controller =
      Robolectric.buildActivity(LoginActivity.class).setup();

  private final LoginActivity activity = controller.get();

  @Test
  public void exitBroadcastFinishesScreenUntilDestroyed() {
    AppContext.getContext().sendBroadcast(NavIntents.exitAppIntent());
    // The broadcast is delivered through the main looper, so the looper must idle before the
    // screen can react.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());

    controller.destroy();
    // An empty list means that destroying the screen unregistered the exit receiver.
    assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
  }

  @Test
  public void homeUpFinishesScreen() {
    assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void loadingDialogShowsOnceAndCloses() {
    activity.showLoading();
    activity.showLoading();
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading.isShowing());

    activity.dismissLoading();
    assertFalse(loading.isShowing());

    activity.finish();
    // Showing the dialog again after finish must not create a second one, so the count stays at 1.
    activity.showLoading();
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void systemUiHelpersKeepStateAndNeedFocus() {
    View decor = activity.getWindow().getDecorView();
    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    activity.hideNavigationBar();
    // The FULLSCREEN flag set beforehand survives, so the helper adds HIDE_NAVIGATION to the
    // current flags rather than replacing them.
    assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
        decor.getSystemUiVisibility());

    decor.clearFocus();
    assertFalse(activity.hideKeyboard());
  }
}
