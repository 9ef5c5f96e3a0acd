package com.beltetec.dlfo.presentation.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment base that creates one FragmentComponentManager lazily and injects itself as MainFragment through
 * MainFragmentInjector at most once. Both constructors leave injection to attach time.
 */
public abstract class MainFragmentBase extends Fragment
        implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private void ensureContext() {
    // Only the first call builds the wrapper and reads the flag. Later changes to super.getContext() are
    // ignored.
    if (contextWrapper == null) {
      contextWrapper =
              dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
                      super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  MainFragmentBase() {
  }

  MainFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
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
    // The flag is set first, so injection happens once even though both onAttach callbacks call this, and a
    // throwing inject is not retried.
    if (!injected) {
      injected = true;
      ((MainFragmentInjector) generatedComponent()).inject(UnsafeCasts.<MainFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before ensureContext. It is null on first attach, so the check passes. Afterwards
    // the wrapper must unwrap to the same activity.
    ContextWrapper wrappedActivity = contextWrapper;
    Preconditions.checkState(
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
    injectIfNecessary();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and the flag is unset. Otherwise it builds
    // or reuses the wrapper.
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
