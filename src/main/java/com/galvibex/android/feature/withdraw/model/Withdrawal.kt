/*
 * Withdrawal entry read by Gson, holding an amount in US cents and a creation value.
 */
package com.galvibex.android.feature.withdraw.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
class Withdrawal : Parcelable, Serializable {

    @SerializedName(value = "usdCents")
    private var usdCents: Int = 0

    /**
     * Reading this before Gson sets it throws UninitializedPropertyAccessException.
     */
    @SerializedName(value = "created")
    lateinit var created: String
}
