/*
 * Suspends for 10 seconds, then calls the given dismiss callback once.
 */
package com.galvibex.android.app.compose.view.streak

import kotlinx.coroutines.delay

private suspend fun dismissStreakLossSheetAfterDelay(onDismiss: () -> Unit) {
    delay(10_000)
    onDismiss()
}
