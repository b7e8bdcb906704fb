/*
 * Dagger Factory declared for SplashViewModel; get() yields no instance, since `throw null` throws
 * a NullPointerException on each call.
 */
package com.galvibex.android.feature.signup.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  @Override
  public final SplashViewModel get() {
    throw null;
  }
}
