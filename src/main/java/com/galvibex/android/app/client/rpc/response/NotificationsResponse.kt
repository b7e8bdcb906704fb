package com.galvibex.android.app.client.rpc.response

import com.galvibex.android.app.model.NewNotification
import com.google.gson.annotations.SerializedName

/** The reply to NotificationsRequest: one page of notifications (empty past the last one). */
class NotificationsResponse : BaseJsonRpcResponse() {

    @SerializedName("result")
    var data: NotificationsResult? = null

    class NotificationsResult {
        @SerializedName("notifications")
        var notifications: List<NewNotification> = mutableListOf()
    }
}
