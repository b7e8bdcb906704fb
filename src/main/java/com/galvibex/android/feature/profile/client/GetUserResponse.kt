/*
 * Reply to GetUserRequest. Gson fills result with a NewApiProfile and leaves it null when the
 * reply has no "result".
 */
package com.galvibex.android.feature.profile.client

import com.galvibex.android.core.model.profile.NewApiProfile
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class GetUserResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: NewApiProfile? = null
}
