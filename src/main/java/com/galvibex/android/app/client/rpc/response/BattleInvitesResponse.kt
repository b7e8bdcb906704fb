package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.Profile
import com.google.gson.annotations.SerializedName

/** Reply to battle.getUsersForInvitation: a page of users the player can invite to the battle. */
class BattleInvitesResponse : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result = Result()

    fun getUsers(): List<Profile> = result.users

    class Result {
        @SerializedName("users")
        var users: List<Profile> = ArrayList()
    }
}
