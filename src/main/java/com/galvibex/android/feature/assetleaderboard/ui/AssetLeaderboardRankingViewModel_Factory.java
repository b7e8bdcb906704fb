/*
 * Dagger-generated Factory typed for AssetLeaderboardRankingViewModel, the class Dagger calls
 * through get() for that type.
 */
package com.galvibex.android.feature.assetleaderboard.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetLeaderboardRankingViewModel_Factory implements Factory<AssetLeaderboardRankingViewModel> {
  @Override
  public AssetLeaderboardRankingViewModel get() {
    throw null;
  }
}
