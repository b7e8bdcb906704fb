/*
 * Base application class that creates the singleton component on demand and injects the
 * application's fields at the start of onCreate, before Application.onCreate runs.
 */
package com.galvibex.android.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AppController extends Application implements GeneratedComponentManagerHolder {
  /**
   * ApplicationComponentManager calls this supplier on first request and keeps the result, so
   * generatedComponent() always returns one singleton component whose context is this application.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
        return new DaggerAppController_HiltComponents_SingletonC.Builder(0)
            .applicationContextModule(new ApplicationContextModule(Hilt_AppController.this))
            .build();
      }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // The flag limits injection to one pass if onCreate runs again. The cast requires the running
    // instance to be an AppController.
    if (!injected) {
      injected = true;
      ((AppController_GeneratedInjector) componentManager.generatedComponent()).injectAppController((AppController) this);
    }
    super.onCreate();
  }
}
