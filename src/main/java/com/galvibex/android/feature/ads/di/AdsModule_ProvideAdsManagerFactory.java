/*
 * Dagger-generated Factory typed for AdsManager, the class the component calls through get() for
 * that provision.
 */
package com.galvibex.android.feature.ads.di;

import com.galvibex.android.feature.ads.manager.AdsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdsModule_ProvideAdsManagerFactory implements Factory<AdsManager> {
  @Override
  public AdsManager get() {
    throw null;
  }
}
