/*
 * Dagger Factory declared for SeasonProgressApiService; its get() hands out no instance, because
 * `throw null` raises a NullPointerException on every call.
 */
package com.galvibex.android.feature.seasonprogress.di;

import com.galvibex.android.feature.seasonprogress.client.SeasonProgressApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SeasonProgressModule_ProvideSeasonProgressApiServiceFactory implements Factory<SeasonProgressApiService> {
  @Override
  public final SeasonProgressApiService get() {
    throw null;
  }
}
