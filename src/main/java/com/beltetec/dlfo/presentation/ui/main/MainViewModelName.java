/*
 * Holds the fixed string that names the MainViewModel class.
 */
package com.beltetec.dlfo.presentation.ui.main;

public final class MainViewModelName {
  public static String getClassName() {
    return "com.beltetec.dlfo.presentation.ui.main.MainViewModel";
  }
}
