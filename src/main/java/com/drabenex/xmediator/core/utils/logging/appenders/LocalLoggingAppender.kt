package com.drabenex.xmediator.core.utils.logging.appenders

import android.util.Log
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Level

/**
 * Writes log lines to logcat under the tag "XMediator". All instances are equal, so adding a
 * second one to the logger keeps a single appender.
 */
class LocalLoggingAppender : LoggingAppender {

    override fun sendLog(category: Category, level: Level, message: () -> String) {
        val text = "[${category.value}] ${message()}"
        when (level) {
            Level.DEBUG -> Log.d(TAG, text)
            Level.INFO -> Log.i(TAG, text)
            Level.WARN -> Log.w(TAG, text)
            Level.ERROR -> Log.e(TAG, text)
        }
    }

    override fun equals(other: Any?): Boolean = other is LocalLoggingAppender

    override fun hashCode(): Int = TAG.hashCode()

    private companion object {
        const val TAG = "XMediator"
    }
}
