/*
 * Supplies the cards feature with fixed configuration values: development mode is off and
 * onboarding is always reported as seen.
 */
package com.galvibex.android.app.di

import com.galvibex.android.feature.cards.di.CardsConfig

class CardsConfigImpl : CardsConfig {

    override val cardsSlug: String
        get() = CARDS_SLUG

    override val isDevel: Boolean
        get() = false

    override val isCardsOnboardingSeen: Boolean
        get() = true

    fun markCardsOnboardingSeen() {
    }

    companion object {
        private const val CARDS_SLUG = ""
    }
}
