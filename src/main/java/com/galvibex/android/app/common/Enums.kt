package com.galvibex.android.app.common

/**
 * Shared enums of the app's screens.
 */
object Enums {

    /** How an item can be paid for: with a rewarded ad, tickets, both, or nothing. */
    enum class BuyMethod {
        FREE,
        ADS,
        ADS_DISABLE,
        TICKETS,
        TICKETS_AND_ADS,
        TICKETS_AND_ADS_DISABLE,
    }
}
