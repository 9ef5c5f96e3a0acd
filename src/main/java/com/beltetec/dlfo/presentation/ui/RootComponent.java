package com.beltetec.dlfo.presentation.ui;

/**
 * FragmentInjectionBase casts the object returned by f() to this type before injecting.
 */
public interface RootComponent {
    void inject(WebFragment webFragment);
}
