package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.ServerError
import com.google.gson.annotations.SerializedName

/**
 * Envelope of the replies of the older RPC calls (ApiClient2): an error object when the call
 * failed. Subclasses add their "result".
 */
open class BaseRpcResponse {

    @SerializedName("error")
    var error: ServerError? = null

    /**
     * The user's progress as these replies report it (level, its title, experience).
     */
    class UserProgress {
        @SerializedName("level")
        var level: Int = 0

        @SerializedName("levelTitle")
        var levelTitle: String? = null

        @SerializedName("exp")
        var exp: Int = 0
    }
}
