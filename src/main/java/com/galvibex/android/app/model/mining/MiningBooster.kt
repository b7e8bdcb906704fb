/*
 * Models one booster offer read from JSON by Gson and passable through Parcelable or Serializable;
 * the server's type string is stored raw and mapped to an enum on each read.
 */
package com.galvibex.android.app.model.mining

import android.os.Parcelable
import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class MiningBooster(@SerializedName("durationMinutes") var durationMinutes: Int,
                    @SerializedName("multiplier") var multiplier: Double,
                    @SerializedName("type") private var rawType: String,
                    @SerializedName("costVirtualToken") var costVirtualToken: VirtualToken?,
                    @SerializedName("enabled") var enabled: Boolean) : Parcelable, Serializable {

    enum class Type {
        ADS, CURRENCY, UNKNOWN
    }


    /**
     * Recomputed on every access, so setType takes effect at once; matching is case-sensitive, so
     * "Ads" gives UNKNOWN.
     */
    val type: Type
        get() = when (rawType) {
            "ads" -> Type.ADS
            "currency" -> Type.CURRENCY
            else -> Type.UNKNOWN
        }

    // Raw type string as received from the server
    val typeValue: String
        get() = rawType

    fun setType(type: String) {
        rawType = type
    }

    /**
     * False for an unrecognised type even when enabled is true.
     */
    val isEnabled
        get() = enabled && type != Type.UNKNOWN
}
