package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.profile.NewApiProfile
import com.google.gson.annotations.SerializedName

/**
 * Reply to user.get: the result is the user's profile itself.
 */
class GetUserRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: NewApiProfile? = null
}
