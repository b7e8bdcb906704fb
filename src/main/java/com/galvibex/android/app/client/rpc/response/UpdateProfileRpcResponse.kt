/*
 * Holds the Gson-mapped reply to a profile update, with the updated profile and new API tokens,
 * read only through getNewUser and getTokens.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.core.model.NewApiTokens
import com.galvibex.android.app.model.profile.NewApiProfile
import com.google.gson.annotations.SerializedName

class UpdateProfileRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    private var result: NewUserResult? = null

    class NewUserResult : com.galvibex.android.core.network.rpc.BaseJsonRpcResponse.Result() {
        @SerializedName("tokens")
        var tokens: NewApiTokens? = null
            /**
             * Private setters leave Gson's reflection as the only writer.
             */
            private set

        @SerializedName("user")
        var user: NewApiProfile? = null
            private set
    }

    /**
     * Throws NullPointerException when the JSON had no result key.
     */
    fun getNewUser(): NewApiProfile? = result!!.user

    fun getTokens(): NewApiTokens? = result!!.tokens
}
