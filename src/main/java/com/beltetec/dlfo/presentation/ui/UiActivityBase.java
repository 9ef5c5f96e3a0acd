package com.beltetec.dlfo.presentation.ui;

import android.content.Context;

import androidx.lifecycle.q0_2;

/**
 * Activity base with only a no-argument constructor. It builds one a_2 manager on demand and
 * injects the concrete activity once through UiActivityInjector.
 */
public abstract class UiActivityBase extends androidx.appcompat.app.c_2
        implements m5.b_2 {

  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentLock = new Object();

  private void registerInjectionListener() {
    // The callback registered with D is the only place this class calls injectIfNecessary.
    D(new c.b_2() {
      @Override
      public void a(Context context) {
        injectIfNecessary();
      }
    });
  }

  UiActivityBase() {
    registerInjectionListener();
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    // Double-checked locking on a volatile field, so exactly one manager is created even under
    // concurrent first calls.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  @Override
  public q0_2.b_2 n() {
    q0_2.b_2 providerFactory = super.n();
    return j5.a_2.a(this, providerFactory);
  }

  private boolean injected = false;

  protected void injectIfNecessary() {
    // The flag is set before inject, so a failed inject is not retried.
    if (!injected) {
      injected = true;
      ((UiActivityInjector) f()).inject((MarsbahisActivity) m5.d_2.a(this));
    }
  }
}
