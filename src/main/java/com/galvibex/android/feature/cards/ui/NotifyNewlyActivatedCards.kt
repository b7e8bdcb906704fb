/*
 * Reports each newly activated id with its recorded position and size through the callback, in set
 * iteration order.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

private fun notifyNewlyActivatedCards(
    newlyActivatedCardIds: Set<Int>,
    cardInfos: Map<Int, CardInfo>,
    onNewCardActivated: (Int, Offset, IntSize) -> Unit,
) {
    newlyActivatedCardIds.forEach { cardId ->
        val cardInfo = cardInfos[cardId]
        // Ids with no recorded CardInfo are skipped, so those cards are not reported by this call.
        if (cardInfo != null) {
            onNewCardActivated(cardId, cardInfo.position, cardInfo.size)
        }
    }
}
