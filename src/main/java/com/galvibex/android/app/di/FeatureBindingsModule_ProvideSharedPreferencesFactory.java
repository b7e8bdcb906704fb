/*
 * Supplies SharedPreferences to Dagger by fetching SharedPrefsHelper from the app component and
 * handing out the preferences object that helper exposes, checking it for null first. Each get
 * call repeats the lookup, so the result tracks the helper's current field value.
 */
package com.galvibex.android.app.di;

import android.content.SharedPreferences;

import com.galvibex.android.app.common.SharedPrefsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureBindingsModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  @Override
  public SharedPreferences get() {
    SharedPrefsHelper sharedPrefsHelper = FeatureBindingsModule.getAppComponent().getSharedPrefsHelper();
    // Reads the helper's public field directly, so whatever that field holds when get runs is what
    // gets injected.
    SharedPreferences sharedPreferences = sharedPrefsHelper.sharedPreferences;
    // Dagger's check throws NullPointerException here when the field is null, so consumers never
    // receive a null SharedPreferences.
    Preconditions.checkNotNullFromProvides(sharedPreferences);
    return sharedPreferences;
  }

  public static final class InstanceHolder {
    static final FeatureBindingsModule_ProvideSharedPreferencesFactory INSTANCE = new FeatureBindingsModule_ProvideSharedPreferencesFactory();

    private InstanceHolder() {}
  }
}
