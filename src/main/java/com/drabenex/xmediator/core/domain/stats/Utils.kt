/*
 * Holds helpers that turn a list of eCPM values into a map of stats keyed by AdStatsKeys names
 * with an optional prefix, plus a class-name shortener.
 */
package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.domain.stats.AdStatsKeys.CPM_AVERAGE
import com.drabenex.xmediator.core.domain.stats.AdStatsKeys.CPM_LAST
import com.drabenex.xmediator.core.domain.stats.AdStatsKeys.CPM_STANDARD_DEVIATION
import com.drabenex.xmediator.core.domain.stats.AdStatsKeys.IMPRESSION_COUNT
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * average() of an empty iterable is NaN, which becomes 0f here.
 */
internal fun Iterable<Float>.averageOrZero(): Float {
    val sum = this.average().toFloat()
    return if (sum.isNaN()) 0f else sum
}

/**
 * Population deviation, dividing by size. For example, [1, 3] has mean 2 and squared gaps 1 and 1,
 * giving sqrt(2 / 2) = 1. An empty list gives NaN.
 */
internal fun List<Float>.standardVariation(): Double {
    val mean = this.sumOf { it.toDouble() } / this.size
    return sqrt(this.map { (it - mean).pow(2.0) }.sum() / this.size)
}

@Suppress("MagicNumber")
internal fun List<Float>.toEcpmStatsMap(prefix: String = ""): Map<String, Any> = when {
    // With a prefix of "hist_" the keys read "hist_cpm_last" and so on, which getTrackStatKey maps
    // to the "bta_hist_" keys.
    this.isEmpty() -> emptyMap()
    else -> mapOf(
        "${prefix}${CPM_LAST}" to this.last(),
        "${prefix}$IMPRESSION_COUNT" to this.size,
        "${prefix}$CPM_AVERAGE" to this.averageOrZero(),
        "${prefix}$CPM_STANDARD_DEVIATION" to this.standardVariation(),
    )
}

/**
 * For example, "a.b.Foo" gives "Foo". A string with no dot is returned whole.
 */
internal fun String.classnameToShortName() = this.split(".").last()
