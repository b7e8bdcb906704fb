package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Invites all the user's followers to a battle with one message each (battle.inviteAllFollowers); profileFollowers: the followers of the user's profile rather than of a group.
 */
class InviteAllFollowersRpcRequest(battleId: String, profileFollowers: Boolean, message: String) :
    BaseJsonRpcRequest(Params(battleId, profileFollowers, message)) {

    class Params(
        @SerializedName("battleId") val battleId: String,
        @SerializedName("profileFollowers") val profileFollowers: Boolean,
        @SerializedName("message") val message: String
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "battle.inviteAllFollowers"
}
