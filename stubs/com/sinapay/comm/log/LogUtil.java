package com.sinapay.comm.log;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the maker's shared logging library, which no registry serves: writes the values to
 * Android's log under the tag.
 */
public class LogUtil {

  public static void log(String tag, Object... values) {
    Log.d(tag, Arrays.toString(values));
  }
}
