package com.beltetec.dlfo.presentation.ui.main;

/**
 * The object returned by generatedComponent() must implement this for MainFragmentBase's cast to succeed.
 */
public interface MainFragmentInjector {
    void inject(MainFragment fragment);
}
