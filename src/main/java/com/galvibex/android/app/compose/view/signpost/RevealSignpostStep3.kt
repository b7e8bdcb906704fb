/*
 * Suspends for 1500 ms, then sets the given state to true.
 */
package com.galvibex.android.app.compose.view.signpost

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun revealSignpostStep3(show: MutableState<Boolean>) {
    delay(1500)
    show.value = true
}
