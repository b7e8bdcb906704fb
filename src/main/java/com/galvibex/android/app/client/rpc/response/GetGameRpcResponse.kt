/*
 * Maps a reply whose result wraps a single NewGame.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.NewGame
import com.google.gson.annotations.SerializedName

class GetGameRpcResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Reading game when the reply lacked it throws UninitializedPropertyAccessException.
         */
        @SerializedName("game")
        lateinit var game: NewGame
    }
}
