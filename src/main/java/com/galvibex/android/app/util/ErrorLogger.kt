package com.galvibex.android.app.util

import android.util.Log

/** Unexpected states and failures, written to the log as errors under the tag "ErrorLogger". */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun log(error: Any?) {
        if (error is Throwable) Log.e(TAG, error.message ?: error.toString(), error) else Log.e(TAG, error.toString())
    }

    @JvmStatic
    fun invalidShopItemType() = log("Invalid shop item type")

    @JvmStatic
    fun invalidRequestId(requestId: Int?) = log("Invalid request id: $requestId")

    @JvmStatic
    fun invalidBatchApiResponse(type: Class<*>?) = log("Invalid batch API response: ${type?.name}")
}
