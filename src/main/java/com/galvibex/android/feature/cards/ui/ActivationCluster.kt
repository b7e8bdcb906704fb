/*
 * Splits points into five non-overlapping tiers, each with bounds and an icon count rising from 1
 * to 5.
 */
package com.galvibex.android.feature.cards.ui

enum class ActivationCluster(val minPoints: Int, val maxPoints: Int?, val iconCount: Int) {
    CLUSTER_6000_PLUS(6000, null, 5),
    CLUSTER_4000_5999(4000, 5999, 4),
    CLUSTER_2000_3999(2000, 3999, 3),
    CLUSTER_1000_1999(1000, 1999, 2),
    CLUSTER_1_999(1, 999, 1);

    /**
     * The open-ended top tier prints "6000 - ∞", and a bounded tier prints "4000 - 5999".
     */
    val displayRange: String
        get() = maxPoints?.let { "$minPoints - $it" } ?: "$minPoints - ∞"
}
