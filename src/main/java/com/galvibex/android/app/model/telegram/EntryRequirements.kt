/*
 * Holds entry conditions, here just an optional referral requirement, filled by Gson from JSON and
 * passable as Parcelable or Serializable.
 */
package com.galvibex.android.app.model.telegram

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
class EntryRequirements(
    @SerializedName("referral")
    var referral: ReferralRequirement?,
) : Parcelable, Serializable {

    companion object {
        fun getTestInstance(): EntryRequirements = EntryRequirements(ReferralRequirement.getTestInstance())
    }
}
