/*
 * Sorts three features with the priority list 20, 10 and expects the listed ones in that order,
 * with 30, which is not listed, after them.
 */
package com.galvibex.android.app.compose.view.common

import org.junit.Assert.assertEquals
import org.junit.Test

class WhereToWinCashScreenPriorityComparatorTest {

    @Test
    fun featuresFollowThePriorityListAndUnlistedOnesComeLast() {
        val features = listOf(30, 10, 20).map { FeatureData(it, 1, true) {} }

        val sorted = features.sortedWith(WhereToWinCashScreenPriorityComparator(listOf(20, 10)))

        assertEquals(listOf(20, 10, 30), sorted.map { it.iconRes })
    }
}
