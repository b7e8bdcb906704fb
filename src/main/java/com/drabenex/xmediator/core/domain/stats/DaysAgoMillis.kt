/*
 * Converts a day count into the epoch milliseconds for the same local clock time that many days
 * before now.
 */
package com.drabenex.xmediator.core.domain.stats

import java.util.Calendar

internal object DaysAgoMillis : (Int) -> Long {
    override fun invoke(days: Int): Long = timeMillisDaysAgo(days)

    private fun timeMillisDaysAgo(days: Int): Long {
        // Subtracting from DAY_OF_YEAR rolls over month and year boundaries, so days = 3 on 2
        // January gives 30 December of the previous year.
        val cal = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -days)
        }
        return cal.timeInMillis
    }
}
