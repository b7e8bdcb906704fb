package com.galvibex.android.feature.cards.ui

import androidx.compose.material3.SheetState

private suspend fun hideSheetAndDismiss(
    sheetState: SheetState,
    fragment: AvatarCardDetailBottomSheetFragment,
) {
    // hide suspends until the sheet animation ends, so dismissal waits for it.
    sheetState.hide()
    fragment.dismissAllowingStateLoss()
}
