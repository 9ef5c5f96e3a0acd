/*
 * Creates the activity's ActivityComponentManager on first request and shares it.
 * generatedComponent returns that manager's component, injectIfNecessary casts the component to
 * UiActivityInjector, and the ViewModel factory override also builds on it.
 */
package com.beltetec.dlfo.presentation.ui;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

/**
 * Activity base with only a no-argument constructor. It builds one ActivityComponentManager on demand and
 * injects the concrete activity once through UiActivityInjector.
 */
public abstract class UiActivityBase extends androidx.appcompat.app.AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Volatile so the unlocked null check in getComponentManager sees a manager only after it is
   * fully assigned.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private void registerInjectionListener() {
    // The context-available callback is the only place this class calls injectIfNecessary.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  UiActivityBase() {
    registerInjectionListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock so two threads that both saw null do not each create a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so a subclass can supply its own manager. getComponentManager calls it only while no
   * manager is stored.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is fetched first and passed to getActivityFactory as the
    // delegate.
    ViewModelProvider.Factory providerFactory = super.getDefaultViewModelProviderFactory();
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, providerFactory);
  }

  private boolean injected = false;

  protected void injectIfNecessary() {
    // Set before inject runs, so a repeated callback does nothing and an inject that throws is not
    // retried.
    if (!injected) {
      injected = true;
      ((UiActivityInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.<MarsbahisActivity>unsafeCast(this));
    }
  }
}
