package com.draratix.android.sdk.calendar

import kotlinx.io.a_2

/**
 * Used for validating the day of the year params are valid.
 * Is a lambda that ensures the value is valid.
 * This is put in a class because we pass it as the transform to ShortArray.joinToString.
 */
internal class DayOfYearValidator(private val parent: CalendarEventInserter) : (Short) -> String? {
    override operator fun invoke(dayOfYear: Short): String? {
        // Accepts 1 to 366 and -365 to -1, so 0 and -366 are rejected. For example, 200 gives
        // "200" and -366 gives null.
        return if (dayOfYear.toInt() != 0 && dayOfYear > -366 && dayOfYear <= 366) {
            dayOfYear.toString()
        } else {
            a_2.x("invalid day of the year: ${dayOfYear.toInt()}")
            null
        }
    }
}
