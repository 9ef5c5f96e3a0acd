package com.beltetec.dlfo.presentation.ui.play;

/**
 * PlayFragmentBase casts the object returned by generatedComponent() to this before injecting.
 */
public interface PlayFragmentInjector {
    void inject(PlayFragment fragment);
}
