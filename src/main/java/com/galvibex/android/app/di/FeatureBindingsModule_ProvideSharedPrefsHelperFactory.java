/*
 * Supplies SharedPrefsHelper to Dagger by asking the app component for it on each get call; the
 * same helper getter also backs the SharedPreferences and TokenStorage factories in this package.
 */
package com.galvibex.android.app.di;

import com.galvibex.android.app.common.SharedPrefsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureBindingsModule_ProvideSharedPrefsHelperFactory implements Factory<SharedPrefsHelper> {
  @Override
  public SharedPrefsHelper get() {
    return FeatureBindingsModule.getAppComponent().getSharedPrefsHelper();
  }

  /**
   * Lazily initialized holder for the one stateless factory instance.
   */
  public static final class InstanceHolder {
    static final FeatureBindingsModule_ProvideSharedPrefsHelperFactory INSTANCE = new FeatureBindingsModule_ProvideSharedPrefsHelperFactory();

    private InstanceHolder() {}
  }
}
