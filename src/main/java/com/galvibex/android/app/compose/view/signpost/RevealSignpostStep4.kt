/*
 * Suspends for 2000 ms, then sets the given state to true.
 */
package com.galvibex.android.app.compose.view.signpost

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun revealSignpostStep4(show: MutableState<Boolean>) {
    delay(2000)
    show.value = true
}
