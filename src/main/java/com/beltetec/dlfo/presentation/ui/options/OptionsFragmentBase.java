package com.beltetec.dlfo.presentation.ui.options;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment base that creates one FragmentComponentManager lazily and injects itself as OptionsFragment through
 * OptionsFragmentInjector at most once.
 */
public abstract class OptionsFragmentBase extends Fragment
        implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private void ensureContext() {
    // Builds the wrapper once. The flag comes from the same first super.getContext() value and is never
    // recomputed.
    if (contextWrapper == null) {
      contextWrapper =
              FragmentComponentManager.createContextWrapper(
                      super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  OptionsFragmentBase() {
  }

  OptionsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    // Set before inject runs, so repeated onAttach calls inject once and a failure is not
    // retried.
    if (!injected) {
      injected = true;
      ((OptionsFragmentInjector) generatedComponent()).inject(UnsafeCasts.<OptionsFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Null on the first attach, so the check passes. On a later attach, FragmentComponentManager.findActivity of the wrapper must
    // be the same activity.
    ContextWrapper wrappedActivity = contextWrapper;
    Preconditions.checkState(
            wrappedActivity == null
                    || FragmentComponentManager.findActivity(wrappedActivity) == activity,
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
    injectIfNecessary();
  }

  @Override
  public Context getContext() {
    // No host context and the flag unset gives null, and no wrapper is built.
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
                    FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  private boolean injected = false;
}
