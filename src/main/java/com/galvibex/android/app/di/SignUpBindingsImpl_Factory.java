/*
 * Dagger Factory bound to SignUpBindingsImpl, carrying scope and qualifier metadata annotations,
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
public final class SignUpBindingsImpl_Factory implements Factory<SignUpBindingsImpl> {
  @Override
  public SignUpBindingsImpl get() {
    throw null;
  }
}
