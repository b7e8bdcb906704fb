package com.drabenex.xmediator.core.utils.logging.appenders

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Level

/**
 * Receives every log call of [com.drabenex.xmediator.core.utils.logging.XMediatorLogger]; the
 * message is built only if the appender evaluates it.
 */
interface LoggingAppender {
    fun sendLog(category: Category, level: Level, message: () -> String)
}
