/*
 * Dagger Factory declared for SignupApiService; get() returns nothing, as `throw null` throws a
 * NullPointerException whenever it runs.
 */
package com.galvibex.android.feature.signup.di;

import com.galvibex.android.feature.signup.client.SignupApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignupModule_ProvideSignupApiServiceFactory implements Factory<SignupApiService> {
  @Override
  public final SignupApiService get() {
    throw null;
  }
}
