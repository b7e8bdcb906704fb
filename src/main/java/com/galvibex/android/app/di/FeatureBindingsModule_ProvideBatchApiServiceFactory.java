/*
 * Supplies BatchApiService to Dagger by reusing the app component's new API service getter on each
 * get call, so batch calls and regular calls resolve through one accessor.
 */
package com.galvibex.android.app.di;

import com.galvibex.android.app.client.ApiNewService;
import com.galvibex.android.core.network.rpc.BatchApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureBindingsModule_ProvideBatchApiServiceFactory implements Factory<BatchApiService> {
  @Override
  public BatchApiService get() {
    // The new API service also serves as the batch API service.
    ApiNewService newApiService = FeatureBindingsModule.getAppComponent().getNewApiService();
    // This return compiles only because ApiNewService is a subtype of BatchApiService; changing
    // either type's hierarchy breaks this binding.
    return newApiService;
  }

  /**
   * Static holder whose field is initialized on first access, giving one shared stateless factory.
   */
  public static final class InstanceHolder {
    static final FeatureBindingsModule_ProvideBatchApiServiceFactory INSTANCE = new FeatureBindingsModule_ProvideBatchApiServiceFactory();

    private InstanceHolder() {}
  }
}
