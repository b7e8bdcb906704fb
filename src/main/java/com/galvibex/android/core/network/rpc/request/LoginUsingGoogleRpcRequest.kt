/*
 * Builds the user.authentication.loginUsingGoogle JSON-RPC call from a token, an optional referral
 * code and optional campaign tags. The companion invoke folds the three utm values into a Metadata
 * object and picks which of the two params shapes to send, always with the request id
 * LoginUsingGoogleRpcRequest.
 */
package com.galvibex.android.core.network.rpc.request

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class LoginUsingGoogleRpcRequest(params: BaseJsonRpcRequest.Params?, requestId: String?) : BaseJsonRpcRequest(params, requestId) {

    override fun getMethod(): String =
        "user.authentication.loginUsingGoogle"

    class Params(
        @SerializedName("token")
        val token: String?,
        @SerializedName("referralCode")
        val referralCode: String? = null,
        @SerializedName("metadata")
        val metadata: Metadata? = null,
    ) : BaseJsonRpcRequest.Params()

    /**
     * Params without the metadata field; invoke uses it when none of the utm values is set.
     */
    class ParamsWithoutMetadata(
        @SerializedName("token")
        val token: String?,
        @SerializedName("referralCode")
        val referralCode: String? = null,
    ) : BaseJsonRpcRequest.Params()

    /**
     * Groups the three campaign tags under utm_ keys; invoke builds one only when at least one tag
     * is non-null.
     */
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
         * Lets callers write LoginUsingGoogleRpcRequest(token, ...) to get a request. For example,
         * utmSource = "ads" with the other two null gives Metadata("ads", null, null) inside
         * Params, while all three null gives ParamsWithoutMetadata.
         */
        operator fun invoke(
            token: String?,
            referralCode: String? = null,
            utmSource: String? = null,
            utmMedium: String? = null,
            utmCampaign: String? = null,
        ) =
            (if (utmSource == null && utmMedium == null && utmCampaign == null) null
            else Metadata(
                utmSource = utmSource,
                utmMedium = utmMedium,
                utmCampaign = utmCampaign,
            )).let {
                // it is null exactly when all three utm values are null.
                if (it != null)
                    LoginUsingGoogleRpcRequest(
                        params = Params(
                            token = token,
                            referralCode = referralCode,
                            metadata = it,
                        ),
                        requestId = "LoginUsingGoogleRpcRequest"
                    )
                else
                    LoginUsingGoogleRpcRequest(
                        params = ParamsWithoutMetadata(
                            token = token,
                            referralCode = referralCode,
                        ),
                        requestId = "LoginUsingGoogleRpcRequest"
                    )
            }
    }
}
