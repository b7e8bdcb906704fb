/*
 * Hides the sheet first and dismisses the fragment afterwards; a cancellation thrown while hiding
 * stops the dismiss call from running.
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
