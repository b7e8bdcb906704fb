package com.galvibex.android.app.model

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import com.galvibex.android.core.model.LottoPrize
import com.galvibex.android.core.model.LottoNumbers

/**
 * Parcelize writes only primary-constructor properties; this class has none, so body fields are
 * not parceled.
 */
@Parcelize
class Lotto :
    Parcelable, Serializable {
    @SerializedName("id")
    var id = 0

    @SerializedName("entranceType")
    var entranceType = ""

    @SerializedName("entryFeeTickets")
    var entryFeeTickets = 0

    @SerializedName("featured")
    var featured = false

    @SerializedName("imageUrl")
    var imageUrl = ""

    @SerializedName("name")
    var name = ""

    @SerializedName("startTimestamp")
    var startTimestamp = ""

    @SerializedName("endTimestamp")
    var endTimestamp = ""

    @SerializedName("prizes")
    var prizes: ArrayList<LottoPrize> = ArrayList()

    @SerializedName("userNumbers")
    var userNumbers: LottoNumbers? = null

    val isFree: Boolean
        get() = TextUtils.equals(entranceType, "free")

    val firstPlaceUsdCents: Int
        get() {
            // Sorts prizes in place on each read. Tiers 3 and 1 yield tier 1's cents, and an empty
            // list yields 0.
            prizes.sortBy { it.tier }
            return if (prizes.isNotEmpty()) {
                prizes[0].moneyUsdCents
            } else {
                0
            }
        }
}
