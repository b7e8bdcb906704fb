/*
 * Supplies ShopUserStateImpl to Dagger by calling its no-argument constructor on every get call,
 * so any state it keeps is per instance, not shared.
 */
package com.galvibex.android.app.shop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShopUserStateImpl_Factory implements Factory<ShopUserStateImpl> {
  @Override
  public ShopUserStateImpl get() {
    return new ShopUserStateImpl();
  }

  /**
   * Holds the one stateless factory, created the first time this holder class is accessed.
   */
  public static final class InstanceHolder {
    static final ShopUserStateImpl_Factory INSTANCE = new ShopUserStateImpl_Factory();

    private InstanceHolder() {}
  }
}
