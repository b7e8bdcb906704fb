/*
 * Chooses which leaderboard to show first and formats ranks as English ordinal strings.
 */
package com.galvibex.android.core.model.assetleaderboard

import java.util.Locale

/**
 * Null or empty input gives null. Otherwise it returns the first leaderboard the user is not in,
 * or else the first one.
 */
fun List<AssetLeaderboard>?.pickDefault(): AssetLeaderboard? =
    this?.takeIf { it.isNotEmpty() }?.let { leaderboards ->
        leaderboards.firstOrNull { !it.participating() } ?: leaderboards.first()
    }
    
fun formatOrdinal(value: Int): String {
    val suffix = when {
        // This check comes before the last-digit rules, so 112 gives "112th" while 21 gives
        // "21st".
        value % 100 in 11..13 -> "th"
        value % 10 == 1 -> "st"
        value % 10 == 2 -> "nd"
        value % 10 == 3 -> "rd"
        else -> "th"
    }
    return String.format(Locale.ENGLISH, "%d%s", value, suffix)
}
