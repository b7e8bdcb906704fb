/*
 * Supplies ApiNewService to Dagger by asking the component returned by
 * FeatureBindingsModule.getAppComponent() on each get call, so that component must be available
 * before any injection reaches this factory.
 */
package com.galvibex.android.app.di;

import com.galvibex.android.app.client.ApiNewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureBindingsModule_ProvideApiNewServiceFactory implements Factory<ApiNewService> {
  @Override
  public ApiNewService get() {
    return FeatureBindingsModule.getAppComponent().getNewApiService();
  }

  /**
   * Lazily created single factory; it keeps no state, so one instance serves every caller.
   */
  public static final class InstanceHolder {
    static final FeatureBindingsModule_ProvideApiNewServiceFactory INSTANCE = new FeatureBindingsModule_ProvideApiNewServiceFactory();

    private InstanceHolder() {}
  }
}
