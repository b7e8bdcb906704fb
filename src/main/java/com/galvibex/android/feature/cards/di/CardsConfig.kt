/*
 * Read-only values giving the cards feature a slug and two flags.
 */
package com.galvibex.android.feature.cards.di

interface CardsConfig {
    val cardsSlug: String
    val isDevel: Boolean
    val isCardsOnboardingSeen: Boolean
}
