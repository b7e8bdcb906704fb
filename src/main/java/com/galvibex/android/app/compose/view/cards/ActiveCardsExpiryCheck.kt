/*
 * Calls onTimeExpired at most once, when at least one card's activatedUntil is now or already
 * past; an empty list never triggers it.
 */
package com.galvibex.android.app.compose.view.cards

import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.core.utils.DateUtils

internal fun checkExpiry(cards: List<AvatarPart>, onTimeExpired: () -> Unit) {
    val anyExpired = cards.any { card ->
        DateUtils.diffFromNowMillis(card.activation?.activatedUntil) <= 0
    }
    if (anyExpired) {
        onTimeExpired()
    }
}
