/*
 * Records the current card ids and, when some are new since the last call, stores them as the
 * newly activated set.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.runtime.MutableState
import com.galvibex.android.core.model.cards.AvatarPart

private fun updateActivatedCardIds(
    cards: List<AvatarPart>,
    previousCardIds: MutableState<Set<Int>>,
    newlyActivatedCardIds: MutableState<Set<Int>>,
) {
    val currentCardIds = cards.map { it.id }.toSet()
    val newIds = currentCardIds - previousCardIds.value
    // An empty previous set keeps the first load from marking every card new: {} to {1,2} sets
    // nothing, while {1} to {1,2} sets {2}.
    if (newIds.isNotEmpty() && previousCardIds.value.isNotEmpty()) {
        newlyActivatedCardIds.value = newIds
    }
    previousCardIds.value = currentCardIds
}
