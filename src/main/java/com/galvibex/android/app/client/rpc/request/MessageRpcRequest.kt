package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Sends a message (group.sendMessage) into a group, or, without a group, into the one-to-one
 * conversation with targetUserId (the server opens it on the first message). type is the message's
 * kind as BaseMessage names it ("text", "game", "battle", ...); text, gameId and battleId are what
 * that kind carries.
 */
class MessageRpcRequest @JvmOverloads constructor(
    groupId: Int?,
    targetUserId: Int?,
    type: String,
    text: String?,
    gameId: Int? = null,
    battleId: String? = null
) : BaseJsonRpcRequest(Params(groupId, targetUserId, type, text, gameId, battleId)) {

    class Params(
        @SerializedName("groupId") val groupId: Int?,
        @SerializedName("targetUserId") val targetUserId: Int?,
        @SerializedName("type") val type: String,
        @SerializedName("text") val text: String?,
        @SerializedName("gameId") val gameId: Int?,
        @SerializedName("battleId") val battleId: String?
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod() = "group.sendMessage"
}
