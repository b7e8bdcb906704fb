/*
 * Declares field injection for the application object. The singleton component implements this
 * hook, and Hilt_AppController.onCreate calls it once.
 */
package com.galvibex.android.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppController.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AppController_GeneratedInjector {
  void injectAppController(AppController appController);
}
