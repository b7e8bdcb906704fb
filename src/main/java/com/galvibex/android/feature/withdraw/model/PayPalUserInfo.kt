/*
 * Holds the user's saved PayPal payout profile as read from JSON.
 * WithdrawFormState.fromPayPalUserInfo copies its public fields into a form state.
 */
package com.galvibex.android.feature.withdraw.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
class PayPalUserInfo : Parcelable, Serializable {
        @SerializedName("firstname")
        val firstname: String? = null
        @SerializedName("lastname")
        val lastname: String? = null
        /**
         * Private and never read by the form state, which has no birth date field.
         */
        @SerializedName("birthDate")
        private val birthDate: String? = null
        @SerializedName("street")
        val street: String? = null
        @SerializedName("city")
        val city: String? = null
        @SerializedName("zipCode")
        val zipCode: String? = null
        @SerializedName("country")
        val country: String? = null
        /**
         * Defaults to empty rather than null; the form copies it into paypalEmail.
         */
        @SerializedName("accountName")
        val accountName: String = ""

        /**
         * Stays true when the JSON has no such key.
         */
        @SerializedName("withdrawEnabled")
        val withdrawEnabled: Boolean = true
}
