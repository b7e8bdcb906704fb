/*
 * Waits two seconds, then adds the card id to the shared set by assigning a new set.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun markCardActivatedAfterDelay(
    cardId: Int,
    newlyActivatedCardIds: MutableState<Set<Int>>,
) {
    delay(2_000L)
    newlyActivatedCardIds.value += cardId
}
