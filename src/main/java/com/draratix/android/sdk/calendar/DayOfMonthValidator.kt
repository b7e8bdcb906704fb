package com.draratix.android.sdk.calendar

import kotlinx.io.a_2

/**
 * Used for validating the day of the month params are valid.
 * Is a lambda that ensures the value is valid.
 * This is put in a class because we pass it as the transform to ShortArray.joinToString.
 */
internal class DayOfMonthValidator(private val parent: CalendarEventInserter) : (Short) -> String? {
    override operator fun invoke(dayOfMonth: Short): String? {
        // Accepts 1 to 31 and -30 to -1, so 0 and -31 are rejected. For example, 15 gives "15" and
        // -31 gives null.
        return if (dayOfMonth.toInt() != 0 && dayOfMonth > -31 && dayOfMonth <= 31) {
            dayOfMonth.toString()
        } else {
            a_2.x("invalid day of the month: ${dayOfMonth.toInt()}")
            null
        }
    }
}
