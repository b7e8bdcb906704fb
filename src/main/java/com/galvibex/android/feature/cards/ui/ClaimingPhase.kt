/*
 * The values that claimingPhase in the cards view model can hold.
 */
package com.galvibex.android.feature.cards.ui

enum class ClaimingPhase {
    PHASE_1_PACK_ANIMATION,
    PHASE_2_CARDS_REVEALED
}
