/*
 * Supplies Retrofit to Dagger by delegating each get call to the app component's getRetrofit, so
 * this factory adds no configuration of its own and relies on the component being set first.
 */
package com.galvibex.android.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureBindingsModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  @Override
  public Retrofit get() {
    return FeatureBindingsModule.getAppComponent().getRetrofit();
  }

  /**
   * One stateless factory, created when this holder class is first loaded and then reused.
   */
  public static final class InstanceHolder {
    static final FeatureBindingsModule_ProvideRetrofitFactory INSTANCE = new FeatureBindingsModule_ProvideRetrofitFactory();

    private InstanceHolder() {}
  }
}
