/*
 * Point tiers ordered highest first, each with an icon count; the top tier's null maxPoints means
 * it has no upper bound.
 */
package com.galvibex.android.app.compose.view.cards

enum class ActivationCluster(
    val minPoints: Int,
    val maxPoints: Int?,
    val iconCount: Int
) {
    CLUSTER_6000_PLUS(6000, null, 5),
    CLUSTER_4000_5999(4000, 5999, 4),
    CLUSTER_2000_3999(2000, 3999, 3),
    CLUSTER_1000_1999(1000, 1999, 2),
    CLUSTER_1_999(1, 999, 1);

    /**
     * Produces, for example, "4000 - 5999", or "6000 - ∞" when maxPoints is null.
     */
    fun getDisplayRange(): String {
        return if (maxPoints == null) {
            "$minPoints - \u221E"
        } else {
            "$minPoints - $maxPoints"
        }
    }
}
