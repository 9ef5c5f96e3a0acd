package com.beltetec.dlfo.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment base with one lazily built FragmentComponentManager. It injects itself as WebFragment through
 * RootComponent at most once. It has only a no-argument constructor.
 */
public abstract class FragmentInjectionBase extends androidx.fragment.app.Fragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private void ensureContext() {
    // Runs its body only once. Later calls keep the first wrapper and the flag read from the first
    // super.getContext() value.
    if (contextWrapper == null) {
      contextWrapper =
              dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
                      super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  FragmentInjectionBase() {
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((RootComponent) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.<WebFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This is read before ensureContext. On the first attach it is null and the check passes. On a
    // later attach the wrapper's activity must be this same activity, or the check fails with the
    // retained-fragment message.
    ContextWrapper wrappedActivity = contextWrapper;
    dagger.hilt.internal.Preconditions.checkState(
            wrappedActivity == null
                    || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    // Both onAttach callbacks may run. The injected flag keeps injection to a single call.
    injectIfNecessary();
  }

  @Override
  public Context getContext() {
    // With no host context and the flag unset, return null rather than wrap a missing context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(Bundle s) {
    // Clone the inflater so it uses the component-aware context wrapper.
    LayoutInflater superInflater = super.onGetLayoutInflater(s);
    return superInflater
            .cloneInContext(
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  private boolean injected = false;
}
