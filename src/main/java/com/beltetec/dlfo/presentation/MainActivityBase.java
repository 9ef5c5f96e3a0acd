/*
 * Lazily creates one ActivityComponentManager per activity and routes all component access through
 * getComponentManager. generatedComponent, the ViewModel factory override and injectIfNecessary
 * each use that manager. Injection is triggered by a context-available callback registered in the
 * constructors, not run directly inside them.
 */
package com.beltetec.dlfo.presentation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

/**
 * Activity base that builds one ActivityComponentManager per instance on first use, and injects the
 * activity through MainActivityInjector at most once.
 */
public abstract class MainActivityBase extends androidx.appcompat.app.AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Volatile so that a thread reading it outside the lock in getComponentManager sees a fully
   * assigned manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private void registerInjectionListener() {
    // The context listener runs injectIfNecessary. Both constructors register it, so neither
    // way of creating the activity skips injection.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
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
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking: the outer check skips the lock once the manager is set. The inner
    // check stops two threads that both saw null from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory providerFactory = super.getDefaultViewModelProviderFactory();
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, providerFactory);
  }

  private boolean injected = false;

  protected void injectIfNecessary() {
    if (!injected) {
      // Set before inject runs, so a second call does nothing and an inject that throws is not
      // retried.
      injected = true;
      ((MainActivityInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}
