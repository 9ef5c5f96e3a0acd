package com.beltetec.dlfo.presentation.ui.play;

import n5.d_2;

public final class PlayViewModelKeyProvider implements o5.a_2 {
  /**
   * Derived from PlayViewModelName's string, so changing that string changes this key.
   */
  public static String getKey() {
    return d_2.d(PlayViewModelName.getClassName());
  }
}
