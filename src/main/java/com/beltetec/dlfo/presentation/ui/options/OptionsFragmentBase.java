package com.beltetec.dlfo.presentation.ui.options;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.q0_2;

import dagger.hilt.android.internal.managers.f_2;

import m5.b_2;
import m5.c_2;
import m5.d_2;

/**
 * Fragment base that creates one f_2 manager lazily and injects itself as OptionsFragment through
 * OptionsFragmentInjector at most once.
 */
public abstract class OptionsFragmentBase extends Fragment
        implements b_2 {
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  private volatile f_2 componentManager;
  private final Object componentLock = new Object();
  private void ensureContext() {
    // Builds the wrapper once. The flag comes from the same first super.s() value and is never
    // recomputed.
    if (contextWrapper == null) {
      contextWrapper =
              f_2.b(
                      super.s(), this);
      disableGetContextFix = g5.a_2.a(super.s());
    }
  }

  OptionsFragmentBase() {
  }

  OptionsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void injectIfNecessary() {
    // Set before inject runs, so repeated m0 and n0 calls inject once and a failure is not
    // retried.
    if (!injected) {
      injected = true;
      ((OptionsFragmentInjector) f()).inject((OptionsFragment) d_2.a(this));
    }
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  @Override
  public void m0(Activity activity) {
    super.m0(activity);
    // Null on the first attach, so the check passes. On a later attach, f_2.d of the wrapper must
    // be the same activity.
    ContextWrapper wrappedActivity = contextWrapper;
    c_2.c(
            wrappedActivity == null
                    || f_2.d(wrappedActivity) == activity,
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
    // No host context and the flag unset gives null, and no wrapper is built.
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
                    f_2.c(superInflater, this));
  }

  private boolean injected = false;
}
