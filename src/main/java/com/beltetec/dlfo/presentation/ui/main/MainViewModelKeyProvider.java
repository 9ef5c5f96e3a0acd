/*
 * Provides the MainViewModel name string, through both the static getKey and Provider.get.
 */
package com.beltetec.dlfo.presentation.ui.main;

import dagger.internal.Preconditions;

public final class MainViewModelKeyProvider implements javax.inject.Provider<String> {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(MainViewModelName.getClassName());
  }

  @Override
  public String get() {
    return getKey();
  }
}
