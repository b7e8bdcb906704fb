/*
 * Factory that supplies the KeyModule flag by calling KeyModule.provide(), which returns true,
 * boxed as a Boolean. The factory holds no state, so InstanceHolder keeps one shared instance,
 * created when the holder class is first loaded.
 */
package com.galvibex.android.feature.assetleaderboard.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetLeaderboardRankingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return AssetLeaderboardRankingViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AssetLeaderboardRankingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AssetLeaderboardRankingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
