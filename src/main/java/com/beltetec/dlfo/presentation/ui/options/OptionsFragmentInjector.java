package com.beltetec.dlfo.presentation.ui.options;

/**
 * OptionsFragmentBase casts the object returned by generatedComponent() to this before injecting.
 */
public interface OptionsFragmentInjector {
    void inject(OptionsFragment fragment);
}
