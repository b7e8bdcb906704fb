/*
 * Converts between backend timestamps in the yyyy-MM-dd'T'HH:mm:ssZZZZZ pattern, epoch
 * milliseconds and short countdown or clock text. formatAdjustedNow and getAdjustedTimeMillis
 * build an adjusted clock, the device time minus offsetProvider(). The countdown helpers read that
 * clock by parsing the string back and re-formatting it in UTC, while millisUntil and
 * formatCurrentDate use the plain device clock. Formatters are made afresh on each call, so
 * offsetProvider is the only shared state. The parsing helpers catch failures and return a
 * fallback value instead of throwing.
 */
package com.galvibex.android.core.utils

import android.content.Context
import android.text.TextUtils
import com.galvibex.android.app.R
import timber.log.Timber
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    // Offset in milliseconds that is subtracted from the device time to get the adjusted current time.
    var offsetProvider: () -> Long = { 0L }

    /**
     * Returns the current time, not an exception, when date is null or does not match the pattern,
     * so callers cannot tell bad input from now.
     */
    fun parseDate(date: String?): Date {
        val df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH) as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        try {
            val dt = df.parse(date)
            return dt ?: Date()
        } catch (ex: ParseException) {
            ex.printStackTrace()
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }

        return Date()
    }

    fun formatCurrentDate(): String {
        val c = Calendar.getInstance()
        // Uses the default locale and the plain device clock, so month names follow the device
        // language and offsetProvider is not applied.
        val df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault()) as SimpleDateFormat
        df.applyPattern("dd MMM yyyy")
        return df.format(c.time)
    }

    fun getAdjustedTimeMillis(): Long {
        val df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH) as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        // Example: a device time of 10_000 ms with an offset of 2_000 gives 8_000; a negative
        // offset moves the clock forward.
        val offset = offsetProvider()
        val nowMs = System.currentTimeMillis()
        val adjustedNow = Date(nowMs - offset)

        return adjustedNow.time
    }

    fun millisUntil(dateStr: String?): Long {
        // Null or empty input gives -1, and so does a parse failure below; a past date also gives
        // a negative value.
        if (TextUtils.isEmpty(dateStr)) {
            return -1
        }

        val df = DateFormat.getDateTimeInstance() as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        return try {
            val compareTime = df.parse(dateStr).time
            // Measured against the plain device clock, not the adjusted one.
            val currentTime = Date().time

            compareTime - currentTime

        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun getRemainingText(dateStr: String?, showHoursFirstOnly: Boolean): String {
        val df = DateFormat.getDateTimeInstance() as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        val format = DateFormat.getDateTimeInstance() as SimpleDateFormat
        format.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        format.timeZone = TimeZone.getTimeZone("UTC")

        try {
            // The adjusted-now string is parsed in the device zone, re-formatted in UTC and parsed
            // again, which gives the adjusted instant without its milliseconds.
            val adjustedNow = format.format(df.parse(formatAdjustedNow()))
            val now = format.parse(adjustedNow)

            val compareTime = format.parse(dateStr).time
            var diff = compareTime - now.time

            // Days, hours, minutes and seconds are taken off in turn. A past dateStr gives parts
            // that are all zero or negative, so the method returns an empty string.
            val days = (diff / (1000 * 60 * 60 * 24)).toInt()
            if (days > 0) {
                diff -= days.toLong() * 1000 * 60 * 60 * 24
            }

            val hours = (diff / (1000 * 60 * 60)).toInt()
            if (hours > 0) {
                diff -= hours * 1000 * 60 * 60
            }

            val minutes = (diff / (1000 * 60)).toInt()
            if (minutes > 0) {
                diff -= minutes * 1000 * 60
            }

            val seconds = (diff / (1000)).toInt()

            var result = ""

            if (days > 0) {
                result += days.toString() + "d"
            }

            if (hours > 0) {
                if (days > 0) {
                    result += " "
                }

                result += hours.toString() + "h"
            }

            // Minutes appear only when less than a day remains, so with days the text stops at
            // hours: 1d 3h 20m 5s gives "1d 3h".
            if (days == 0) {
                if (minutes > 0) {
                    if (hours > 0) {
                        result += " "
                    }

                    result += minutes.toString() + "min"
                }
            }

            // Seconds are added only when nothing else was written, or when showHoursFirstOnly is
            // set and less than an hour remains: 2m 30s gives "2min" normally and "2min 30sec"
            // with the flag.
            if (TextUtils.isEmpty(result) || (showHoursFirstOnly && days == 0 && hours == 0)) {
                if (seconds > 0) {
                    if (minutes > 0) {
                        result += " "
                    }

                    result += seconds.toString() + "sec"
                }
            }

            return result

        } catch (e: Exception) {
            // Also reached for a null dateStr, which gives an empty string.
            Timber.e("Unable to parse date 1")
            return ""
        }
    }

    fun getElapsedText(dateStr: String): String {
        val elapseDateStr = getUtcNow()

        val elapseDf = DateFormat.getDateTimeInstance() as SimpleDateFormat
        elapseDf.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        val df = DateFormat.getDateTimeInstance() as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        df.timeZone = TimeZone.getTimeZone("UTC")

        try {
            val elapseDate = df.parse(elapseDateStr)
            val currentDate = df.parse(dateStr)

            // This is the given time minus now, so only a dateStr later than now gives a
            // breakdown; an earlier one, or one less than a minute ahead, gives "<1m".
            var diff = currentDate.time - elapseDate.time

            val days = (diff / (1000 * 60 * 60 * 24)).toInt()
            if (days > 0) {
                diff -= days.toLong() * 1000 * 60 * 60 * 24
            }

            val hours = (diff / (1000 * 60 * 60)).toInt()
            if (hours > 0) {
                diff -= hours * 1000 * 60 * 60
            }

            val minutes = (diff / (1000 * 60)).toInt()

            // Once days or hours lead, the lower units are always shown, even when zero: 1d 0h 7m
            // ahead gives "1d 0h 7m".
            return if (days > 0) {
                String.format(Locale.ENGLISH, "%d", days) + "d " + String.format(
                    Locale.ENGLISH, "%d", hours
                ) + "h " + String.format(Locale.ENGLISH, "%d", minutes) + "m"
            } else if (hours > 0) {
                String.format(Locale.ENGLISH, "%d", hours) + "h " + String.format(
                    Locale.ENGLISH, "%d", minutes
                ) + "m"
            } else if (minutes > 0) {
                String.format(Locale.ENGLISH, "%d", minutes) + "m"
            } else {
                "<1m"
            }

        } catch (e: Exception) {
            return ""
        }
    }

    fun diffFromNowMillis(dateStr: String?): Long {
        val df = DateFormat.getDateTimeInstance() as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        val format = DateFormat.getDateTimeInstance() as SimpleDateFormat
        format.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        format.timeZone = TimeZone.getTimeZone("UTC")

        try {
            val adjustedNow = format.format(df.parse(formatAdjustedNow()))
            val now = format.parse(adjustedNow)

            val compareTime = format.parse(dateStr).time
            // Positive for a future dateStr; a parse failure gives 0, the same as a dateStr equal
            // to now.
            return compareTime - now.time

        } catch (e: Exception) {
            Timber.e("Unable to check ending soon flag")

            return 0
        }
    }

    fun getUtcNow(): String {
        val df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH) as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH) as SimpleDateFormat
        format.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        format.timeZone = TimeZone.getTimeZone("UTC")

        try {
            val adjustedNow = formatAdjustedNow()
            // The local string carries its own zone offset, so parsing it and re-formatting in UTC
            // keeps the instant and only changes the written offset.
            val dtLocal = df.parse(adjustedNow)
            return format.format(dtLocal)
        } catch (ex: ParseException) {
            Timber.e("Unable to parse date to UTC timezone")

            // This fallback keeps the same instant, written in the device zone instead of UTC.
            return formatAdjustedNow()
        }
    }

    fun formatAdjustedNow(): String {
        val df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH) as SimpleDateFormat
        // Writes the device time zone in the English locale to the second, so the milliseconds of
        // the adjusted time are lost here.
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        val offset = offsetProvider()
        val nowMs = System.currentTimeMillis()
        val adjustedNow = Date(nowMs - offset)
        return df.format(adjustedNow)
    }

    /**
     * Formats unix timestamp in seconds
     */
    fun formatTimestamp(timestamp: Long): String? {
        // Zero means no timestamp and gives null; any other value is taken as seconds, multiplied
        // by 1000 and written in the device zone.
        if (timestamp == 0L) return null
        val df = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.MEDIUM,
            Locale.ENGLISH
        ) as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        return df.format(Date(timestamp * 1000))
    }

    fun formatDuration(durationMs: Long): String {
        try {
            // Example: 93_900_000 ms is 1 day, 2 h and 5 min, giving "1d 2h 5m"; zero, negative or
            // sub-minute input gives "<1m".
            val days = (durationMs / (1000 * 60 * 60 * 24)).toInt()
            var diff = durationMs

            if (days > 0) {
                diff -= days.toLong() * 1000 * 60 * 60 * 24
            }

            val hours = (diff / (1000 * 60 * 60)).toInt()
            if (hours > 0) {
                diff -= hours * 1000 * 60 * 60
            }

            val minutes = (diff / (1000 * 60)).toInt()

            return if (days > 0) {
                "$days" + "d " + hours + "h " + minutes + "m"
            } else if (hours > 0) {
                "$hours" + "h " + minutes + "m"
            } else if (minutes > 0) {
                "$minutes" + "m"
            } else {
                "<1m"
            }

        } catch (e: Exception) {
            Timber.e("Unable to parse date 7")

            return ""
        }
    }

    fun formatAbsDuration(durationMs: Long): String {
        try {
            // Works on the magnitude, so -93_900_000 and 93_900_000 both give "1d 2h 5m".
            var diff = Math.abs(durationMs)

            val days = (diff / (1000 * 60 * 60 * 24)).toInt()
            if (days > 0) {
                diff -= days.toLong() * 1000 * 60 * 60 * 24
            }

            val hours = (diff / (1000 * 60 * 60)).toInt()
            if (hours > 0) {
                diff -= hours * 1000 * 60 * 60
            }

            val minutes = (diff / (1000 * 60)).toInt()

            return if (days > 0) {
                "$days" + "d " + hours + "h " + minutes + "m"
            } else if (hours > 0) {
                "$hours" + "h " + minutes + "m"
            } else if (minutes > 0) {
                "$minutes" + "m"
            } else {
                "<1m"
            }

        } catch (e: Exception) {
            return ""
        }
    }

    fun getEndsInText(context: Context, dateStr: String?): String {
        val df = DateFormat.getDateTimeInstance() as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        val format = DateFormat.getDateTimeInstance() as SimpleDateFormat
        format.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        format.timeZone = TimeZone.getTimeZone("UTC")

        try {
            val adjustedNow = format.format(df.parse(formatAdjustedNow()))
            val now = format.parse(adjustedNow)
            val compareTime = format.parse(dateStr).time
            var diff = compareTime - now.time
            // Any time at or past the end shows the ended string instead of a countdown.
            if (diff <= 0) {
                return context.resources.getString(R.string.text_ended_small)
            }
            val days = (diff / (1000 * 60 * 60 * 24)).toInt()
            if (diff >= 1000 * 60 * 60 * 24) {
                diff -= days.toLong() * 1000 * 60 * 60 * 24
            }
            val hours = (diff / (1000 * 60 * 60)).toInt()
            if (diff >= 1000 * 60 * 60) {
                diff -= hours * 1000 * 60 * 60
            }
            val minutes = (diff / (1000 * 60)).toInt()
            val result = StringBuilder()
            result.append(context.getString(R.string.text_ends_in))
            // When days are shown, hours and minutes always follow, even at zero: 26 h 5 min left
            // gives the ends-in text followed by " 1d 2h 5m".
            if (days > 0) {
                val locale = Locale.ENGLISH
                result.append(" " + String.format(locale, "%dd", days))
                result.append(" " + String.format(locale, "%dh", hours))
                result.append(" " + String.format(locale, "%dm", minutes))
            } else {
                if (hours > 0) {
                    var locale = Locale.ENGLISH
                    result.append(" " + String.format(locale, "%dh", hours))
                    locale = Locale.ENGLISH
                    result.append(" " + String.format(locale, "%dm", minutes))
                } else {
                    // With less than an hour left only minutes show, so 40 s left gives " 0m".
                    val locale = Locale.ENGLISH
                    result.append(" " + String.format(locale, "%dm", minutes))
                }
            }
            return result.toString()
        } catch (e: Exception) {
            Timber.e("Unable to parse date 4")
            return ""
        }
    }

    fun formatClock(timeMs: Long): String {
        try {
            var diff = timeMs
            // Hours are not wrapped at 24: 3_723_000 ms gives "01:02:03" and 90_000_000 ms (25 h)
            // gives "25:00:00".
            val hours = (diff / (1000 * 60 * 60)).toInt()
            if (hours > 0) {
                diff -= hours.toLong() * 1000 * 60 * 60
            }

            val minutes = (diff / (1000 * 60)).toInt()
            if (minutes > 0) {
                diff -= minutes * 1000 * 60
            }

            val seconds = (diff / 1000).toInt()

            // String.format here uses the default locale, unlike the Locale.ENGLISH calls
            // elsewhere in this object.
            val result = String.format("%02d", hours) + ":" +
                String.format("%02d", minutes) + ":" +
                String.format("%02d", seconds)

            return result
        } catch (e: Exception) {
            Timber.e("Unable to parse date 9")

            return ""
        }
    }

    fun secondsUntil(dateStr: String?): Long {
        val df = DateFormat.getDateTimeInstance() as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        val format = DateFormat.getDateTimeInstance() as SimpleDateFormat
        format.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        format.timeZone = TimeZone.getTimeZone("UTC")

        try {
            val adjustedNow = format.format(df.parse(formatAdjustedNow()))
            val now = format.parse(adjustedNow)
            val compareTime = format.parse(dateStr).time
            // Integer division truncates toward zero, so 1_999 ms ahead gives 1 and 1_999 ms past
            // gives -1; a failure gives 0.
            return (compareTime - now.time) / 1000
        } catch (e: Exception) {
            Timber.e("Unable to check ending soon flag")

            return 0
        }
    }
    // The ad helpers' log lines
    /** The device's time of day, to the millisecond (HH:mm:ss.SSS). */
    fun currentTimeString(): String = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH).format(Date())


    // The draw sheet's end-time badge
    /** A timestamp of the backend's form as epoch milliseconds (parseDate's rules: bad input reads as now). */
    fun parseTimestamp(timestamp: String?): Long = parseDate(timestamp).time

    /** The time left until endMillis (epoch ms) on the adjusted clock, as formatDuration writes it ("1d 2h 5m", "<1m"). */
    fun formatCountdown(endMillis: Long): String = formatDuration(endMillis - getAdjustedTimeMillis())

    /** A timestamp as epoch milliseconds; 0 for a missing or unparseable one (e.g. no premium-until date). */
    fun parseMillis(timestamp: String?): Long {
        // Null or empty input gives 0 without using the formatter, and a parse failure below also
        // gives 0.
        if (TextUtils.isEmpty(timestamp)) {
            return 0
        }
        val df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH) as SimpleDateFormat
        df.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        return try {
            df.parse(timestamp)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }
}
