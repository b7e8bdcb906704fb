/*
 * Builds the user.authentication.loginUsingSinch call from a sinchId and a referral code. It picks
 * one of two params classes depending on whether registration metadata is supplied.
 */
package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.app.model.RegistrationMetadata
import com.google.gson.annotations.SerializedName

class LoginUsingSinchRpcRequest(sinchId: String?, referralCode: String?, metadata: RegistrationMetadata?) :
        BaseJsonRpcRequest(if(metadata != null) Params(sinchId, referralCode, metadata) else ParamsWithoutMetadata(sinchId, referralCode)) {

    class Params(
            @SerializedName("sinchId")
            var sinchId: String? = null,
            @SerializedName("referralCode")
            val referralCode: String? = null,
            @SerializedName("metadata")
            var metadata: RegistrationMetadata? = null) : BaseJsonRpcRequest.Params()
    /**
     * Has the same two keys as Params minus metadata, so any change to a shared key must be made
     * in both classes.
     */
    class ParamsWithoutMetadata(
            @SerializedName("sinchId")
            var sinchId: String? = null,
            @SerializedName("referralCode")
            val referralCode: String? = null) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return "user.authentication.loginUsingSinch"
    }
}
