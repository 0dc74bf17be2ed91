package com.sinapay.cpb.navigation;

/**
 * Stand-in for the maker's shared navigation categories, which no registry serves.
 */
public enum NavCategory {
  STOCK, AU, AG, TZBFT, INCUBATOR
}
