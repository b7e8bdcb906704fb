/*
 * Carries a streak recovery offer's id, price and optional reset timestamp as Gson fields, with
 * sample instances built on demand.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StreakRecovery(
    @SerializedName(value = "id")
    val id: Int,

    @SerializedName(value = "resetTimestamp")
    val resetTimestamp: String?,

    @SerializedName(value = "price")
    val price: Price
) : Parcelable, Serializable {

    /**
     * Treats both null and an empty string as having no timestamp.
     */
    fun hasResetTimestamp(): Boolean = !resetTimestamp.isNullOrEmpty()

    companion object {
        val testInstance: StreakRecovery
            get() = StreakRecovery(
                2,
                "2019-01-13T09:15:13+00:00",
                Price.getTestInstance()
            )

        // Sample without a timestamp, paired with the ad-only price from Price.
        val testInstanceWithoutTimestamp: StreakRecovery
            get() = StreakRecovery(
                3,
                null,
                Price.getAdOnlyInstance()
            )
    }
}
