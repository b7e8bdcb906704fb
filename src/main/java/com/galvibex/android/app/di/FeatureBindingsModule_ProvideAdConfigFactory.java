/*
 * Dagger Factory bound to AdConfig, carrying scope and qualifier metadata annotations; it has no
 * InstanceHolder, so there is no shared factory instance.
 */
package com.galvibex.android.app.di;

import com.galvibex.android.feature.ads.config.AdConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureBindingsModule_ProvideAdConfigFactory implements Factory<AdConfig> {
  @Override
  public AdConfig get() {
    throw null;
  }
}
