/*
 * Gson fills these classes from the avatar fetch reply. "result" holds the "avatar" data and a
 * "visualiserGame" NewGame, and each stays null when its key is absent from the JSON.
 */
package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.AvatarData
import com.galvibex.android.app.model.NewGame
import com.google.gson.annotations.SerializedName

class AvatarGetRpcResponse : BaseJsonRpcResponse() {
    @SerializedName("result")
    var result: AvatarGetRpcResponse.Result? = null

    class Result {

        @SerializedName("avatar")
        var avatar: AvatarData? = null

        @SerializedName("visualiserGame")
        var visualiserGame: NewGame? = null

    }
}
