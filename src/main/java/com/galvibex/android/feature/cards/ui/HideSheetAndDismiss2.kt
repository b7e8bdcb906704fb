/*
 * Hides the sheet and waits for it, then dismisses the fragment; if the coroutine is cancelled
 * during hiding, dismissal is skipped.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun hideSheetAndDismiss(
    sheetState: SheetState,
    fragment: AvatarCardDetailBottomSheetFragment,
) {
    sheetState.hide()
    fragment.dismissAllowingStateLoss()
}
