package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName

/**
 * The error object of an old-API reply: a numeric code and a message.
 */
class ServerError {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    var message: String? = null
}
