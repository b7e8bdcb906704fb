/*
 * Describes a lotto draw loaded from JSON: entry cost, display data, time window, prize tiers and
 * the user's numbers. Two derived properties read the entrance type and the prize list.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import com.galvibex.android.core.model.LottoPrize
import com.galvibex.android.core.model.LottoNumbers

/**
 * Parcelize writes only primary-constructor properties, so the fields live in the primary
 * constructor.
 */
@Parcelize
class Lotto(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("entranceType")
    var entranceType: String = "",

    @SerializedName("entryFeeTickets")
    var entryFeeTickets: Int = 0,

    @SerializedName("featured")
    var featured: Boolean = false,

    @SerializedName("imageUrl")
    var imageUrl: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("startTimestamp")
    var startTimestamp: String = "",

    @SerializedName("endTimestamp")
    var endTimestamp: String = "",

    @SerializedName("prizes")
    var prizes: ArrayList<LottoPrize> = ArrayList(),

    @SerializedName("userNumbers")
    var userNumbers: LottoNumbers? = null
) : Parcelable, Serializable {

    /**
     * The comparison is exact and case-sensitive, so "Free" counts as not free.
     */
    val isFree: Boolean
        get() = TextUtils.equals(entranceType, "free")

    val firstPlaceUsdCents: Int
        get() {
            // Each read sorts the shared prizes list in place by tier, which changes its order for
            // every other reader. For tiers 3, 1, 2 the getter returns the cents of the tier-1
            // prize, and it returns 0 when the list is empty.
            prizes.sortBy { it.tier }
            return if (prizes.isNotEmpty()) {
                prizes[0].moneyUsdCents
            } else {
                0
            }
        }
}
