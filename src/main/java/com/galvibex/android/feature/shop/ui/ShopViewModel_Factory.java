/*
 * Dagger Factory declared for ShopViewModel; its get() yields no instance, since `throw null`
 * throws a NullPointerException on every call.
 */
package com.galvibex.android.feature.shop.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
  @Override
  public final ShopViewModel get() {
    throw null;
  }
}
