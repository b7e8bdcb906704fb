/*
 * Pairs an offline reward with a flag for whether the bonus is active, and parcels both through
 * the companion Parceler.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class OfflineBonus : Parcelable, Serializable {
    @SerializedName("reward")
    lateinit var reward: OfflineBonusReward

    @SerializedName("isActive")
    var isActive = false

    override fun describeContents(): Int {
        return 0
    }

    companion object : Parceler<OfflineBonus> {
        override fun OfflineBonus.write(parcel: Parcel, flags: Int) {
            // reward is lateinit, so an unset reward is written as null instead of being read,
            // which would throw.
            parcel.writeValue(if (this::reward.isInitialized) reward else null)
            parcel.writeByte(if (isActive) 1 else 0)
        }

        override fun create(parcel: Parcel): OfflineBonus {
            val bonus = OfflineBonus()
            (parcel.readValue(OfflineBonusReward::class.java.classLoader) as OfflineBonusReward?)?.let { bonus.reward = it }
            bonus.isActive = parcel.readByte() != 0.toByte()
            return bonus
        }
    }
}
