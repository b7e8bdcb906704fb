package com.galvibex.android.app.compose.view.common

/**
 * Comparator that treats every pair of features as equal.
 */
class WhereToWinCashScreenZeroComparator : Comparator<FeatureData> {
    /**
     * Always returns 0, so a stable sort such as sortedWith keeps the features in their incoming
     * order.
     */
    override fun compare(first: FeatureData, second: FeatureData): Int {
        return compareValues(0, 0)
    }
}
