/*
 * Waits 1000 ms, then sets show2 to true, 500 ms after show1.
 */
package com.galvibex.android.app.compose.view.signpost

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun luckyDrawOnboardingShow2(show2: MutableState<Boolean>){
    delay(1000)
    show2.value = true
}
