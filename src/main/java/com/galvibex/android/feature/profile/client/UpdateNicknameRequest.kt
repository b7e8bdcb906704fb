package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName
import java.util.Locale

class UpdateNicknameRequest(params: Params) : BaseJsonRpcRequest(params, null) {

    override fun getMethod(): String =
        "user.updateProfile"

    /**
     * Defaults are read from the device locale when built. Language is the locale's language code,
     * e.g. "en".
     */
    class Params(
        @SerializedName("nickname")
        val nickname: String,

        @SerializedName("platform")
        val platform: String = "android",

        @SerializedName("language")
        val language: String = Locale.getDefault().language,

        @SerializedName("country")
        val country: String = Locale.getDefault().country
    ) : BaseJsonRpcRequest.Params()
}
