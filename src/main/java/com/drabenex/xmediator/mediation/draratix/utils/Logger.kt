/*
 * Sends the DraraTix adapters' debug, info and warning messages to XMediatorLogger under one
 * category, each message prefixed with the caller's tag.
 */
package com.drabenex.xmediator.mediation.draratix.utils

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

private val DRARATIX_CATEGORY = Category("NW-DRARATIX")

/** Logs under the DraraTix category, the tag (e.g. "Banner") leading the message. */
internal fun logDebug(tag: String, message: () -> String) = XMediatorLogger.debug(DRARATIX_CATEGORY) { "$tag - ${message()}" }

/**
 * Same "tag - message" format as logDebug, at info level.
 */
internal fun logInfo(tag: String, message: () -> String) = XMediatorLogger.info(DRARATIX_CATEGORY) { "$tag - ${message()}" }

/**
 * Same format again, sent through XMediatorLogger.warning.
 */
internal fun logWarn(tag: String, message: () -> String) = XMediatorLogger.warning(DRARATIX_CATEGORY) { "$tag - ${message()}" }
