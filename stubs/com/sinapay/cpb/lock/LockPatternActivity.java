package com.sinapay.cpb.lock;

import android.app.Activity;

/**
 * Stand-in for the maker's shared pattern-lock screen, which no registry serves: a plain screen.
 */
public class LockPatternActivity extends Activity {
}
