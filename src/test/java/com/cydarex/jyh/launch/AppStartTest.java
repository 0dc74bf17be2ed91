/*
 * Robolectric tests of app start-up. They resolve the package's launcher intent to LoginActivity,
 * build that screen, and check the global state set up by AppContext and WxApiHelper, the toolbar
 * title and the upgrade dialog. The upgrade prompt appears only when a package with a launcher
 * activity is registered in the shadow package manager. Its positive button finishes the login
 * screen and starts that launcher in a new task.
 */
package com.cydarex.jyh.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cydarex.jyh.R;
import com.cydarex.jyh.ui.user.login.LoginActivity;
import com.sinapay.cpb.navigation.ActivityProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Asserts that the manifest maps the launcher intent to LoginActivity before building it, then
   * drives the screen through setup() to resumed and visible.
   */
  private LoginActivity launch() {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage("com.cydarex.tzj");
    ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
    assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
    return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
  }

  @Test
  public void launcherOpensLoginScreen() {
    LoginActivity activity = launch();
    assertSame(app, AppContext.getContext());
    assertNotNull(WxApiHelper.getWxApi());
    activity.setTitle("Sign in");
    assertEquals("Sign in", ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
    // No other launcher activity is registered in this test, so no upgrade dialog is expected.
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void upgradePromptJumpsToInstalledLauncher() {
    ComponentName jyh = new ComponentName("com.cydarex.jyh", "com.cydarex.jyh.Main");
    // Registers a launcher activity for the other package with a MAIN/LAUNCHER filter; the prompt
    // is expected to find it and start exactly this component.
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(jyh);
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(jyh, filter);

    LoginActivity activity = launch();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertFalse(shadowOf(dialog).isCancelable());
    assertEquals(app.getString(R.string.title_upgrade_to_jyh),
        ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
    assertEquals(app.getString(R.string.replace_with_jyh),
        ((TextView) dialog.findViewById(android.R.id.message)).getText());

    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling runs the work queued by the click, so the finish and the activity start have happened
    // before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(jyh, started.getComponent());
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

    // With no current screen there is nothing to show the prompt on.
    ShadowDialog.reset();
    UpgradeDialogHelper.promptUpgrade(new ActivityProvider() {
      @Override
      public Activity getActivity() {
        return null;
      }
    });
    assertNull(ShadowDialog.getLatestDialog());
  }
}
