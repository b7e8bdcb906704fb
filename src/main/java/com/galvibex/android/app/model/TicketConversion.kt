/*
 * Gson fills the ticket conversion settings from JSON. These are limits, an availability flag, an
 * amount already converted and a rate; numeric keys that are missing stay 0.
 */
package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName

class TicketConversion {
    @SerializedName("minimumTicketsForConversion")
    var minimumTicketsForConversion: Int = 0

    @SerializedName("available")
    var available: Boolean = false

    @SerializedName("maxUserConvertedUsdCents")
    var maxUserConvertedUsdCents: Int = 0

    @SerializedName("userConvertedUsdCents")
    var userConvertedUsdCents: Int = 0

    /**
     * Nullable, so a missing rate gives null instead of 0.0, and callers must handle that case.
     */
    @SerializedName("usdToTicketsConversionRatio")
    var usdToTicketsConversionRatio: Double? = null

    /**
     * Kept as the raw string from JSON and not parsed here.
     */
    @SerializedName("resetTimestamp")
    var resetTimestamp: String? = null
}
