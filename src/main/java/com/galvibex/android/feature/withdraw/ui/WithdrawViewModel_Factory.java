/*
 * Dagger Factory declared for WithdrawViewModel; get() supplies no instance, because `throw null`
 * throws a NullPointerException on every call.
 */
package com.galvibex.android.feature.withdraw.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WithdrawViewModel_Factory implements Factory<WithdrawViewModel> {
  @Override
  public final WithdrawViewModel get() {
    throw null;
  }
}
