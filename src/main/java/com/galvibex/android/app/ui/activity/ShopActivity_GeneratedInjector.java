package com.galvibex.android.app.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the activity component. The ShopActivity base casts that component to this type
 * before it injects.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ShopActivity.class)
public interface ShopActivity_GeneratedInjector {
  void injectShopActivity(ShopActivity newGameActivity);
}
