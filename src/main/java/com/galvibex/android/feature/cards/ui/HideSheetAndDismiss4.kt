package com.galvibex.android.feature.cards.ui

import com.galvibex.android.app.ui.bottom_sheet.AvatarCardDetailBottomSheetFragment
import androidx.compose.material3.SheetState

private suspend fun hideSheetAndDismiss(
    sheetState: SheetState,
    fragment: AvatarCardDetailBottomSheetFragment,
) {
    sheetState.hide()
    // Skipped if hide is cancelled; state-loss dismissal also works after state is saved.
    fragment.dismissAllowingStateLoss()
}
