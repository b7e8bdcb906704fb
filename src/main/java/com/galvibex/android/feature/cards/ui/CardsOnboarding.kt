/*
 * Drives a three-step onboarding flow. A remembered step index from 0 to 2 picks the page passed
 * to CardsOnboardingPager. The pager's next and back callbacks move that index, and advancing from
 * the last step hands control to onFinish.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

@Composable
internal fun CardsOnboarding(onFinish: () -> Unit) {
    // Kept only across recompositions, so it starts again at 0 if this composable leaves the
    // composition.
    var step by remember { mutableIntStateOf(0) }
    var show1 by remember { mutableStateOf(false) }
    var show2 by remember { mutableStateOf(false) }
    var show3 by remember { mutableStateOf(false) }
    var show4 by remember { mutableStateOf(false) }

    // Staggered reveal: each flag turns on 500 ms after the previous one.
    LaunchedEffect(Unit) {
        delay(500)
        show1 = true
    }
    LaunchedEffect(Unit) {
        delay(1000)
        show2 = true
    }
    LaunchedEffect(Unit) {
        delay(1500)
        show3 = true
    }
    LaunchedEffect(Unit) {
        delay(2000)
        show4 = true
    }

    // Any step other than 0 or 1 falls to Songs, so step 2 shows Songs; onNext and onBack keep
    // step within 0 to 2.
    val page = when (step) {
        0 -> CardsOnboardingPage.Winnings
        1 -> CardsOnboardingPage.Completion
        else -> CardsOnboardingPage.Songs
    }

    CardsOnboardingPager(
        page = page,
        step = step,
        onNext = {
            if (step == 2) onFinish() else step++
        },
        onBack = {
            if (step > 0) step--
        },
    )
}
