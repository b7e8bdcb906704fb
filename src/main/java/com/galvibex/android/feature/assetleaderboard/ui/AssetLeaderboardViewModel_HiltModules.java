/*
 * Two Hilt modules that register AssetLeaderboardViewModel with Hilt's view model lookup.
 * BindsModule, in the ViewModelComponent, puts the instance into the HiltViewModelMap under its
 * class. KeyModule, in the ActivityRetainedComponent, adds that class key with value true to the
 * key set.
 */
package com.galvibex.android.feature.assetleaderboard.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = AssetLeaderboardViewModel.class
)
public final class AssetLeaderboardViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * LazyClassKey keys the entry by class name, so building the map does not load the class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AssetLeaderboardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AssetLeaderboardViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AssetLeaderboardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; only the presence of the key in the set matters.
      return true;
    }
  }
}
