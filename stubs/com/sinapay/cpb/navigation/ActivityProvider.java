package com.sinapay.cpb.navigation;

import android.app.Activity;

/**
 * Stand-in for the maker's shared navigation interface, which no registry serves.
 */
public interface ActivityProvider {

  /**
   * The current screen, or null when there is none.
   */
  Activity getActivity();
}
