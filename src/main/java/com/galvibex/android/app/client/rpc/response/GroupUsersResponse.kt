package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.chat.GroupUser
import com.google.gson.annotations.SerializedName

/** Reply to group.getUsers: a page of the group's users with their memberships. */
class GroupUsersResponse : BaseRpcResponse() {

    @SerializedName("result")
    var data: Data? = null

    class Data {
        @SerializedName("users")
        var users: ArrayList<GroupUser> = ArrayList()
    }
}
