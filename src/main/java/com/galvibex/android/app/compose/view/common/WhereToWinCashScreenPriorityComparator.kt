package com.galvibex.android.app.compose.view.common

/**
 * Primary comparator: sort by priority order from the explicit ordering list
 * Features not in the list are treated as having lowest priority
 */
class WhereToWinCashScreenPriorityComparator(
    private val priorityOrder: List<Int>
) : Comparator<FeatureData> {
    /**
     * Indexes missing from priorityOrder map to Int.MAX_VALUE, so those features sort after every
     * listed one.
     */
    override fun compare(first: FeatureData, second: FeatureData): Int {
        val firstIndex = priorityOrder.indexOf(first.iconRes).takeIf { it >= 0 } ?: Int.MAX_VALUE
        val secondIndex = priorityOrder.indexOf(second.iconRes).takeIf { it >= 0 } ?: Int.MAX_VALUE
        return compareValues(firstIndex, secondIndex)
    }
}
