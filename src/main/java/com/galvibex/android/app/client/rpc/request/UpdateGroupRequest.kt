package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Changes a group's picture (the uploaded file's key), name, description and whether members may write (group.update); null leaves a field as it is.
 */
class UpdateGroupRequest(groupId: Int, imageKey: String?, name: String?, description: String?, messagesAllowed: Boolean) :
    BaseJsonRpcRequest(Params(groupId, imageKey, name, description, messagesAllowed)) {

    class Params(
        @SerializedName("groupId") val groupId: Int,
        @SerializedName("imageKey") val imageKey: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("messagesAllowed") val messagesAllowed: Boolean
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.update"
}
