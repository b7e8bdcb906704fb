package com.drabenex.xmediator.core.utils

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] and gives its value, or null when it throws: a failing optional step (e.g. reading
 * the local stats store) is logged and skipped instead of failing its caller. Inline, so the block
 * may suspend; a coroutine's cancellation is not caught.
 */
inline fun <T> safeCall(block: () -> T): T? =
    try {
        block()
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        XMediatorLogger.warning(Category.default) { "Skipped after error: $throwable" }
        null
    }
