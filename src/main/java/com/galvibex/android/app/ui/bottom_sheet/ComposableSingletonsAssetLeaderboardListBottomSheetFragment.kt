/*
 * Holds one shared composable lambda that renders the NoAssetLeaderboard empty-state view.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.runtime.Composable
import com.galvibex.android.app.compose.view.assetLeaderboard.NoAssetLeaderboard

object ComposableSingletonsAssetLeaderboardListBottomSheetFragmentKt {
    internal val noAssetLeaderboardContent: @Composable () -> Unit = {
        NoAssetLeaderboard()
    }
}
