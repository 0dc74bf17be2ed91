/*
 * Checks the intents NavIntents builds. Each NavCategory maps to a PRODUCT_TRADE action with its
 * own suffix, and home and category intents carry the page number in the "switch_page" extra.
 * Login and lock-pattern intents resolve to their screens through the manifest. launchIntentFor
 * turns a ResolveInfo into an explicit component intent that starts a new task.
 */
package com.cydarex.jyh.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.cydarex.jyh.ui.user.login.LoginActivity;
import com.sinapay.cpb.lock.LockPatternActivity;
import com.sinapay.cpb.navigation.NavCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavIntentsTest {

  @Test
  public void intentsCarryTheirActionsPagesAndScreens() {
    // Paired by index with categories: the suffix is not the enum name, for example AU gives
    // PRODUCT_TRADE_AUSH and TZBFT gives PRODUCT_TRADE_BUFFETT.
    String[] trades = {"STOCK", "AUSH", "AGSH", "BUFFETT", "FXBTGFIRM"};
    NavCategory[] categories = {NavCategory.STOCK, NavCategory.AU, NavCategory.AG,
        NavCategory.TZBFT, NavCategory.INCUBATOR};
    for (int i = 0; i < categories.length; i++) {
      Intent intent = NavIntents.navIntentWithPage(categories[i], i);
      assertEquals("com.cydarex.tzj.action.PRODUCT_TRADE_" + trades[i], intent.getAction());
      // The default of -1 makes a missing extra fail, since the expected pages start at 0.
      assertEquals(i, intent.getIntExtra("switch_page", -1));
    }
    Intent home = NavIntents.homeIntentWithPage(2);
    assertEquals("com.cydarex.tzj.action.HOME", home.getAction());
    assertEquals(2, home.getIntExtra("switch_page", -1));

    // This works only because Robolectric creates the manifest's Application, whose onCreate fills
    // the static context.
    PackageManager pm = AppContext.getContext().getPackageManager();
    assertEquals(LoginActivity.class.getName(),
        pm.resolveActivity(NavIntents.loginIntent(), 0).activityInfo.name);
    Intent lock = NavIntents.lockPatternIntent();
    assertEquals(LockPatternActivity.class.getName(), pm.resolveActivity(lock, 0).activityInfo.name);
    // The default is true, so this passes only if the intent explicitly carries isSet as false.
    assertFalse(lock.getBooleanExtra("isSet", true));

    ResolveInfo resolved = new ResolveInfo();
    resolved.activityInfo = new ActivityInfo();
    resolved.activityInfo.packageName = "com.cydarex.jyh";
    resolved.activityInfo.name = "com.cydarex.jyh.Main";
    Intent launch = NavIntents.launchIntentFor(resolved);
    assertEquals(new ComponentName("com.cydarex.jyh", "com.cydarex.jyh.Main"), launch.getComponent());
    assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }
}
