/*
 * Checks DateFormatter's relative and absolute texts against timestamps made from the current time
 * plus an offset, so each case sits inside a unit rather than on its edge. Bad or null input must
 * give empty text or zero, and comparisons must hold across time zones.
 */
package com.galvibex.android.app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateFormatterTest {
    /**
     * Formats now plus the offset as an ISO-8601 string in UTC, where the XXX pattern writes the
     * offset as Z.
     */
    private fun at(offsetMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() + offsetMillis))

    /**
     * Millisecond units for building offsets.
     */
    private val min = 60_000L
    private val hour = 60 * min
    private val day = 24 * hour

    @Test
    fun timeLeftShowsTheTwoLargestUnitsAndNothingOncePassed() {
        // The extra 30 seconds keeps each value clear of a unit boundary while the test runs; 1
        // day 2 h 5 m 30 s shows as 1d 2h, dropping the smaller units.
        assertEquals("1d 2h", DateFormatter.formatTimeLeft(at(day + 2 * hour + 5 * min + 30_000)))
        assertEquals("2h 5m", DateFormatter.formatTimeLeft(at(2 * hour + 5 * min + 30_000)))
        assertEquals("<1m", DateFormatter.formatTimeLeft(at(30_000)))
        // A past time gives empty text as time left, but Ended as a finish date.
        assertEquals("", DateFormatter.formatTimeLeft(at(-min)))
        assertEquals("Ended", DateFormatter.formatFinishDate(at(-min)))
    }

    @Test
    fun timeAgoStepsFromMinutesToDaysThenTheDate() {
        assertEquals("now", DateFormatter.formatTimeAgo(at(-10_000)))
        assertEquals("5m", DateFormatter.formatTimeAgo(at(-5 * min - 1_000)))
        assertEquals("3h ago", DateFormatter.formatRelativeTime(at(-3 * hour - 1_000)))
        assertEquals("2d", DateFormatter.formatTimeAgo(at(-2 * day - 1_000)))
        // Older dates fall back to day, short month and year.
        assertEquals("7 Jan 2020", DateFormatter.formatTimeAgo("2020-01-07T10:00:00+00:00"))
    }

    @Test
    fun badInputGivesEmptyTextAndZeroTime() {
        assertEquals("", DateFormatter.formatDate("yesterday"))
        assertEquals(0L, DateFormatter.millisUntil(null))
        assertEquals(0, DateFormatter.compareDates("x", DateFormatter.now()))
    }

    @Test
    fun secondsParseAsCountOrAsTimeToATimestamp() {
        assertEquals(3725L, DateFormatter.parseSeconds("3725"))
        val left = DateFormatter.parseSeconds(at(hour))
        // An hour ahead gives at most 3600 seconds; the range allows for the time passing before
        // the call.
        assertTrue(left in 3590..3600)
        assertEquals(0L, DateFormatter.getSecondsFromNow(at(-hour)))
    }

    @Test
    fun comparesAndMatchesDaysAcrossZones() {
        // 10:00 UTC and 12:00 at +02:00 are the same instant, so they compare equal.
        assertTrue(DateFormatter.compareDates("2024-03-12T10:00:00+00:00", "2024-03-12T12:00:00+02:00") == 0)
        assertTrue(DateFormatter.compareDates("2024-03-12T10:00:00+00:00", "2024-03-12T10:00:01+00:00") < 0)
        assertTrue(DateFormatter.isSameDay(DateFormatter.now(), at(0)))
    }
}
