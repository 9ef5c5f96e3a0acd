package com.beltetec.dlfo.presentation.ui.play;

import dagger.internal.Preconditions;

public final class PlayViewModelKeyProvider implements javax.inject.Provider<String> {
  /**
   * Derived from PlayViewModelName's string, so changing that string changes this key.
   */
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(PlayViewModelName.getClassName());
  }

  @Override
  public String get() {
    return getKey();
  }
}
