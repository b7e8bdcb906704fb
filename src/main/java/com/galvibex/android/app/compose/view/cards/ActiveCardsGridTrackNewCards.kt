package com.galvibex.android.app.compose.view.cards

import androidx.compose.runtime.MutableState
import com.galvibex.android.app.model.AvatarPart

internal fun trackNewCards(
    cards: List<AvatarPart>,
    previousCardIds: MutableState<Set<Int>>,
    newlyActivatedCardIds: MutableState<Set<Int>>
) {
    val currentIds = cards.map { it.id }.toSet()
    val newIds = currentIds - previousCardIds.value

    // The first non-empty set of cards is not treated as newly activated.
    if (newIds.isNotEmpty() && previousCardIds.value.isNotEmpty()) {
        newlyActivatedCardIds.value = newIds
    }

    // Updated even when nothing is new, so a card that leaves and returns counts as new again.
    previousCardIds.value = currentIds
}
