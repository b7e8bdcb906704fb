/*
 * Builds the JSON-RPC request that registers an anonymous user, with Gson using the SerializedName
 * keys. The companion invoke reads the default locale, wraps the three utm values in Metadata, and
 * packs them into Params with a fixed platform string and an optional referral code. It then hands
 * these Params to the constructor.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName
import java.util.Locale

class RegisterAnonymousUserRpcRequest(
    params: BaseJsonRpcRequest.Params,
    requestId: String,
) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod() = "user.authentication.registerAnonymousUser"

    class Params(
        @SerializedName("platform")
        val platform: String,
        @SerializedName("language")
        val language: String,
        @SerializedName("country")
        val country: String,
        @SerializedName("referralCode")
        val referralCode: String? = null,
        @SerializedName("metadata")
        val metadata: Metadata? = null
    ) : BaseJsonRpcRequest.Params()

    class Metadata(
        @SerializedName("utm_source")
        val utmSource: String? = null,
        @SerializedName("utm_medium")
        val utmMedium: String? = null,
        @SerializedName("utm_campaign")
        val utmCampaign: String? = null,
    )

    companion object {
        /**
         * Lets callers write RegisterAnonymousUserRpcRequest(...) with only optional arguments.
         * Language and country are read from the default locale at call time rather than passed
         * in.
         */
        operator fun invoke(
            referralCode: String? = null,
            utmSource: String? = null,
            utmMedium: String? = null,
            utmCampaign: String? = null,
        ): RegisterAnonymousUserRpcRequest {
            // ISO 639 language code of the default locale
            val language = Locale.getDefault().language
            val country = Locale.getDefault().country

            // Built even when all three utm values are null, so metadata here is never null even
            // though Params allows it.
            val metadata = Metadata(
                utmSource,
                utmMedium,
                utmCampaign
            )

            val params = Params(
                "app-android",
                language,
                country,
                referralCode,
                metadata
            )

            // The request id reuses the method name string.
            return RegisterAnonymousUserRpcRequest(
                params,
                "user.authentication.registerAnonymousUser"
            )
        }
    }
}
