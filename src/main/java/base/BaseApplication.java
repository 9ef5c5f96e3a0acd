/*
 * Extends Application so that one Hilt singleton component lives as long as the process, and
 * exposes it through the two GeneratedComponentManagerHolder methods that Hilt's injection calls.
 */
package base;

import android.app.Application;

import com.beltetec.dlfo.DaggerApp_HiltComponents_SingletonC;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Application base that holds the app's Hilt singleton component, built on first use. Activities
 * and fragments reach their components through it.
 */
public abstract class BaseApplication extends Application
        implements GeneratedComponentManagerHolder {

  private final ApplicationComponentManager componentManager =
          new ApplicationComponentManager(() -> DaggerApp_HiltComponents_SingletonC.builder()
                  .applicationContextModule(new ApplicationContextModule(this))
                  .build());

  @Override
  public ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public Object generatedComponent() {
    // Delegates to the manager, so every caller gets the one cached component.
    return componentManager().generatedComponent();
  }
}
