package com.beltetec.dlfo.presentation.ui.main;

import n5.d_2;

public final class MainViewModelKeyProvider implements o5.a_2 {
  /**
   * Derived from MainViewModelName's string, so changing that string changes this key.
   */
  public static String getKey() {
    return d_2.d(MainViewModelName.getClassName());
  }
}
