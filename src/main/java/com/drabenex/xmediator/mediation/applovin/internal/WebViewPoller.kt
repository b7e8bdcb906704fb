/*
 * Runs a repeating check on the main thread that finds the ad WebView, reads its HTML and turns it
 * into a CreativeType. It first tries the WebView already stored in AppLovinWebViewInjector, then
 * the view it was built with, and then searches the current activity's view tree. A WebView found
 * by the search is stored in the injector, so later checks skip the search. A new classification
 * is written both here and to ClassificationState before callback is invoked.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.webkit.WebView
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference

/**
 * Polling loop that looks up the ad WebView, classifies its HTML and reports
 * each new classification to [callback]. Reschedules itself while the injector is started.
 */
internal class WebViewPoller(
    private val view: WebView?,
    private val logTag: Category,
    private val zoneId: String,
    private val callback: (CreativeType) -> Unit,
) : Runnable {
    /**
     * Holds the last classification that was not UNKNOWN; a later UNKNOWN never replaces it.
     */
    var classification: CreativeType? = null

    override fun run() {
        // Returning before the postDelayed at the end is what ends the loop once the injector is
        // stopped.
        if (!AppLovinWebViewInjector.started) {
            return
        }

        var wv: WebView? = AppLovinWebViewInjector.webViewRef?.get() ?: view
        // Fallback: search the activity's decor view when no WebView is known.
        if (wv == null) {
            val act = AppLovinWebViewInjector.activityRef?.get()
            val root = act?.window?.decorView
            if (root != null) {
                val found = AppLovinWebViewInjector.findWebView(root)
                if (found != null) {
                    AppLovinWebViewInjector.webViewRef = WeakReference(found)
                    XMediatorLogger.debug(logTag) { describeViewMessage(zoneId, found) }
                    wv = found
                }
            }
        }

        // Stays UNKNOWN when no WebView is found or its HTML is null or empty.
        var bestCls: CreativeType = CreativeType.UNKNOWN
        if (wv != null) {
            val html = AppLovinWebViewInjector.extractHtml(wv)
            if (!html.isNullOrEmpty()) {
                bestCls = AppLovinWebViewInjector.classifyHtml(html, logTag, zoneId)
                XMediatorLogger.debug(logTag) { htmlMessage(zoneId, html, bestCls) }
            } else {
                XMediatorLogger.debug(logTag) { notAvailableMessage(zoneId) }
            }
        }

        // Fires only on a change. For example, ticks that yield UNKNOWN, A, A, B, UNKNOWN call
        // callback twice: once for A and once for B.
        if (bestCls != CreativeType.UNKNOWN && bestCls != classification) {
            classification = bestCls
            ClassificationState.classification = bestCls
            callback(bestCls)
        }

        // Schedules the next check 1500 ms later; if mainHandler is null, no further check is
        // scheduled.
        AppLovinWebViewInjector.mainHandler?.postDelayed(this, 1500L)
    }

    companion object {
        private fun describeViewMessage(
            zoneId: String,
            view: WebView,
        ) = "$zoneId - Found WebView class=${view.javaClass.name} url=${view.url}"

        private fun htmlMessage(
            zoneId: String,
            html: String,
            classified: CreativeType,
        ) = "$zoneId - HTML len=${html.length} classified=$classified"

        private fun notAvailableMessage(zoneId: String) = "$zoneId - HTML not available yet"
    }
}
