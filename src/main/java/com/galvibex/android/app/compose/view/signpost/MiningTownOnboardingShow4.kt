/*
 * Waits 2000 ms, then sets show4 to true, last of the four flags.
 */
package com.galvibex.android.app.compose.view.signpost

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun miningTownOnboardingShow4(show4: MutableState<Boolean>){
    delay(2000)
    show4.value = true
}
