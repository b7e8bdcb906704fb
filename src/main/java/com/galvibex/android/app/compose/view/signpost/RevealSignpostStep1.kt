/*
 * Suspends for 500 ms, then sets the given state to true.
 */
package com.galvibex.android.app.compose.view.signpost

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun revealSignpostStep1(show: MutableState<Boolean>) {
    delay(500)
    show.value = true
}
