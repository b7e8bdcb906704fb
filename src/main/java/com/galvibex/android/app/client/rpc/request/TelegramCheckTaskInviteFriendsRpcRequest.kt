/*
 * Builds the invited-friends task check, which needs only the task id.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class TelegramCheckTaskInviteFriendsRpcRequest(
    taskId: Int
) : BaseJsonRpcRequest(Params(taskId), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "TelegramCheckTaskInviteFriendsRpcRequest"
    }

    class Params(
        @SerializedName("taskId")
        var taskId: Int
    ) : BaseJsonRpcRequest.Params()

    /**
     * The method string reads "invitedFriends", unlike the class's "InviteFriends" spelling, so
     * renaming the class must leave it as is.
     */
    override fun getMethod(): String =
        "telegram.checkTask.invitedFriends"
}
