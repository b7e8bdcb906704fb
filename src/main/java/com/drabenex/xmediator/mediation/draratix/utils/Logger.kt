package com.drabenex.xmediator.mediation.draratix.utils

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

private val DRARATIX_CATEGORY = Category("NW-DRARATIX")

/** Logs under the DraraTix category, the receiver (e.g. "Banner") leading the message. */
internal fun String.logDebug(message: () -> String) = XMediatorLogger.debug(DRARATIX_CATEGORY) { "$this - ${message()}" }

internal fun String.logInfo(message: () -> String) = XMediatorLogger.info(DRARATIX_CATEGORY) { "$this - ${message()}" }

internal fun String.logWarn(message: () -> String) = XMediatorLogger.warning(DRARATIX_CATEGORY) { "$this - ${message()}" }
