package com.galvibex.android.feature.cards.ui

import com.galvibex.android.app.ui.bottom_sheet.AvatarCardDetailBottomSheetFragment
import androidx.compose.material3.SheetState

private suspend fun hideSheetAndDismiss(
    sheetState: SheetState,
    fragment: AvatarCardDetailBottomSheetFragment,
) {
    // hide suspends until the sheet animation ends, so dismissal waits for it.
    sheetState.hide()
    fragment.dismissAllowingStateLoss()
}
