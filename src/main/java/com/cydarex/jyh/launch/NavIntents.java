/*
 * Builds the Intents used to move between screens and apps: trade actions chosen by category,
 * home, login, the exit-app broadcast, the lock pattern screen, and explicit launches of resolved
 * activities. navIntent and navIntentWithPage rest on actionForCategory, and both page variants
 * add the target page under the "switch_page" extra. queryActivities and launchIntentFor work as a
 * pair: the first lists activities matching an Intent, the second turns one ResolveInfo from that
 * list into a startable Intent.
 */
package com.cydarex.jyh.launch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.sinapay.cpb.lock.LockPatternActivity;
import com.sinapay.cpb.navigation.NavCategory;
import com.cydarex.jyh.ui.user.login.LoginActivity;

import java.util.List;

/**
 * 封装跳转Intent
 */
public class NavIntents {
  /**
   * Maps the STOCK, AU, AG, TZBFT and INCUBATOR categories to trade action strings; a category
   * without a case leaves action null.
   */
  public static String actionForCategory(NavCategory category) {
    String action = null;
    switch (category) {
      case STOCK:
        action = "com.cydarex.tzj.action.PRODUCT_TRADE_STOCK";
        break;
      case AU:
        action = "com.cydarex.tzj.action.PRODUCT_TRADE_AUSH";
        break;
      case AG:
        action = "com.cydarex.tzj.action.PRODUCT_TRADE_AGSH";
        break;
      case TZBFT:
        action = "com.cydarex.tzj.action.PRODUCT_TRADE_BUFFETT";
        break;
      case INCUBATOR:
        action = "com.cydarex.tzj.action.PRODUCT_TRADE_FXBTGFIRM";
        break;
    }
    return action;
  }

  public static Intent navIntent(NavCategory navCategory) {
    String action = actionForCategory(navCategory);
    // A null action gives a null Intent rather than one with no action, so callers must check for
    // null.
    return action == null ? null : new Intent(action);
  }

  /**
   * Precondition: navCategory must be one that actionForCategory maps, because navIntent returns
   * null otherwise.
   */
  public static Intent navIntentWithPage(NavCategory navCategory, int page) {
    Intent intent = navIntent(navCategory);
    intent.putExtra("switch_page", page);
    return intent;
  }

  public static Intent homeIntent() {
    return new Intent("com.cydarex.tzj.action.HOME");
  }

  public static Intent homeIntentWithPage(int page) {
    Intent intent = homeIntent();
    intent.putExtra("switch_page", page);
    return intent;
  }

  public static Intent loginIntent() {
    // Explicit Intent built on the application context from AppContext, so it needs no Activity.
    return new Intent(AppContext.getContext(), LoginActivity.class);
  }

  public static Intent exitAppIntent() {
    return new Intent("com.cydarex.tzj.action.ExitApp");
  }

  public static Intent lockPatternIntent() {
    Intent intent = new Intent(AppContext.getContext(), LockPatternActivity.class);
    // "isSet" false asks LockPatternActivity for its non-setup mode, going by the flag name.
    intent.putExtra("isSet", false);
    return intent;
  }

  public static List<ResolveInfo> queryActivities(Context context, Intent intent) {
    PackageManager pm = context.getPackageManager();
    // Flags 0 applies no extra matching or filtering options; the returned list may be empty.
    return pm.queryIntentActivities(intent, 0);
  }

  public static Intent launchIntentFor(ResolveInfo resolveInfo) {
    ActivityInfo ai = resolveInfo.activityInfo;
    Intent intent = new Intent();
    intent.setComponent(new ComponentName(ai.packageName, ai.name));
    // NEW_TASK is required when this Intent is started from a non-Activity context, as
    // UpgradeDialogHelper does with the application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

}
