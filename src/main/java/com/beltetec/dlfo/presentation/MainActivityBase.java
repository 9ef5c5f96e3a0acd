package com.beltetec.dlfo.presentation;

import android.content.Context;

import androidx.lifecycle.q0_2;

/**
 * Activity base that builds one a_2 component manager per instance on first use, and injects the
 * activity through MainActivityInjector at most once.
 */
public abstract class MainActivityBase extends androidx.appcompat.app.c_2
        implements m5.b_2 {

  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentLock = new Object();

  private void registerInjectionListener() {
    // The listener given to D runs injectIfNecessary. Both constructors register it, so neither
    // way of creating the activity skips injection.
    D(new c.b_2() {
      @Override
      public void a(Context context) {
        injectIfNecessary();
      }
    });
  }

  MainActivityBase() {
    registerInjectionListener();
  }

  MainActivityBase(
          int contentLayoutId) {
    super(contentLayoutId);
    registerInjectionListener();
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the second check stops two threads from each creating one.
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
    // Repeat calls do nothing. The flag is set before inject runs, so an inject that throws is
    // never retried.
    if (!injected) {
      injected = true;
      ((MainActivityInjector) f()).inject((MainActivity) m5.d_2.a(this));
    }
  }
}
