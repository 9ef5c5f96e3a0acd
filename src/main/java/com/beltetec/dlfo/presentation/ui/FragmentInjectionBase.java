package com.beltetec.dlfo.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.q0_2;

/**
 * Fragment base with one lazily built f_2 manager. It injects itself as WebFragment through
 * RootComponent at most once. It has only a no-argument constructor.
 */
public abstract class FragmentInjectionBase extends androidx.fragment.app.Fragment
        implements m5.b_2 {
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  private volatile dagger.hilt.android.internal.managers.f_2 componentManager;
  private final Object componentLock = new Object();
  private void ensureContext() {
    // Runs its body only once. Later calls keep the first wrapper and the flag read from the first
    // super.s() value.
    if (contextWrapper == null) {
      contextWrapper =
              dagger.hilt.android.internal.managers.f_2.b(
                      super.s(), this);
      disableGetContextFix = g5.a_2.a(super.s());
    }
  }

  FragmentInjectionBase() {
  }

  public final dagger.hilt.android.internal.managers.f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.f_2(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((RootComponent) f()).inject((WebFragment) m5.d_2.a(this));
    }
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  @Override
  public void m0(Activity activity) {
    super.m0(activity);
    // This is read before ensureContext. On the first attach it is null and the check passes. On a
    // later attach the wrapper's d result must be this same activity, or the check fails with the
    // retained-fragment message.
    ContextWrapper wrappedActivity = contextWrapper;
    m5.c_2.c(
            wrappedActivity == null
                    || dagger.hilt.android.internal.managers.f_2.d(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public q0_2.b_2 n() {
    return j5.a_2.b(this, super.n());
  }

  @Override
  public void n0(Context context) {
    super.n0(context);
    ensureContext();
    // Both m0 and n0 may run. The injected flag keeps injection to a single call.
    injectIfNecessary();
  }

  @Override
  public Context s() {
    // With no host context and the flag unset, return null rather than wrap a missing context.
    if (super.s() == null && !disableGetContextFix) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public android.view.LayoutInflater z0(Bundle s) {
    // Clone the inflater so it uses the component-aware context wrapper.
    LayoutInflater superInflater = super.z0(s);
    return superInflater
            .cloneInContext(
                    dagger.hilt.android.internal.managers.f_2.c(superInflater, this));
  }

  private boolean injected = false;
}
