package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Creates a private group of the user's (group.create) with the given name.
 */
class CreateGroupRpcRequest(name: String) :
    BaseJsonRpcRequest(Params(name)) {

    class Params(
        @SerializedName("name") val name: String
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.create"
}
