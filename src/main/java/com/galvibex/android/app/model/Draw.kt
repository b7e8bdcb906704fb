/*
 * Describes a prize draw read from JSON and passed around as Parcelable or Serializable, with
 * helpers that answer questions the screens ask about it. fullPrizePool adds matching secondary
 * prize bands to the main prize. isLive compares the end time with now. participating and canEnter
 * decide entry from the user's own stake and the entry fee. The companion builds a fixed sample
 * draw with three secondary prize bands.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.galvibex.android.core.utils.DateUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class Draw(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("name") var name: String?,
        @SerializedName("description") var description: String?,
        @SerializedName("coverImage") var coverImage: String?,
        @SerializedName("detailImage") var detailImage: String?,
        @SerializedName("mainPrizeVirtualToken") var mainPrizeVirtualToken: VirtualToken,
        @SerializedName("entryFeeVirtualToken") var entryFeeVirtualToken: VirtualToken,
        @SerializedName("startTimestamp") var startTimestamp: String,
        @SerializedName("endTimestamp") var endTimestamp: String,
        @SerializedName("secondaryPrizes") var secondaryPrizes: ArrayList<SecondaryPrize>,
        @SerializedName("url") var url: String?,
        @SerializedName("locked") var locked: Boolean,
        @SerializedName("participantsCount") var participantsCount: Int,
        @SerializedName("myInputVirtualToken") var myInputVirtualToken: VirtualToken,
        @SerializedName("main") var main: Boolean
) : Parcelable, Serializable {

    /**
     * Not set by the constructor, so it stays null unless assigned afterwards.
     */
    var myRanking : DrawUser? = null
    var winners: ArrayList<DrawUser>? = null

    /**
     * Builds a VirtualToken from the main prize, then adds each secondary band whose currency
     * ticker text matches the main prize's. Bands paid in other currencies are left out of the
     * total.
     */
    val fullPrizePool
        get() = VirtualToken(mainPrizeVirtualToken).also { token ->
            secondaryPrizes.forEach {
                if (it.prizeVirtualToken.currency.tickerText == mainPrizeVirtualToken.currency.tickerText) {
                    // A band pays every rank from fromRank to toRank inclusive, so a prize of 500
                    // for ranks 11 to 110 adds 100 × 500 = 50000.
                    token.amountMicroToken += (it.toRank - it.fromRank + 1) * it.prizeVirtualToken.amountMicroToken
                }
            }
        }

    val isLocked: Boolean
        get() = false

    fun isLive(): Boolean {
        // The draw counts as live while DateUtils.diffFromNowMillis returns a positive value for
        // endTimestamp. startTimestamp is not checked here.
        return DateUtils.diffFromNowMillis(endTimestamp) > 0
    }

    fun participating(): Boolean {
        // Any positive stake counts as taking part.
        return myInputVirtualToken.amountMicroToken > 0
    }

    fun canEnter(): Boolean {
        // A user who is already participating can always enter. Otherwise the fee must be covered,
        // and because of short-circuiting, haveEnough is only called when the user is not yet
        // participating.
        return participating() || entryFeeVirtualToken.haveEnough()
    }

    companion object {
        /**
         * Each read of this getter builds a new Draw instead of returning a shared one.
         */
        val testInstance: Draw
            get() {
                val mainPrize = VirtualToken.getTicketsInstance(100000)
                val entryFee = VirtualToken.getTicketsInstance(1000)
                val secondaryPrize1 = SecondaryPrize().apply {
                    fromRank = 2
                    toRank = 5
                    prizeVirtualToken = VirtualToken.getTicketsInstance(5000)
                }
                val secondaryPrize2 = SecondaryPrize().apply {
                    fromRank = 6
                    toRank = 10
                    prizeVirtualToken = VirtualToken.getTicketsInstance(2000)
                }
                val secondaryPrize3 = SecondaryPrize().apply {
                    fromRank = 11
                    toRank = 110
                    prizeVirtualToken = VirtualToken.getTicketsInstance(500)
                }
                val secondaryPrizes = arrayListOf(secondaryPrize1, secondaryPrize2, secondaryPrize3)
                return Draw(
                        1,
                        "Star Rush limited event",
                        "This is a test draw",
                        "test_cover_image_url",
                        "test_detail_image_url",
                        mainPrize,
                        entryFee,
                        "2024-01-01T00:00:00Z",
                        "2025-12-31T23:59:59Z",
                        secondaryPrizes,
                        "http://testdraw.com",
                        false,
                        10210,
                        VirtualToken.getTicketsInstance(0),
                        true
                )
            }
    }

}
