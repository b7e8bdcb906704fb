/*
 * Suspends for 1000 ms, then sets the given state to true.
 */
package com.galvibex.android.app.compose.view.signpost

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun revealSignpostStep2(show: MutableState<Boolean>) {
    delay(1000)
    show.value = true
}
