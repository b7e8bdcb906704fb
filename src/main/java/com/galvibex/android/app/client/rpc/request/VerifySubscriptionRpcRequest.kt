/*
 * Submits a purchase token and product id to "user.subscribe". The service is always GOOGLE, and
 * productId travels under the "subscriptionId" key.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class VerifySubscriptionRpcRequest(token: String, productId: String) :
    BaseJsonRpcRequest(Params(GOOGLE, token, productId)) {

    override fun getMethod(): String = "user.subscribe"

    class Params(
        @SerializedName("subscriptionService") var subscriptionService: String,
        @SerializedName("token") var token: String,
        @SerializedName("subscriptionId") var subscriptionId: String
    ) :
        BaseJsonRpcRequest.Params()

    companion object {
        /**
         * The fixed service name sent with every request built here.
         */
        val GOOGLE = "google-play"
    }
}
