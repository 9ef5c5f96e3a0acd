package com.beltetec.dlfo.presentation.ui.main;

/**
 * The object returned by f() must implement this for MainFragmentBase's cast to succeed.
 */
public interface MainFragmentInjector {
    void inject(MainFragment fragment);
}
