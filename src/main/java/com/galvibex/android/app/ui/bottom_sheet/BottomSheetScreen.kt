package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.runtime.Composable
import com.galvibex.android.app.compose.view.common.HowToWinCashBottomSheet

/**
 * The "how to win cash" sheet's screen: the sheet's buttons run the fragment's actions (close,
 * back to playing, the lucky game, the draws, the raffles).
 */
@Composable
fun BottomSheetScreen(fragment: HowToWinCashBottomSheetFragment) {
    HowToWinCashBottomSheet(
        onCloseClick = HowToWinCashActions(fragment, 1),
        onPlayClick = HowToWinCashActions(fragment, 2),
        onSpinClick = HowToWinCashActions(fragment, 4),
        onTicketsClick = HowToWinCashActions(fragment, 6),
        onLeaderboardClick = null,
        onCashPotClick = HowToWinCashActions(fragment, 5),
        onShopClick = null,
        onTasksClick = null,
    )
}
