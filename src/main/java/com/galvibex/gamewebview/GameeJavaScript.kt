/*
 * Sends controller and lifecycle events into the game by loading javascript: URLs that call the
 * page's gamee object. It also extracts scores from event URLs. Every sender does nothing when the
 * web view is null.
 */
package com.galvibex.gamewebview

import android.webkit.WebView

class GameeJavaScript {


    companion object {

        @JvmStatic
        fun sendUpEvent(webView: WebView?, btnName: String?) {
            // btnName is inserted unescaped between single quotes; a null name becomes the text
            // null, giving 'null'.
            webView?.loadUrl(String.format("javascript:gamee.controller.trigger('\$keyup', {button: '%s'})", btnName))
        }

        @JvmStatic
        fun sendDownEvent(webView: WebView?, btnName: String?) {
            webView?.loadUrl(String.format("javascript:gamee.controller.trigger('\$keydown', {button: '%s'})", btnName))
        }

        @JvmStatic
        fun sendTouchUpEvent(webView: WebView?, x: Double, y: Double) {
            // Coordinates use Double.toString, so 12.5 becomes 12.5 and 3.0 becomes 3.0 in the
            // script.
            webView?.loadUrl(String.format("javascript:gamee.controller.trigger('\$touchend', {position: {x: %s, y: %s}})", x.toString(), y.toString()))
        }

        @JvmStatic
        fun sendTouchDownEvent(webView: WebView?, x: Double, y: Double) {
            webView?.loadUrl(String.format("javascript:gamee.controller.trigger('\$touchstart', {position: {x: %s, y: %s}})", x.toString(), y.toString()))
        }

        @JvmStatic
        fun sendTouchMoveEvent(webView: WebView?, x: Double, y: Double) {
            webView?.loadUrl(String.format("javascript:gamee.controller.trigger('\$touchmove', {position: {x: %s, y: %s}})", x.toString(), y.toString()))
        }

        @JvmStatic
        fun sendChangeEvent(webView: WebView?, x: Double, y: Double) {
            webView?.loadUrl(String.format("javascript:gamee.controller.trigger('\$change', {position: {x: %s, y: %s}})", x.toString(), y.toString()))
        }

        @JvmStatic
        fun parseScore(url: String): String {
            val i = url.indexOf("/")
            if (i != -1) {
                return url.substring(url.indexOf("/") + 1)
            }
            return "0"
        }

        @JvmStatic
        fun sendResumeEvent(webView: WebView?) {
            // String.format with no arguments returns the text unchanged.
            webView?.loadUrl(String.format("javascript:gamee.onResume()"))
        }

        @JvmStatic
        fun sendRestartEvent(webView: WebView?) {
            webView?.loadUrl(String.format("javascript:gamee.onRestart()"))
        }

        @JvmStatic
        fun sendStopEvent(webView: WebView?) {
            webView?.loadUrl(String.format("javascript:gamee.onStop()"))
        }

        @JvmStatic
        fun sendPauseEvent(webView: WebView?) {
            webView?.loadUrl(String.format("javascript:gamee.onPause()"))
        }

        @JvmStatic
        fun sendUnPauseEvent(webView: WebView?) {
            webView?.loadUrl(String.format("javascript:gamee.onUnpause()"))
        }

        @JvmStatic
        fun unMuteGame(webView: WebView?) {
            webView?.loadUrl(String.format("javascript:gamee.onUnmute()"))
        }

        @JvmStatic
        fun muteGame(webView: WebView?) {
            webView?.loadUrl(String.format("javascript:gamee.onMute()"))
        }
    }
}
