package com.beltetec.dlfo.presentation.ui.play;

public final class PlayViewModelName {
  /**
   * A plain string, so renaming or moving PlayViewModel does not update it.
   */
  public static String getClassName() {
    return "com.beltetec.dlfo.presentation.ui.play.PlayViewModel";
  }
}
