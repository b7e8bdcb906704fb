/*
 * "user.updateProfile" request that toggles push notifications, nesting the flag so the params
 * read {"pushSettings": {"pushAllowed": ...}}.
 */
package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.google.gson.annotations.SerializedName

class UpdatePushNotificationsRequest(params: Params) : BaseJsonRpcRequest(params = params, id = null) {

    override fun getMethod(): String =
        "user.updateProfile"

    class Params(
        @SerializedName("pushSettings")
        val pushSettings: PushSettings
    ) : BaseJsonRpcRequest.Params()

    /**
     * Plain nested object; unlike Params, it does not extend BaseJsonRpcRequest.Params.
     */
    class PushSettings(
        @SerializedName("pushAllowed")
        val pushAllowed: Boolean
    )
}
