package com.beltetec.dlfo.presentation.ui.options;

import n5.d_2;

public final class OptionsViewModelKeyProvider implements o5.a_2 {
  /**
   * Derived from OptionsViewModelName's string, so changing that string changes this key.
   */
  public static String getKey() {
    return d_2.d(OptionsViewModelName.getClassName());
  }
}
