/*
 * Dagger factory type for the ProfileApiService binding of the profile module, implementing
 * Factory so a component can request that service through get().
 */
package com.galvibex.android.feature.profile.di;

import com.galvibex.android.feature.profile.client.ProfileApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileModule_ProvideProfileApiServiceFactory implements Factory<ProfileApiService> {
  @Override
  public ProfileApiService get() {
    throw null;
  }
}
