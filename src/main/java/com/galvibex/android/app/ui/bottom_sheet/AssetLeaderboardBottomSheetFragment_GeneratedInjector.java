/*
 * An entry point installed in the fragment component; Hilt_AssetLeaderboardBottomSheetFragment
 * casts its component to this type in either onAttach overload and calls the method to fill the
 * fragment's members.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AssetLeaderboardBottomSheetFragment.class)
public interface AssetLeaderboardBottomSheetFragment_GeneratedInjector {
  void injectAssetLeaderboardBottomSheetFragment(
      AssetLeaderboardBottomSheetFragment assetLeaderboardBottomSheetFragment);
}
