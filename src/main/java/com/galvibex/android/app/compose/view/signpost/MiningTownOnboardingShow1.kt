/*
 * Waits 500 ms, then sets show1 to true, earliest of four staggered flags.
 */
package com.galvibex.android.app.compose.view.signpost

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun miningTownOnboardingShow1(show1: MutableState<Boolean>){
    delay(500)
    show1.value = true
}
