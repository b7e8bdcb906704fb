/*
 * Dagger Factory bound to WithdrawBindingsImpl, carrying scope and qualifier metadata annotations,
 * without an InstanceHolder.
 */
package com.galvibex.android.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WithdrawBindingsImpl_Factory implements Factory<WithdrawBindingsImpl> {
  @Override
  public WithdrawBindingsImpl get() {
    throw null;
  }
}
