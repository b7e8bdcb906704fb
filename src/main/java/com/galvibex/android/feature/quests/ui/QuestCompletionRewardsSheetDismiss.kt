/*
 * Suspends until the sheet has hidden, and only then calls onDismiss.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideThenDismiss(sheetState: SheetState, onDismiss: () -> Unit) {
  sheetState.hide()
  onDismiss()
}
