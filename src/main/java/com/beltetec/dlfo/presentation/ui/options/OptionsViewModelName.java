/*
 * Holds the fixed string that names the OptionsViewModel class.
 */
package com.beltetec.dlfo.presentation.ui.options;

public final class OptionsViewModelName {
  public static String getClassName() {
    return "com.beltetec.dlfo.presentation.ui.options.OptionsViewModel";
  }
}
