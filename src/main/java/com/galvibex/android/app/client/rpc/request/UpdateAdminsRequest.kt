package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Gives admin rights to the users of add and takes them from the users of remove (group.updateAdmins).
 */
class UpdateAdminsRequest(groupId: Int, add: List<Int>?, remove: List<Int>?) :
    BaseJsonRpcRequest(Params(groupId, add, remove)) {

    class Params(
        @SerializedName("groupId") val groupId: Int,
        @SerializedName("add") val add: List<Int>?,
        @SerializedName("remove") val remove: List<Int>?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.updateAdmins"
}
