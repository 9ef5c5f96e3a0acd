package com.beltetec.dlfo.presentation.ui;

/**
 * FragmentInjectionBase casts the object returned by generatedComponent() to this type before injecting.
 */
public interface RootComponent {
    void inject(WebFragment webFragment);
}
