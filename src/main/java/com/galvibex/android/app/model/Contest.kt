/*
 * Models a prize-draw contest whose fields Gson fills from the annotated JSON names. It can also
 * decide whether the user may enter and whether the draw is live. The companion keeps the last
 * contest in memory, backed by CacheStore under one key, so getContest reloads it after the
 * in-memory value is lost.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.galvibex.android.app.persistence.CacheStore
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.core.utils.DateUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class Contest : Parcelable, Serializable {

    companion object {

        var lastContest: Contest? = null

        fun saveContest(contest: Contest?) {
            lastContest = contest
            // Saved as a list of zero or one element, so saving null stores an empty list.
            CacheStore.save("extra_contest", listOfNotNull(contest))
        }

        fun getContest(): Contest? {
            if (lastContest == null) {
                // Loads only while the in-memory value is null, so after saving null each call
                // reads the store again.
                lastContest = CacheStore.load("extra_contest")?.firstOrNull() as Contest?
            }
            return lastContest
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Contest> = Creator()

        fun createTestContest() = Contest().apply {
            id = 1
            prizeUsd = 10000
            drawTimestamp = DateUtils.getUtcNow()
            totalPrizePoolUsdCents = 10000
            minimumTicketsForParticipation = 500
        }
    }

    @SerializedName("id")
    var id = 0

    @SerializedName("prizeUsd")
    var prizeUsd = 0

    @SerializedName("minimumTicketsForParticipation")
    var minimumTicketsForParticipation = 0

    @SerializedName("participantsCount")
    var participantsCount = 0

    @SerializedName("totalPrizePoolUsdCents")
    var totalPrizePoolUsdCents = 0

    @SerializedName("secondaryPrizes")
    var secondaryPrizes: ArrayList<SecondaryPrize> = ArrayList()

    /**
     * lateinit, so isLive throws UninitializedPropertyAccessException if nothing has set this
     * field.
     */
    @SerializedName("drawTimestamp")
    lateinit var drawTimestamp: String

    @SerializedName("ticketsInputMode")
    var ticketsInputMode: String? = null

    @SerializedName("myManualTicketsInput")
    var myManualTicketsInput: Int? = 0

    fun getInputType(): InputType {
        // Only the exact string "manual" gives MANUAL, and null or any other value gives AUTO.
        return if (TextUtils.equals(ticketsInputMode, "manual"))
            InputType.MANUAL else InputType.AUTO
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a constant int is written and no field values, so a contest read back through
        // Creator has all defaults.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, with 300 stored tickets and a minimum of 500, this returns true only if
     * myManualTicketsInput is above 0. With 0 stored tickets it returns false whatever the other
     * values are.
     */
    fun canEnter(): Boolean {
        val userTickets = PrefsUtils.getIntWithDefault("pref_user_tickets", 0)
        if (userTickets == 0) return false
        if ((myManualTicketsInput ?: 0) > 0) return true
        if (userTickets >= minimumTicketsForParticipation) return true
        return false
    }

    fun isLive(): Boolean {
        return DateUtils.diffFromNowMillis(drawTimestamp) > 0
    }

    internal class Creator : Parcelable.Creator<Contest> {
        override fun createFromParcel(parcel: Parcel): Contest {
            parcel.readInt()
            return Contest()
        }

        override fun newArray(size: Int): Array<Contest?> {
            return arrayOfNulls(size)
        }
    }

    enum class InputType {
        MANUAL, AUTO
    }

}
