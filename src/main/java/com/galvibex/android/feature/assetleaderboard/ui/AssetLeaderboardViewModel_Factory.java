/*
 * Dagger-generated Factory typed for AssetLeaderboardViewModel, the class Dagger calls through
 * get() for that type.
 */
package com.galvibex.android.feature.assetleaderboard.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetLeaderboardViewModel_Factory implements Factory<AssetLeaderboardViewModel> {
  @Override
  public AssetLeaderboardViewModel get() {
    throw null;
  }
}
