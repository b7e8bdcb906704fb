/*
 * Lists the display states a card can be in.
 */
package com.galvibex.android.feature.cards.ui

enum class CardState {
    DEFAULT,
    OPENING,
    READY_TO_ACTIVATE,
    ACTIVE
}
