/*
 * Carries a referral requirement as two server-provided counts, minUsers and remainingUsers, with
 * no check linking them; Gson maps the JSON names shown, and Parcelize generates the parceling.
 */
package com.galvibex.android.app.model.telegram

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
class ReferralRequirement(
    @SerializedName("minUsers")
    var minUsers: Int,
    @SerializedName("remainingUsers")
    var remainingUsers: Int,
) : Parcelable, Serializable {

    companion object {
        fun getTestInstance(): ReferralRequirement =
            ReferralRequirement(minUsers = 5, remainingUsers = 3)
    }
}
