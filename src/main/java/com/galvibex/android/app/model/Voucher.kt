package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName

/**
 * A voucher the user won: its code to copy, and the token reward it is worth in cents.
 */
class Voucher {
    @SerializedName("code")
    var code: String? = null

    var rewardGmeeTokenCents: Int = 0
}
