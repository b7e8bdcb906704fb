/*
 * Supplies TokenStorage to Dagger by returning the SharedPrefsHelper from the app component on
 * each get call, so token reads and writes go through the same helper object as other preference
 * access.
 */
package com.galvibex.android.app.di;

import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.core.network.token.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureBindingsModule_ProvideTokenStorageFactory implements Factory<TokenStorage> {
  @Override
  public TokenStorage get() {
    // The shared preferences helper also serves as the token storage.
    SharedPrefsHelper sharedPrefsHelper = FeatureBindingsModule.getAppComponent().getSharedPrefsHelper();
    // Compiles only because SharedPrefsHelper is a subtype of TokenStorage; changing that type
    // relationship breaks this binding.
    return sharedPrefsHelper;
  }

  /**
   * Static holder initialized on first access, giving one shared stateless factory.
   */
  public static final class InstanceHolder {
    static final FeatureBindingsModule_ProvideTokenStorageFactory INSTANCE = new FeatureBindingsModule_ProvideTokenStorageFactory();

    private InstanceHolder() {}
  }
}
