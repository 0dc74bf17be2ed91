package com.sinapay.cpb.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the maker's shared loading dialog, which no registry serves: a dialog that shows
 * its loading text.
 */
public class LoadingDialog extends Dialog {

  private final TextView loadingText;

  public LoadingDialog(Context context) {
    super(context);
    loadingText = new TextView(context);
    setContentView(loadingText);
  }

  public void setLoadingText(String text) {
    loadingText.setText(text);
  }
}
