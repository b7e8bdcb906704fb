package com.galvibex.android.feature.cards.client

import com.galvibex.android.core.model.NewGame
import com.galvibex.android.core.model.cards.AvatarData
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.google.gson.annotations.SerializedName

class AvatarGetRpcResponse : BaseJsonRpcResponse() {
    /**
     * Gson fills this field by reflection; it stays null when the reply carries no result.
     */
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("avatar")
        var avatar: AvatarData? = null

        @SerializedName("visualiserGame")
        var visualiserGame: NewGame? = null
    }
}
