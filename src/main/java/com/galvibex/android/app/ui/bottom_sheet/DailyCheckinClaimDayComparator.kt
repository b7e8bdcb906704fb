package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.core.model.DailyCheckinDay

/**
 * Sorts daily checkin days by ascending id.
 */
class DailyCheckinClaimDayComparator : Comparator<DailyCheckinDay> {
    override fun compare(o1: DailyCheckinDay, o2: DailyCheckinDay): Int {
        // Equal ids compare as 0, so the stable sort keeps their original order.
        return compareValues(o1.id, o2.id)
    }
}
