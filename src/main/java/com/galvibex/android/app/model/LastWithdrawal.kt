/*
 * Withdrawal record read through Gson, holding a timestamp, an amount in USD cents, status text
 * and a note. Its type property maps the status text onto the Type enum.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class LastWithdrawal : Parcelable, Serializable {
    @SerializedName("modifiedTimestamp")
    var modifiedTimestamp: String = ""
    @SerializedName("usdCents")
    var usdCents: Int = 0
    @SerializedName("status")
    var status: String = ""
    @SerializedName("note")
    var note: String = ""

    /**
     * Matches are exact and case-sensitive. Any other status falls through to PENDING, including
     * an empty string or "Paid".
     */
    val type: Type
        get() {
            if (TextUtils.equals(status, "complete")) {
                return Type.COMPLETE
            } else if (TextUtils.equals(status, "cancelled")) {
                return Type.CANCELED
            } else if (TextUtils.equals(status, "paid")) {
                return Type.PAID
            } else if (TextUtils.equals(status, "cancelledUserBanned")) {
                return Type.CANCELED_BY_USER_BANNED
            }  else {
                return Type.PENDING
            }
        }

    enum class Type {
        PENDING, COMPLETE, CANCELED, PAID ,CANCELED_BY_USER_BANNED
    }


}
