/*
 * Base activity that finishes itself when the exit-app broadcast arrives. It also wires an
 * optional toolbar that has a custom title view, and offers loading-dialog and soft-keyboard
 * helpers. The exit receiver is registered in onCreate and unregistered in onDestroy, so it lives
 * exactly as long as the activity. Home-up presses first go to the subclass through
 * interceptHomeUp, then to the superclass, and finally to finish.
 */
package com.cydarex.jyh.ui.base;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sinapay.comm.log.LogUtil;
import com.sinapay.comm.ui.DialogUtils;
import com.sinapay.cpb.customview.LoadingDialog;
import com.cydarex.jyh.R;

/**
 * 自定义宿主Activity
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

  /**
   * Inner rather than static, so onReceive can call finish and isFinishing on the enclosing
   * activity.
   */
  private class ExitAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if ("com.cydarex.tzj.action.ExitApp".equals(intent.getAction())) {
        LogUtil.log("BaseCompatActivity", "ACTION_EXIT_APP", BaseCompatActivity.this);
        // Skips activities that are already closing, so finish is not requested twice.
        if (!isFinishing()) {
          finish();
        }
      }
    }
  }

  /**
   * Set only when the layout's toolbar contains toolbar_title; onTitleChanged copies titles into
   * it.
   */
  private TextView titleView;

  private LoadingDialog loadingDialog;

  private ExitAppReceiver exitReceiver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    registerExitReceiver();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    unregisterExitReceiver();
  }

  protected SearchableInfo getSearchableInfo() {
    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    return searchManager.getSearchableInfo(getComponentName());
  }

  protected Toolbar setupToolbar(boolean displayUpAsHomeEnabled) {
    // The toolbar is optional: without R.id.toolbar, no support action bar is installed from it.
    Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      titleView = toolbar.findViewById(R.id.toolbar_title);
    }
    // 设置actionBar
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      setActionBarUp(displayUpAsHomeEnabled);
      if (titleView != null) {
        // The built-in title is hidden only when the custom title view exists, so the title is not
        // drawn twice.
        actionBar.setDisplayShowTitleEnabled(false);
      }
    }
    return toolbar;
  }
  protected void hideNavigationBar() {
    View decorView=getWindow().getDecorView();
    // ORing keeps any visibility flags already set and adds only HIDE_NAVIGATION.
    int uiOptions=decorView.getSystemUiVisibility()| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    decorView.setSystemUiVisibility(uiOptions);
  }

  /**
   * 设置是否显示回退导航
   * @param displayUpAsHomeEnabled
   */
  protected void setActionBarUp(boolean displayUpAsHomeEnabled) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(displayUpAsHomeEnabled);
      // Both calls get the same flag, so the up arrow shows and responds together.
      actionBar.setHomeButtonEnabled(displayUpAsHomeEnabled);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      case android.R.id.home:
        // for home-up no action bar, it will reach here if not intercept by super.onOptionsItemSelected
        // first should intercept home-up navigation  if needed
        // then super.onOptionsItemSelected will take a home-up for default action bar
        // last should proceed finishing for Activity which not support fragment
        return interceptHomeUp()
            || super.onOptionsItemSelected(item)
            || finishOnHomeUp();
    }
    return super.onOptionsItemSelected(item);
  }

  private boolean finishOnHomeUp() {
    // Returns true to mark the home press as consumed after closing the activity.
    finish();
    return true;
  }

  /**
   * whether we interecept {@link android.R.id#home} navigation
   * @return false default
   */
  protected boolean interceptHomeUp() {
    // Subclasses return true to handle home-up themselves, which stops the superclass and finish
    // from running.
    return false;
  }

  @Override
  protected void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);

    if (titleView != null) {
      // Keeps the custom toolbar title in step with setTitle calls.
      titleView.setText(title);
    }
  }

  /**
   * 卸载退出应用广播监听
   */
  protected void unregisterExitReceiver() {
    if (exitReceiver != null) {
      // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
      // field is cleared to make later calls no-ops.
      unregisterReceiver(exitReceiver);
      exitReceiver = null;
    }
  }

  /**
   * 注册退出应用广播监听
   */
  protected void registerExitReceiver() {
    // The receiver object is reused if it exists, but registerReceiver runs on every call.
    if (exitReceiver == null) {
      exitReceiver = new ExitAppReceiver();
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.cydarex.tzj.action.ExitApp");
    registerReceiver(exitReceiver, filter);
  }

  public void dismissLoading() {
    // Clearing the field makes the next showLoading build a fresh dialog.
    DialogUtils.dismiss(loadingDialog);
    loadingDialog = null;
  }

  public void showLoading() {
    // No dialog is shown for a finishing activity, whose window may already be going away.
    if (!isFinishing()) {
      if (loadingDialog == null) {
        loadingDialog = new LoadingDialog(this);
      }
      if (!loadingDialog.isShowing()) {
        // The text is reset to empty each time the dialog is shown, so text from an earlier use
        // does not remain.
        loadingDialog.setLoadingText("");
        loadingDialog.show();
      }
    }
  }

  /**
   * 隐藏系统软键盘
   */
  public boolean hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    View v = getCurrentFocus();

    // With no focused view there is no window token to hide the keyboard from, so false is
    // returned.
    if (v == null) {
      return false;
    } else {
      IBinder ibinder = v.getApplicationWindowToken();
      if (ibinder != null) {
        // HIDE_NOT_ALWAYS leaves a keyboard open if the user forced it open; the return value
        // reports whether it was hidden.
        return imm.hideSoftInputFromWindow(ibinder,
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
    return false;
  }

  /**
   * 显示软键盘
   * @param text
   */
  public void showKeyboard(EditText text) {
    // The view is made focusable first, so requestFocus can succeed and showSoftInput targets a
    // focused view.
    text.setFocusable(true);
    text.setFocusableInTouchMode(true);
    text.requestFocus();
    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(text, 0);
  }
}
