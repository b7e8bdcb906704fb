/*
 * Builds the request that reports whether a social notification identified by its UUID was opened
 * or dismissed.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

class TrackSocialNotificationRpcRequest(notificationUuid: String, status: String)
    : BaseJsonRpcRequest(Params(notificationUuid, status)) {

    companion object {
        /**
         * Status strings for the constructor's status argument, which itself accepts any String.
         */
        val STATUS_OPENED = "opened"
        val STATUS_DISMISSED = "dismissed"
    }

    class Params(
        @SerializedName("notificationUuid")
        val notificationUuid: String,
        @SerializedName("status")
        val status: String,
    ) : BaseJsonRpcRequest.Params()

    override fun getMethod(): String =
        "notification.trackSocialNotification"
}
