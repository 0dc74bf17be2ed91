/*
 * Offers to switch the user to the com.cydarex.jyh app. promptUpgrade resolves that package's
 * launcher activity and, if one exists, shows a dialog the user cannot dismiss. Its button first
 * broadcasts the exit action, which BaseCompatActivity listens for, and then starts the resolved
 * activity.
 */
package com.cydarex.jyh.launch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AlertDialog;

import com.sinapay.cpb.navigation.ActivityProvider;
import com.cydarex.commonlib.CollectionUtils;
import com.cydarex.jyh.R;

import java.util.List;

public class UpgradeDialogHelper {
  public static void promptUpgrade(ActivityProvider navigator) {
    if ("com.cydarex.jyh".equals("com.cydarex.tzj")) {
      return;
    }
    // Targets the launcher activity of the com.cydarex.jyh package only.
    Intent intent = jyhLauncherIntent();
    List<ResolveInfo> resolveInfos = NavIntents.queryActivities(AppContext.getContext(), intent);
    // If the package or its launcher activity is not installed, no dialog appears.
    if (CollectionUtils.isEmpty(resolveInfos)) {
      return;
    }
    // Only the first match is used; a launcher query scoped to one package normally yields one
    // entry.
    showUpgradeDialog(navigator.getActivity(), resolveInfos.get(0));
  }

  private static void showUpgradeDialog(Activity activity, final ResolveInfo resolveInfo) {
    // The provider may have no current Activity, and a dialog cannot be shown without one.
    if (activity == null) {
      return;
    }
    // With setCancelable(false), back and outside touches cannot close the dialog, leaving the
    // jump button as the only way out.
    new AlertDialog.Builder(activity)
        .setCancelable(false)
        .setTitle(R.string.title_upgrade_to_jyh)
        .setMessage(R.string.replace_with_jyh)
        .setPositiveButton(R.string.jump, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Context context = AppContext.getContext();
            // The exit broadcast goes out before the launch, so activities registered for it
            // finish while the other app starts.
            context.sendBroadcast(NavIntents.exitAppIntent());
            context.startActivity(NavIntents.launchIntentFor(resolveInfo));
          }
        })
        .show();
  }

  private static Intent jyhLauncherIntent() {
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    intent.setPackage("com.cydarex.jyh");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }
}
