/*
 * Reports each newly activated card's stored position and size through the callback, and skips IDs
 * that have no CardInfo entry.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.galvibex.android.feature.cards.ui.CardInfo

internal fun notifyActivated(
    newlyActivatedCardIds: MutableState<Set<Int>>,
    cardInfos: Map<Int, CardInfo>,
    onNewCardActivated: (cardId: Int, position: Offset, size: IntSize) -> Unit
) {
    // The set is only read here and is not cleared, so a second call repeats the callbacks for the
    // same IDs.
    newlyActivatedCardIds.value.forEach { cardId ->
        cardInfos[cardId]?.let { info ->
            onNewCardActivated(cardId, info.position, info.size)
        }
    }
}
