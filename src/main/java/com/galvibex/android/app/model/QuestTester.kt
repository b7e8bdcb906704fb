/*
 * Converts a tester's mission data into a one-day "game_specific" Quest, and carries that data
 * between Android components as a Parcelable. getQuest reads the current UTC time, adds one day to
 * make the ending timestamp, and fills the quest's localizable title params and Mission from the
 * fields. The Parcel constructor and writeToParcel must handle the same five fields in the same
 * order.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.core.utils.DateUtils
import com.google.gson.annotations.SerializedName
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

class QuestTester() : Parcelable {
    @SerializedName("name") var name: String? = null
    @SerializedName("picture") var picture: String? = null

    @SerializedName("missionId") var missionId: String? = null
    @SerializedName("value") var value: String? = null

    /**
     * Only used for parcelling here; getQuest does not read it.
     */
    @SerializedName("game") var game: NewGame? = null

    /**
     * Throws if name is null, because of the name!! dereferences below.
     */
    fun getQuest(): Quest {
        val quest = Quest()

        quest.type = "game_specific"
        quest.imageUrl = picture

        val nowTimestamp = DateUtils.getUtcNow()
        // The parser's zone is forced to UTC, so a timestamp string without an explicit offset is
        // still read as UTC.
        val utcParser = DateFormat.getDateTimeInstance() as SimpleDateFormat
        utcParser.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        utcParser.timeZone = TimeZone.getTimeZone("UTC")
        var endTime = 0L
        try {
            val result: Date = utcParser.parse(nowTimestamp)
            endTime = result.time
        } catch (e: Exception) {
            Timber.e("Unable to check ending soon flag")
        }

        // 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an Int before being added to the
        // Long.
        val dayMs = 1 * 24 * 60 * 60 * 1000
        endTime += dayMs

        // No time zone is set, so the instant is written in the device's default zone with its
        // offset.
        val formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                DateFormat.MEDIUM, Locale.ENGLISH) as SimpleDateFormat
        formatter.applyPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        val date = Date()
        date.time = endTime
        val timestamp = formatter.format(date)

        quest.endingTimestamp = timestamp

        quest.localizable = QuestSlotLocalizable()
        // The title key "game_specific.title" is filled with the tester's name as its single
        // parameter.
        quest.localizable!!.params = ArrayList()
        quest.localizable!!.params!!.add(name!!)
        quest.localizable!!.title = "game_specific.title"

        quest.mission = Mission()
        quest.mission!!.name = name!!
        quest.mission!!.id = missionId
        quest.mission!!.value = value
        quest.mission!!.picture = picture

        return quest
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any reordering breaks
     * unparcelling.
     */
    constructor(source: Parcel) : this() {
        name = source.readString()
        picture = source.readString()
        missionId = source.readString()
        value = source.readString()
        game = source.readParcelable(NewGame::class.java.classLoader)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(picture)
        writeString(missionId)
        writeString(value)
        writeParcelable(game, flags)
    }


    companion object CREATOR : Parcelable.Creator<QuestTester> {
        override fun createFromParcel(source: Parcel): QuestTester = QuestTester(source)
        override fun newArray(size: Int): Array<QuestTester?> = arrayOfNulls(size)
    }
}
