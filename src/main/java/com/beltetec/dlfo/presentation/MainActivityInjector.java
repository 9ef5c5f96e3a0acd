package com.beltetec.dlfo.presentation;

/**
 * The object returned by generatedComponent() is cast to this type, so it must implement it.
 */
public interface MainActivityInjector {
    void inject(MainActivity activity);
}
