/*
 * Names the two stages of claiming cards: the pack animation first, then the revealed cards.
 */
package com.galvibex.android.app.compose.view.cards

enum class ClaimingPhase {
    PHASE_1_PACK_ANIMATION,
    PHASE_2_CARDS_REVEALED
}
