package com.galvibex.gamewebview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Locale

class GameWebView(context: Context, attr: AttributeSet?) : WebView(context, attr) {
    /**
     * Read only when configure builds the user agent, so set it before calling configure.
     */
    private var appVersionName = "1.0.0"

    /**
     * For example, version 2.3.1 gives "Gamee/2.3.1".
     */
    private fun getUserAgent() = String.format(Locale.ENGLISH, "Gamee/%s", appVersionName)

    fun setAppVersionName(versionName: String) {
        appVersionName = versionName
    }

    /**
     * Receives each incoming bridge message, prefixed "<-" by GameCallback.
     */
    var gameEventListener: Callback? = null

    fun setCallback(callback: Callback?) {
        gameEventListener = callback
    }

    /** The web view's settings for a game session (configure, with the listener set apart). */
    fun createGameSession() {
        // Passing null also removes any listener set earlier.
        configure(null)
    }

    interface Callback {
        fun incomeMessage(message: String)
    }

    /**
     * WebStorage and CookieManager are process-wide, so this also erases data used by other
     * WebViews; flush writes the cookie removal to storage.
     */
    fun clearAllData() {
        clearHistory()
        clearCache(true)
        clearFormData()
        clearMatches()
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * Replaces gameEventListener with the given callback, or clears it when null.
     */
    fun configure(fragment: Callback?) {
        gameEventListener = fragment
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        isFocusable = false
        isFocusableInTouchMode = false

        setNetworkAvailable(true)
        settings.userAgentString = getUserAgent()
        settings.javaScriptEnabled = true
        settings.allowFileAccessFromFileURLs = true
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // The scale is a percentage; density 3 gives 3 × 16.667 = 50.001, truncated to 50.
        setInitialScale((context.resources.displayMetrics.density * 16.667f).toInt())
    }

    fun attachGame(controller: GameControllerInterface, callback: GameCallback) {
        // The bridge uses a new GameCallback built from the controller and this view, while URL
        // events go to the webViewCallback of the callback passed in.
        addJavascriptInterface(GameCallback(controller, this), "_toDevice")
        setNativeWebViewClient(callback.webViewCallback)
        setOnKeyListener(ConsumeKeyListener())

    }

    /**
     * Replaces any existing WebViewClient.
     */
    private fun setNativeWebViewClient(callback: WebViewCallback) {
        webViewClient = object : WebViewClient() {
            // The page's first gamee:// event tells that it is ready; later events do not again.
            private var ready = false

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each new page load may report readiness once again.
                ready = false
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("gamee://")) {
                    // Readiness is reported before the event's own handler runs, so a first
                    // game-loaded event calls initGame twice.
                    if (!ready) {
                        ready = true
                        callback.gameIsReady(url)
                    }

                    // The first matching substring wins; a URL containing both "score" and
                    // "game-over" only reaches receiveScore.
                    if (url.contains("score")) {
                        callback.receiveScore(url)
                    } else if (url.contains("game-loaded")){
                        callback.gameLoaded(url)
                    } else if (url.contains("request-controller")){
                        callback.requestController(url)
                    } else if (url.contains("game-start")){
                        callback.gameStart(url)
                    } else if (url.contains("game-over")) {
                        callback.gameOver(url)
                    }
                    return true
                }
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Runs after every page load, so no navigation history or cached content outlives
                // a page.
                clearHistory()
                clearCache(true)
                clearFormData()
                clearMatches()
            }
        }
    }
}
