package com.galvibex.android.app.client.rpc.request

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

/** A page of the user's activity notifications (the inbox), newest first. */
class NotificationsRequest(pagination: Pagination) : BaseJsonRpcRequest(Params(pagination)) {

    class Params(
        @SerializedName("pagination")
        val pagination: Pagination
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String = "notification.getNotifications"
}
