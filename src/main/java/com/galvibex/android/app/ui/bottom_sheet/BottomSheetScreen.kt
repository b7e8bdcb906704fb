package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.runtime.Composable
import com.galvibex.android.app.compose.view.common.HowToWinCashBottomSheet

/**
 * The "how to win cash" sheet's screen. Closing it, or picking a way to win by playing, closes the
 * sheet (as HowToWinCashActions' close and play cases do); the sheet shows no other button.
 */
@Composable
fun BottomSheetScreen(fragment: HowToWinCashBottomSheetFragment) {
    HowToWinCashBottomSheet(
        onCloseClick = { fragment.dismissAllowingStateLoss() },
        onPlayClick = { fragment.dismissAllowingStateLoss() },
        onSpinClick = null,
        onTicketsClick = null,
        onLeaderboardClick = null,
        onCashPotClick = null,
        onShopClick = null,
        onTasksClick = null,
    )
}
