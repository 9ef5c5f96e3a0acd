package com.beltetec.dlfo.presentation.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.q0_2;

import m5.b_2;
import m5.c_2;
import m5.d_2;

/**
 * Fragment base that creates one f_2 manager lazily and injects itself as MainFragment through
 * MainFragmentInjector at most once. Both constructors leave injection to attach time.
 */
public abstract class MainFragmentBase extends Fragment
        implements b_2 {
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  private volatile dagger.hilt.android.internal.managers.f_2 componentManager;
  private final Object componentLock = new Object();
  private void ensureContext() {
    // Only the first call builds the wrapper and reads the flag. Later changes to super.s() are
    // ignored.
    if (contextWrapper == null) {
      contextWrapper =
              dagger.hilt.android.internal.managers.f_2.b(
                      super.s(), this);
      disableGetContextFix = g5.a_2.a(super.s());
    }
  }

  MainFragmentBase() {
  }

  MainFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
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
    // The flag is set first, so injection happens once even though m0 and n0 both call this, and a
    // throwing inject is not retried.
    if (!injected) {
      injected = true;
      ((MainFragmentInjector) f()).inject((MainFragment) d_2.a(this));
    }
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  @Override
  public void m0(Activity activity) {
    super.m0(activity);
    // Captured before ensureContext. It is null on first attach, so the check passes. Afterwards
    // the wrapper must unwrap to the same activity.
    ContextWrapper wrappedActivity = contextWrapper;
    c_2.c(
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
    injectIfNecessary();
  }

  @Override
  public Context s() {
    // Returns null only when there is no host context and the flag is unset. Otherwise it builds
    // or reuses the wrapper.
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
