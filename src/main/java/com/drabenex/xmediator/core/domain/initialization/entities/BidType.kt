package com.drabenex.xmediator.core.domain.initialization.entities

import java.util.Locale

/**
 * The creative kind a bid slot asks for.
 */
enum class BidType {
    VAST,
    MRAID;

    companion object {
        /** Case-insensitive; an unknown name gives null. */
        fun parse(value: String): BidType? =
            entries.firstOrNull { it.name == value.uppercase(Locale.US) }
    }
}
