/*
 * Dagger Factory bound to ShopPreferencesImpl, carrying scope and qualifier metadata annotations,
 * without an InstanceHolder.
 */
package com.galvibex.android.app.shop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShopPreferencesImpl_Factory implements Factory<ShopPreferencesImpl> {
  @Override
  public ShopPreferencesImpl get() {
    throw null;
  }
}
