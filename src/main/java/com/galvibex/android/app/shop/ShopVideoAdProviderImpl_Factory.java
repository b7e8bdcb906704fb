/*
 * Supplies ShopVideoAdProviderImpl to Dagger by calling its no-argument constructor on every get
 * call, so each injection point gets its own provider object.
 */
package com.galvibex.android.app.shop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShopVideoAdProviderImpl_Factory implements Factory<ShopVideoAdProviderImpl> {
  @Override
  public ShopVideoAdProviderImpl get() {
    return new ShopVideoAdProviderImpl();
  }

  /**
   * Lazy holder for the one shared factory; the factory keeps no fields, so sharing it across
   * threads needs no locking.
   */
  public static final class InstanceHolder {
    static final ShopVideoAdProviderImpl_Factory INSTANCE = new ShopVideoAdProviderImpl_Factory();

    private InstanceHolder() {}
  }
}
