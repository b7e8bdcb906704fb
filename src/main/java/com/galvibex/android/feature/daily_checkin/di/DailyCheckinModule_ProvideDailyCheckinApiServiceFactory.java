/*
 * Dagger Factory typed to DailyCheckinApiService. Its empty scope and qualifier metadata mark the
 * binding as unscoped and unqualified, and get() is the only way it yields a value.
 */
package com.galvibex.android.feature.daily_checkin.di;

import com.galvibex.android.feature.daily_checkin.client.DailyCheckinApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DailyCheckinModule_ProvideDailyCheckinApiServiceFactory implements Factory<DailyCheckinApiService> {
  @Override
  public final DailyCheckinApiService get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
