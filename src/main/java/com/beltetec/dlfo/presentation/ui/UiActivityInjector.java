package com.beltetec.dlfo.presentation.ui;

/**
 * UiActivityBase casts the object returned by f() to this before injecting.
 */
public interface UiActivityInjector {
    void inject(MarsbahisActivity activity);
}
