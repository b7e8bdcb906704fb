package com.galvibex.android.app.util

import android.util.Log

/** Debug lines of the game bridge (the messages to and from the web game), under the tag "Game". */
object LogHolder {
    private const val TAG = "Game"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun log(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }
}
