package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galvibex.android.app.compose.view.streak.StreakLossBottomSheet
import com.galvibex.android.app.model.Streak

/**
 * The streak-loss sheet of StreakLossBottomSheetFragment, at the bottom of its window: keeping
 * the streak calls onKeepStreak; closing it, losing the streak or the sheet's time running out
 * call onDismiss.
 */
@Composable
fun StreakLossBottomSheetView(streak: Streak, onKeepStreak: () -> Unit, onDismiss: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        StreakLossBottomSheet(onKeepStreak, onDismiss, onDismiss, streak)
    }
}
