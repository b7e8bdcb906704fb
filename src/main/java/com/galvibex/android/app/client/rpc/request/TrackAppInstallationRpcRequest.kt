/*
 * Builds the app.trackAppInstallation call: the constructor's four values go into Params, whose
 * SerializedName keys name the JSON fields, and REQUEST_ID is passed to the base request as its
 * second argument.
 */
package com.galvibex.android.app.client.rpc.request

import com.google.gson.annotations.SerializedName

/**
 * Reports where the install came from: the install referrer with its click and install-begin times.
 */
class TrackAppInstallationRpcRequest(advertisingId: String, installReferrer: String?, referrerClickTime: String?, installBeginTime: String?) : BaseJsonRpcRequest(Params(advertisingId, installReferrer, referrerClickTime, installBeginTime), REQUEST_ID) {

    /**
     * A fixed string rather than one read from the class, so it stays the same even if the class
     * is renamed.
     */
    companion object {
        const val REQUEST_ID = "TrackAppInstallationRpcRequest"
    }

    override fun getMethod(): String = "app.trackAppInstallation"

    class Params(
        @SerializedName("advertisingId") var advertisingId: String,
        @SerializedName("installReferrer") var installReferrer: String?,
        @SerializedName("referrerClickTime") var referrerClickTime: String?,
        @SerializedName("installBeginTime") var installBeginTime: String?
    ) : BaseJsonRpcRequest.Params()
}
