package com.drabenex.xmediator.mediation.google_ads.utils

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

/** The Google Ads adapters' log, under one category; messages are built only when logged. */
class GoogleLogger(private val category: Category = Category("NW-GOOGLE-ADS")) {
    fun debug(message: () -> String) = XMediatorLogger.debug(category, message)
    fun info(message: () -> String) = XMediatorLogger.info(category, message)
    fun warning(message: () -> String) = XMediatorLogger.warning(category, message)
    fun error(message: () -> String) = XMediatorLogger.error(category, message)
}
