/*
 * Holds the user's last withdrawal details as read by Gson: name, address, tax residency country,
 * account name and amount. Each field is nullable and starts as null, so a key missing from the
 * JSON stays null.
 */
package com.galvibex.android.feature.withdraw.model

import com.google.gson.annotations.SerializedName

class LastUserWithdrawDetail {
    @SerializedName("firstname")
    private val firstname: String? = null
    @SerializedName("lastname")
    private val lastname: String? = null
    @SerializedName("street")
    private val street: String? = null
    @SerializedName("city")
    private val city: String? = null
    @SerializedName("zipCode")
    private val zipCode: String? = null
    @SerializedName("taxResidencyCountry")
    private val taxResidencyCountry: String? = null
    @SerializedName("country")
    private val country: String? = null
    @SerializedName("accountName")
    private val accountName: String? = null
    /**
     * Amount in US cents, for example 1250 for 12.50 USD; Int? keeps a missing value apart from
     * zero.
     */
    @SerializedName("withdrawUsdCents")
    private val withdrawUsdCents: Int? = null

}
