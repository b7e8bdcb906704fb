/*
 * Waits 1500 ms, then sets show3 to true, 500 ms after show2.
 */
package com.galvibex.android.app.compose.view.signpost

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun miningTownOnboardingShow3(show3: MutableState<Boolean>){
    delay(1500)
    show3.value = true
}
