/*
 * Dagger Factory bound to AdAnalyticsTracker, carrying scope and qualifier metadata annotations;
 * it has no InstanceHolder, so there is no shared factory instance.
 */
package com.galvibex.android.app.di;

import com.galvibex.android.feature.ads.tracker.AdAnalyticsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureBindingsModule_ProvideAdAnalyticsTrackerFactory implements Factory<AdAnalyticsTracker> {
  @Override
  public AdAnalyticsTracker get() {
    throw null;
  }
}
