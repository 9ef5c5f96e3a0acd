package com.beltetec.dlfo.presentation.ui.play;

/**
 * PlayFragmentBase casts the object returned by f() to this before injecting.
 */
public interface PlayFragmentInjector {
    void inject(PlayFragment fragment);
}
