/*
 * Provides the OptionsViewModel name string, through both the static getKey and the Provider get
 * method.
 */
package com.beltetec.dlfo.presentation.ui.options;

import dagger.internal.Preconditions;

public final class OptionsViewModelKeyProvider implements javax.inject.Provider<String> {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(OptionsViewModelName.getClassName());
  }

  @Override
  public String get() {
    return getKey();
  }
}
