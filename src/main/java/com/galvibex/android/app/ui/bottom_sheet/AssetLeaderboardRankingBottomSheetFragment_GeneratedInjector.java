/*
 * An entry point installed in the fragment component; in onAttach,
 * Hilt_AssetLeaderboardRankingBottomSheetFragment casts its component to this type and calls the
 * method once to inject AssetLeaderboardRankingBottomSheetFragment's members.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AssetLeaderboardRankingBottomSheetFragment.class)
public interface AssetLeaderboardRankingBottomSheetFragment_GeneratedInjector {
  void injectAssetLeaderboardRankingBottomSheetFragment(
      AssetLeaderboardRankingBottomSheetFragment assetLeaderboardRankingBottomSheetFragment);
}
