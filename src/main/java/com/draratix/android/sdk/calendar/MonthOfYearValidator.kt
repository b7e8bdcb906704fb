package com.draratix.android.sdk.calendar

import kotlinx.io.a_2

/**
 * Used for validating the month of the year params are valid.
 * Is a lambda that ensures the value is valid.
 * This is put in a class because we pass it as the transform to ShortArray.joinToString.
 */
internal class MonthOfYearValidator(private val parent: CalendarEventInserter) : (Short) -> String? {
    override operator fun invoke(monthOfYear: Short): String? {
        // Only values from 1 to 12 pass. For example, 3 gives "3", while
        // 0 and 13 give null.
        return if (monthOfYear >= 1 && monthOfYear <= 12) {
            monthOfYear.toString()
        } else {
            a_2.x("invalid month of the year: ${monthOfYear.toInt()}")
            null
        }
    }
}
