/*
 * Holds a withdrawal's cent amount and creation text from JSON; reading created before it is set
 * throws.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
class Withdrawal : Parcelable, Serializable {
    @SerializedName("usdCents") var usdCents: Int = 0
    @SerializedName("created") lateinit var created: String

    override fun describeContents(): Int {
        return 0
    }

}
