/*
 * Two values a caller passes to the activation explainer sheet as its mode.
 */
package com.galvibex.android.feature.cards.ui

enum class HowCardWorksMode {
    DEFAULT,
    PLAYABLE
}
