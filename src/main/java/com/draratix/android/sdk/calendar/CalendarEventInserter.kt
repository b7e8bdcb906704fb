package com.draratix.android.sdk.calendar

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract.Events
import com.draratix.android.sdk.api.data.CalendarEvent
import com.draratix.android.sdk.api.data.RepeatRule
import com.draratix.android.sdk.api.data.RepeatRuleParser
import com.draratix.android.sdk.utility.ErrorResult
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.utility.JsonHelper
import com.draratix.android.sdk.utility.SuccessResult
import kotlinx.io.a_2
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Utility to help insert calendar events into the Android client.
 */
class CalendarEventInserter {
    /**
     * DEFAULT_VALUE is -1, which no positive interval can equal, so it marks "no INTERVAL part" in
     * the repeat rule.
     */
    internal companion object {
        /**
         * Interval used when the repeat rule has no positive interval.
         */
        private const val DEFAULT_VALUE: Short = -1

        /**
         * Supported date/time formats for calendar event times.
         */
        val dateFormats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mmX",
            "yyyy-MM-dd'T'HH:mmZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm",
            "yyyyMMdd'T'HH:mm:ss.SSSX",
            "yyyyMMdd'T'HH:mm:ss.SSSZ",
            "yyyyMMdd'T'HH:mm:ssX",
            "yyyyMMdd'T'HH:mm:ssZ",
            "yyyyMMdd'T'HH:mmX",
            "yyyyMMdd'T'HH:mmZ",
            "yyyyMMdd'T'HH:mm:ss.SSS",
            "yyyyMMdd'T'HH:mm:ss",
            "yyyyMMdd'T'HH:mm",
            "yyyy-MM-dd'T'HHmmss.SSSX",
            "yyyy-MM-dd'T'HHmmss.SSSZ",
            "yyyy-MM-dd'T'HHmmssX",
            "yyyy-MM-dd'T'HHmmssZ",
            "yyyy-MM-dd'T'HHmmX",
            "yyyy-MM-dd'T'HHmmZ",
            "yyyy-MM-dd'T'HHmmss.SSS",
            "yyyy-MM-dd'T'HHmmss",
            "yyyy-MM-dd'T'HHmm",
            "yyyyMMdd'T'HHmmss.SSSX",
            "yyyyMMdd'T'HHmmss.SSSZ",
            "yyyyMMdd'T'HHmmssX",
            "yyyyMMdd'T'HHmmssZ",
            "yyyyMMdd'T'HHmmX",
            "yyyyMMdd'T'HHmmZ",
            "yyyyMMdd'T'HHmmss.SSS",
            "yyyyMMdd'T'HHmmss",
            "yyyyMMdd'T'HHmm"
        )

        /**
         * Parses [date] with the first of the supported [dateFormats] that accepts it.
         */
        fun parseDate(date: String): Date? {
            // Formats are tried in list order and the first successful parse wins.
            // SimpleDateFormat.parse(String) need not consume the whole input, so a shorter
            // pattern listed earlier could match a leading part and drop the seconds or zone.
            // Patterns without X or Z read the time in the default time zone. A fresh formatter is
            // built per attempt, so no instance is shared across calls.
            for (format in dateFormats) {
                try {
                    return SimpleDateFormat(format, Locale.US).parse(date)
                } catch (e: ParseException) {
                    // try the next format
                }
            }
            // Reached when no pattern accepts the text, including for an empty string.
            return null
        }
    }

    /**
     * Adds the calendar event in [jsonString] to the Android calendar.
     * Is responsible for showing the calendar events to the user.
     */
    fun addToCalendar(context: Context, jsonString: String): Boolean {
        // The success path returns true from inside the try. Each catch only yields the message
        // that is logged below. ActivityNotFoundException and IllegalArgumentException are caught
        // before the general Exception so they keep their own messages.
        val errorMessage = try {
            // When parseEvent returns null, this throws a NullPointerException, which the general
            // catch turns into "Error creating calendar event.". Extras are chosen by runtime
            // type: Long for the times, Int for availability, and String otherwise; any other type
            // fails the cast and lands in the same catch.
            val params = parseEvent(jsonString)!!

            // make Intent configured to create calendar events
            val intent =
                Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event")

            // fill out intent with params
            params.keys.forEach { key ->
                when (val value = params[key]) {
                    is Long -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    else -> intent.putExtra(key, value as String)
                }
            }

            // start the calendar activity in a new task
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // FLAG_ACTIVITY_NEW_TASK, set above, lets this start from a Context that is not an
            // Activity.
            context.startActivity(intent)

            return true
        } catch (e: ActivityNotFoundException) {
            "Calendar app not installed."
        } catch (e: IllegalArgumentException) {
            "Invalid params for calendar event."
        } catch (e: Exception) {
            "Error creating calendar event."
        }

        // Failures are only logged at debug level; the caller sees just false.
        DraraTixLog.d(errorMessage)
        return false
    }

    /**
     * Needed for the casts of the validators to (Short) -> CharSequence in the repeat rule
     * branches.
     */
    @Suppress("UNCHECKED_CAST")
    fun parseEvent(jsonString: String): HashMap<String, Any>? {
        val calendarEventResult = try {
            val jsonObject = JSONObject(jsonString)

            JsonHelper.getStringOrNull(jsonObject, "id")
            val description = JsonHelper.getStringOrNull(jsonObject, "description")
            val location = JsonHelper.getStringOrNull(jsonObject, "location")
            val summary = JsonHelper.getStringOrNull(jsonObject, "summary")
            val start = JsonHelper.getStringOrNull(jsonObject, "start")
            val end = JsonHelper.getStringOrNull(jsonObject, "end")
            JsonHelper.getStringOrNull(jsonObject, "status")
            val transparency = JsonHelper.getStringOrNull(jsonObject, "transparency")

            // A missing "recurrence" key means no repeat rule and is not an error. A present key
            // goes to RepeatRuleParser even when its value reads as null.
            val repeatRuleResult = if (jsonObject.has("recurrence")) {
                RepeatRuleParser.parse(JsonHelper.getStringOrNull(jsonObject, "recurrence"))
            } else {
                null
            }

            // A repeat rule that fails to parse makes the whole event fail, not just its
            // recurrence.
            if (repeatRuleResult is ErrorResult) {
                ErrorResult("Exception parsing repeat rule.", 0, null)
            } else {
                // Assumes any non-error parser result is a SuccessResult holding a RepeatRule.
                val repeatRule = repeatRuleResult?.let { (it as SuccessResult<*>).value as RepeatRule }

                SuccessResult(CalendarEvent(description, location, summary, start, end, transparency, repeatRule))
            }
        } catch (je: JSONException) {
            // Only JSONException is turned into an ErrorResult here; any other exception leaves
            // parseEvent.
            ErrorResult("Exception parsing calendar event.", 0, je)
        }

        /**
         * Now we try to return a map with all the primitive params that are needed to create an event on the relevant calendar based on a calendar event.
         */
        val params = HashMap<String, Any>()
        val errorMessage: String
        // Parse failures log here and then reach the shared exit at the end, which returns null.
        if (calendarEventResult is ErrorResult) {
            errorMessage = "Unable to parse calendar event".also {
                DraraTixLog.e(it)
            }
        } else {
            // get calendar event out of parse result
            val event = (calendarEventResult as SuccessResult<*>).value as CalendarEvent
            // Params keys match the CalendarContract names the insert Intent reads: "title",
            // "beginTime", "endTime", "eventLocation", "description", "availability" and "rrule".
            val title = event.title
            val startTime = event.startTime

            // make sure we have the required fields
            if (title == null || startTime == null) {
                // Title and start time are both required; a missing one yields no params at all.
                errorMessage = "missing description or start fields"
            } else {
                // add title to params
                params["title"] = title

                // BEGIN get calendar begin time
                if (startTime.isEmpty()) {
                    // An empty start string is reported apart from a missing one.
                    errorMessage = "calendar start is null"
                } else {
                    // beginTime is stored as milliseconds since the epoch from Date.time, so it is
                    // a Long extra.
                    val parsedDate = parseDate(startTime)

                    // validate that the start time is valid
                    if (parsedDate == null) {
                        // provided start time is malformed
                        errorMessage = "calendar start time is malformed"
                    } else {
                        // start time is valid.
                        // add begin time as a Long in ms from epoch UTC
                        params["beginTime"] = parsedDate.time
                        // END get calendar begin time

                        // BEGIN get calendar end time (if available)
                        val endTime = event.endTime
                        // The end time is optional; null or empty skips it. A malformed one still
                        // aborts the whole event.
                        if (!endTime.isNullOrEmpty()) {
                            val parsedEndDate = parseDate(endTime)
                            if (parsedEndDate == null) {
                                a_2.x("calendar end time is malformed")
                                // Returns early, so the shared error exit at the end is not
                                // reached.
                                return null
                            }

                            // add end time as a Long in ms from epoch UTC
                            params["endTime"] = parsedEndDate.time
                        }
                        // END get calendar end time

                        // BEGIN location
                        event.location?.let {
                            // add location to params
                            params["eventLocation"] = it
                        }
                        // END location

                        // BEGIN description
                        event.description?.let {
                            // add description to params
                            params["description"] = it
                        }
                        // END description

                        // BEGIN transparency
                        event.transparency?.let {
                            // add transparency to params
                            params["availability"] = if (it == "transparent") Events.AVAILABILITY_FREE else Events.AVAILABILITY_BUSY
                        }
                        // END transparency

                        // BEGIN GET CALENDAR REPEAT RULE (if available)
                        event.repeatRule?.let { repeatRule ->
                            // start building the 'rrule' string that we'll pass to the calendar
                            val rruleString = StringBuilder()

                            // validate repeat frequency
                            repeatRule.frequency?.let { frequency ->
                                // is the interval valid?
                                val interval = repeatRule.interval.takeIf {
                                    // A non-positive interval is replaced by DEFAULT_VALUE. For
                                    // example, 0 or -2 become -1, and no INTERVAL part is written.
                                    it > 0
                                } ?: DEFAULT_VALUE
                                // Only the exact lower-case names match. This block runs only with
                                // a non-null frequency; a rule without one still stores an empty
                                // "rrule" string. For example, "daily" with interval 2 gives
                                // "FREQ=DAILY;INTERVAL=2;".
                                when (frequency) {
                                    "daily" -> {
                                        // frequency is daily
                                        rruleString.append("FREQ=DAILY;")

                                        // interval
                                        interval.takeIf {
                                            // With interval 3 this appends "INTERVAL=3;"; with
                                            // DEFAULT_VALUE nothing is appended.
                                            it != DEFAULT_VALUE
                                        }?.also {
                                            rruleString.append("INTERVAL=${it.toInt()};")
                                        }
                                    }
                                    "weekly" -> {
                                        // frequency is weekly
                                        rruleString.append("FREQ=WEEKLY;")

                                        // interval
                                        interval.takeIf {
                                            it != DEFAULT_VALUE
                                        }?.also {
                                            rruleString.append("INTERVAL=${it.toInt()};")
                                        }

                                        // validate days of the week
                                        val daysInWeek = repeatRule.daysInWeek

                                        // A weekly rule needs at least one weekday; an empty array
                                        // returns null for the whole event.
                                        if (daysInWeek.isEmpty()) {
                                            a_2.x("invalid daysInWeek")
                                            return null
                                        }
                                        if (daysInWeek.isEmpty()) {
                                            a_2.x("must have at least 1 day of the week")
                                            return null
                                        }

                                        // have a valid set of days in the week

                                        // now we have to build the string for the RRULE in the format the calendar expects
                                        // BYDAY is comma delimited string of valid daysInWeek of the week
                                        rruleString.append("BYDAY=${daysInWeek.joinToString(transform = DayOfWeekValidator(this) as (Short) -> CharSequence)};")
                                    }
                                    "monthly" -> {
                                        // frequency is monthly
                                        rruleString.append("FREQ=MONTHLY;")

                                        // interval
                                        interval.takeIf {
                                            it != DEFAULT_VALUE
                                        }?.also {
                                            rruleString.append("INTERVAL=${it.toInt()};")
                                        }

                                        // validate days of the month
                                        repeatRule.daysInMonth.let { daysInMonth ->
                                            if (daysInMonth.isEmpty()) {
                                                // A monthly rule needs at least one day of the
                                                // month; an empty array aborts the event.
                                                a_2.x("invalid daysInMonth")
                                                return null
                                            }
                                            if (daysInMonth.isEmpty()) {
                                                a_2.x("must have at least 1 day of the month")
                                                return null
                                            }

                                            // now we have to build the string for the RRULE in the format the calendar expects
                                            // BYMONTHDAY is comma delimited string of valid days of the month
                                            rruleString.append("BYMONTHDAY=${daysInMonth.joinToString(transform = DayOfMonthValidator(parent = this) as (Short) -> CharSequence)};")
                                        }
                                    }
                                    "yearly" -> {
                                        // frequency is yearly
                                        rruleString.append("FREQ=YEARLY;")

                                        // interval
                                        interval.takeIf {
                                            it != DEFAULT_VALUE
                                        }?.also {
                                            rruleString.append("INTERVAL=${it.toInt()};")
                                        }

                                        // validate days of the year
                                        repeatRule.daysInYear.let {
                                            // For yearly rules, days of the year are optional; an
                                            // empty array adds no BYYEARDAY part.
                                            if (it.isEmpty()) {
                                                // no days of the year are set, this is ok
                                            } else {
                                                if (it.isEmpty()) {
                                                    a_2.x("must have at least 1 day of the year")
                                                    return null
                                                }

                                                // now we have to build the string for the RRULE in the format the calendar expects
                                                // BYYEARDAY is comma delimited string of valid days of the year
                                                rruleString.append("BYYEARDAY=${it.joinToString(transform = DayOfYearValidator(parent = this) as (Short) -> CharSequence)};")
                                            }
                                        }

                                        // validate months of the year
                                        repeatRule.monthsInYear.let {
                                            // Months are optional too; an empty array adds no
                                            // BYMONTH part. For example, months 1 and 6 give
                                            // "BYMONTH=1,6;".
                                            if (it.isEmpty()) {
                                                // no months of the year are set, this is ok
                                            } else {
                                                if (it.isEmpty()) {
                                                    a_2.x("must have at least 1 month of the year")
                                                    return null
                                                }

                                                // now we have to build the string for the RRULE in the format the calendar expects
                                                // BYMONTH is comma delimited string of valid months of the year
                                                rruleString.append("BYMONTH=${it.joinToString(transform = MonthOfYearValidator(parent = this) as (Short) -> CharSequence)};")
                                            }
                                        }
                                    }
                                    else -> {
                                        // An unknown frequency discards the whole event, not only
                                        // its recurrence.
                                        a_2.x("unsupported frequency: $frequency")
                                        return null
                                    }
                                }

                                // validate expiration time (if available)
                                repeatRule.until?.let { expirationTime ->
                                    val parsedExpiration = parseDate(expirationTime)

                                    // validate that the expiration time is valid
                                    val convertedExpirationTime = try {
                                        // reformat the parsed date into the format the RRULE expects
                                        val newFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
                                        // Formatting in UTC makes the literal 'Z' in the pattern
                                        // accurate. For example, 12:00 at offset +0200 is written
                                        // as T100000Z.
                                        newFormat.timeZone = TimeZone.getTimeZone("UTC")
                                        parsedExpiration?.let { newFormat.format(it) }
                                    } catch (e: Exception) {
                                        DraraTixLog.e(e.message)
                                        null
                                    }

                                    // This is null if the expiration time did not parse or
                                    // formatting threw; that case aborts the event.
                                    if (convertedExpirationTime == null) {
                                        // provided expiration time is malformed
                                        a_2.x("calendar recurrence expiration time is malformed")
                                        return null
                                    } else {
                                        // now we have to build the string for the RRULE in the format the calendar expects
                                        // UNTIL is the date/time that the recurrence expires in the trimmed-down ISO8601 format YYYYMMDDTHHMMSSZ
                                        rruleString.append("UNTIL=${convertedExpirationTime};")
                                    }
                                }
                            }

                            // add the final repeat rule string to the params
                            params["rrule"] = rruleString.toString()
                        }
                        // END GET CALENDAR REPEAT RULE (if available)

                        return params
                    }
                }
            }
        }

        // This is the shared exit for every branch that set errorMessage; the early returns above
        // skip it.
        a_2.x(errorMessage)
        return null
    }
}
