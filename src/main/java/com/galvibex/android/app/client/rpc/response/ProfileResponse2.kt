package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.profile.NewApiProfile
import com.google.gson.annotations.SerializedName

/**
 * Reply to the older profile update and sign-up calls: the user's profile as the server keeps it.
 */
class ProfileResponse2 : BaseRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    /** The profile of the reply; null when the reply has no result. */
    fun getUser(): NewApiProfile? = result?.user

    /** The same profile, under the name the sign-up screens read it by. */
    fun getProfile(): NewApiProfile? = result?.user

    class Result {
        @SerializedName("user")
        var user: NewApiProfile? = null
    }
}
