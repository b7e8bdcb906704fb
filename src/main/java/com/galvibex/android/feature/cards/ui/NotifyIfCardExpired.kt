/*
 * Calls onTimeExpired when any card's remaining activation time, measured from now, is zero or
 * negative.
 */
package com.galvibex.android.feature.cards.ui

import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.utils.DateUtils

private fun notifyIfCardExpired(
    cards: List<AvatarPart>,
    onTimeExpired: () -> Unit,
) {
    cards.forEach { part ->
        val remainingTime = DateUtils.millisUntil(part.activation?.activatedUntil)
        if (remainingTime <= 0L) {
            onTimeExpired()
            // Returning here fires the callback at most once per call, even when several cards
            // have expired.
            return
        }
    }
}
