/*
 * Marker Dagger annotates with IdentifierNameString for the KeyModule lazy class key; MARKER is
 * its only member.
 */
package com.galvibex.android.feature.assetleaderboard.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class AssetLeaderboardRankingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int MARKER = 0;
}
