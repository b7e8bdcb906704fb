/*
 * Describes the most recent withdrawal, read from JSON by Gson and passable through a Parcel or
 * Java serialization. The raw status text stays private and is exposed only through the derived
 * type.
 */
package com.galvibex.android.feature.withdraw.model

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
class LastWithdrawal : Parcelable, Serializable {

    @SerializedName("usdCents")
    val usdCents: Int = 0
    @SerializedName("status")
    private val status: String = ""
    @SerializedName("modifiedTimestamp")
    val modifiedTimestamp: String = ""
    @SerializedName("note")
    val note: String = ""

    /**
     * Worked out again on each read with exact, case-sensitive matches, so "Complete", the empty
     * default or any unknown status all give PENDING.
     */
    val type: Type
        get() {
            return when {
                TextUtils.equals(status, "complete") -> Type.COMPLETE
                // The JSON spells it "cancelled" while the enum uses CANCELED.
                TextUtils.equals(status, "cancelled") -> Type.CANCELED
                TextUtils.equals(status, "paid") -> Type.PAID
                TextUtils.equals(status, "cancelledUserBanned") -> Type.CANCELED_BY_USER_BANNED
                else -> Type.PENDING
            }
        }

    enum class Type {
        PENDING, COMPLETE, CANCELED, PAID, CANCELED_BY_USER_BANNED
    }

}
