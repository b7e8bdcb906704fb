/*
 * Dagger Factory for the Boolean that KeyModule.provide contributes; get() delegates to that
 * static method, so each call returns true. InstanceHolder keeps one shared factory, created when
 * the holder class is first loaded.
 */
package com.galvibex.android.feature.shop.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return ShopViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
