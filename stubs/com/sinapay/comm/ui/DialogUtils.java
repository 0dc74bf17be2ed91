package com.sinapay.comm.ui;

import android.app.Dialog;

/**
 * Stand-in for the maker's shared UI library, which no registry serves.
 */
public class DialogUtils {

  /**
   * Closes the dialog when there is one and it shows.
   */
  public static void dismiss(Dialog dialog) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
