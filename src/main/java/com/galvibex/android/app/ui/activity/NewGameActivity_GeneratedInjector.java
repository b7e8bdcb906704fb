/*
 * An entry point installed in the activity component; Hilt_NewGameActivity's context listener
 * casts its component to this type and injects NewGameActivity.
 */
package com.galvibex.android.app.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = NewGameActivity.class)
public interface NewGameActivity_GeneratedInjector {
  void injectNewGameActivity(NewGameActivity newGameActivity);
}
