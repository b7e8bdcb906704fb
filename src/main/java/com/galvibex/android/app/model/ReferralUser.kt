/*
 * A referred user's profile and whether a referral discount applies to them.
 */
package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class ReferralUser : Parcelable {
    @SerializedName("user") var user: NewProfile? = null
    @SerializedName("hasReferralDiscount") var hasReferralDiscount: Boolean = false

}
