package com.beltetec.dlfo.presentation.ui;

/**
 * UiActivityBase casts the object returned by generatedComponent() to this before injecting.
 */
public interface UiActivityInjector {
    void inject(MarsbahisActivity activity);
}
