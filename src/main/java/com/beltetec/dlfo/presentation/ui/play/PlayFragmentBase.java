/*
 * Gives the fragment its own lazily built FragmentComponentManager and a context wrapper made from
 * the host context. Each onAttach overload first builds the wrapper and then injects. getContext
 * returns the stored wrapper, and onGetLayoutInflater clones the inflater around a separate
 * wrapper of its own.
 */
package com.beltetec.dlfo.presentation.ui.play;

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
 * Fragment base that creates one FragmentComponentManager lazily and injects itself as PlayFragment through
 * PlayFragmentInjector at most once.
 */
public abstract class PlayFragmentBase extends Fragment
        implements GeneratedComponentManager<Object> {
  /**
   * onAttach(Activity) also reads this field to catch a reattach to a different activity.
   */
  private ContextWrapper contextWrapper;
  /**
   * When true, getContext still returns the stored wrapper while super.getContext() is null. When
   * false, getContext returns null in that case.
   */
  private boolean disableGetContextFix;
  /**
   * Volatile so the unlocked check in getComponentManager never sees a partly assigned manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private void ensureContext() {
    // Only the first call builds the wrapper and reads the flag. Later super.getContext() values are not
    // used.
    if (contextWrapper == null) {
      contextWrapper =
              FragmentComponentManager.createContextWrapper(
                      super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  PlayFragmentBase() {
  }

  PlayFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so two threads that both saw null create only one manager.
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
    if (!injected) {
      // Set before inject runs, so when both onAttach overloads fire only the first one injects.
      // An inject that throws is not retried.
      injected = true;
      ((PlayFragmentInjector) generatedComponent()).inject(UnsafeCasts.<PlayFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // On the first attach the field is null and the check passes. On a later attach, findActivity
    // of the stored wrapper must be this activity, or checkState fails with the message below.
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
    // Example: after detach, super.getContext() is null. With the flag false this returns null;
    // with it true the method falls through and returns the wrapper kept from attach.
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
