/*
 * Gson maps the reply's "result" object into Result, whose friends list holds UserFoundByPhone
 * entries.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.UserFoundByPhone
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class FindFriendsByPhoneRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * The list starts empty, so a reply without "friends" still gives an empty list, not null.
         */
        @SerializedName("friends")
        var friends = ArrayList<UserFoundByPhone>()
    }
}
