/*
 * Builds the group.declineInvitation JSON-RPC call, sending the group id under the groupId key.
 * Unlike some sibling requests, it passes no request id to the base class.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Decline invitation to join group.
 */
class DeclineInvitationRpcRequest(groupId: Int) :
        BaseJsonRpcRequest(DeclineInvitationParams(groupId)) {

    class DeclineInvitationParams(
            @SerializedName("groupId")
            val groupId: Int
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String {
        return "group.declineInvitation"
    }
}
