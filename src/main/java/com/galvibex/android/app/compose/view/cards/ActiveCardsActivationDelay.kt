/*
 * Suspends for two seconds, then adds the card ID to the shared newly-activated set; adding an
 * existing ID changes nothing.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun activateCardAfterDelay(
    cardId: Int,
    newlyActivatedCardIds: MutableState<Set<Int>>
) {
    delay(2000L)
    newlyActivatedCardIds.value = newlyActivatedCardIds.value + cardId
}
