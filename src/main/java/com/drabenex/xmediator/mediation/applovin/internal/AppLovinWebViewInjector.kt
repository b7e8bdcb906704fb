/*
 * Watches for the AppLovin fullscreen ad activity through application lifecycle callbacks, finds a
 * WebView in its view tree, reads ad HTML from that WebView's fields by reflection, and classifies
 * the creative from the markup. start registers the callbacks once. A resume of the matching
 * activity runs injectIntoActivity, which writes the result to ClassificationState, reports it to
 * the callback and posts a WebViewPoller on the main handler. A destroy of that activity calls
 * reset, which cancels the poller, drops references and unregisters the callbacks, so start must
 * be called again for later ads. All state lives in this singleton's fields, shared by these
 * paths.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference
import java.lang.reflect.Field

internal object AppLovinWebViewInjector {
    /**
     * Separate category used only to dump the raw HTML when debug is enabled.
     */
    private val TAG = Category("MAX-HTML")
    /**
     * Guards start against registering twice and turns injectIntoActivity into a no-op once reset
     * has run.
     */
    internal var started = false
    private var lifecycleCallbacks: LifecycleCallbacks? = null
    private var application: Application? = null
    /**
     * Main-looper handler that pollers are posted on; it is null after reset, so posts and
     * removals then do nothing.
     */
    internal var mainHandler: Handler? = null
    /**
     * The single pending poller, kept so that a new poller or reset can remove it first.
     */
    private var retryTask: WebViewPoller? = null
    internal var webViewRef: WeakReference<WebView>? = null
    internal var activityRef: WeakReference<Activity>? = null
    private var debugEnabled = false

    // --- Public API ---
    fun start(
        application: Application,
        logTag: Category,
        sessionLabel: String,
        debug: Boolean,
        onCreativeClassified: (CreativeType) -> Unit
    ) {
        // A second call while started is ignored even with different arguments, so the first
        // label, debug flag and callback stay in effect.
        if (started) return
        started = true
        this.application = application
        this.mainHandler = Handler(Looper.getMainLooper())
        this.debugEnabled = debug

        lifecycleCallbacks = LifecycleCallbacks(
            logTag = logTag,
            sessionLabel = sessionLabel,
            callback = onCreativeClassified
        ).also { callbacks ->
            application.registerActivityLifecycleCallbacks(callbacks)
        }
    }

    /**
     * Returns the singleton to its state before start; the lifecycle callbacks also call it when
     * the fullscreen activity is destroyed.
     */
    fun reset() {
        started = false
        // Stop any pending retry
        retryTask?.let { mainHandler?.removeCallbacks(it) }
        retryTask = null
        mainHandler = null
        // Release references to the Activity and WebView
        webViewRef = null
        activityRef = null
        // Unregister the lifecycle callbacks
        lifecycleCallbacks?.let { callbacks ->
            try { application?.unregisterActivityLifecycleCallbacks(callbacks) } catch (_: Throwable) {}
        }
        lifecycleCallbacks = null
        application = null
    }

    private class LifecycleCallbacks(
        private val logTag: Category,
        private val sessionLabel: String,
        private val callback: (CreativeType) -> Unit
    ) : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            // Matches the exact class name string, so a subclass or an activity with any other
            // name is not detected.
            if (activity.javaClass.name == "com.applovin.adview.AppLovinFullscreenActivity") {
                activityRef = WeakReference(activity)
                XMediatorLogger.debug(logTag) {"$sessionLabel - AppLovinFullscreenActivity resumed, trying to inject" }
                // Runs on every resume of the ad activity, so returning to it classifies again and
                // replaces the poller.
                injectIntoActivity(activity, logTag, sessionLabel, callback)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity.javaClass.name == "com.applovin.adview.AppLovinFullscreenActivity") {
                XMediatorLogger.debug(logTag) {"$sessionLabel - AppLovinFullscreenActivity destroyed, stopping detector" }
                // Also unregisters these callbacks, so no later ad activity is seen until start is
                // called again.
                reset()
            }
        }

        // Unused lifecycle callbacks
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
    }

    private fun injectIntoActivity(
        activity: Activity,
        logTag: Category,
        sessionLabel: String,
        callback: (CreativeType) -> Unit
    ) {
        // reset may have run between the resume and this call.
        if (!started) {
            XMediatorLogger.debug(logTag) { "$sessionLabel - injectIntoActivity: !active" }
            return
        }
        val root = activity.window?.decorView ?: run {
            XMediatorLogger.debug(logTag) { "$sessionLabel - injectIntoActivity: root == null" }
            return
        }

        val webView = findWebView(root)
        if (webView == null) {
            XMediatorLogger.debug(logTag) {"$sessionLabel - WebView not found yet; will retry" }
            // A poller is still scheduled when the tree has no WebView yet, and it is given a null
            // WebView.
            setupAutoRetry(logTag, sessionLabel, callback, webView)
            return
        }

        try {
            // Missing or empty HTML yields no classification and no callback, only the retry
            // scheduled below.
            val html = extractHtml(webView).orEmpty()
            if (html.isNotEmpty()) {
                val result = classifyHtml(html, logTag, sessionLabel)
                XMediatorLogger.debug(logTag) { "$sessionLabel - Fallback HTML length=${html.length} classified=$result"}
                if (debugEnabled) {
                    XMediatorLogger.debug(TAG) {html}
                }
                // Shared state is written before the callback runs, so code reading
                // ClassificationState from the callback sees this result.
                ClassificationState.classification = result
                callback.invoke(result)
            }
        } catch (e: Throwable) {
            // Any exception during extraction or classification is reported as ERROR, both in
            // shared state and to the callback.
            XMediatorLogger.error(logTag) { "$sessionLabel - Failed to inject: ${e.message}" }
            ClassificationState.classification = CreativeType.ERROR
            callback.invoke(CreativeType.ERROR)
        }

        // Reached after success, after empty HTML and after a caught failure, so a poller is
        // scheduled whenever a WebView was found.
        setupAutoRetry(logTag, sessionLabel, callback, webView)
    }

    private fun setupAutoRetry(
        logTag: Category,
        sessionLabel: String,
        callback: (CreativeType) -> Unit,
        webView: WebView?
    ) {
        // Cancels the earlier poller so that at most one is pending.
        retryTask?.let { mainHandler?.removeCallbacks(it) }
        retryTask = WebViewPoller(webView, logTag, sessionLabel, callback).also {
            mainHandler?.post(it)
        }
    }

    // --- WebView discovery and HTML extraction ---
    internal fun findWebView(root: View): WebView? {
        // A WebView root is returned as is, whatever its class, and its children are not searched.
        if (root is WebView) {
            val className = root.javaClass.name
            if (className == "com.applovin.impl.adview.b" || className.contains("applovin")) return root
            return root
        }
        // Depth-first: returns the first descendant WebView whose class name is the AppLovin one
        // or contains "applovin", and otherwise the first WebView found in child order. For
        // example, children [plain WebView, group holding an applovin WebView] yield the applovin
        // one.
        if (root is ViewGroup) {
            var fallback: WebView? = null
            for (i in 0 until root.childCount) {
                val found = findWebView(root.getChildAt(i))
                if (found != null) {
                    val className = found.javaClass.name
                    if (className == "com.applovin.impl.adview.b" || className.contains("applovin")) return found
                    if (fallback == null) fallback = found
                }
            }
            return fallback
        }
        return null
    }

    internal fun extractHtml(webView: WebView): String? {
        return try {
            val cls = webView.javaClass
            // Only WebViews whose class name matches are read; every other class gives null.
            if (cls.name == "com.applovin.impl.adview.b" || cls.name.contains("applovin")) {
                // The field is looked up through the superclass chain, and its value must be
                // non-null to go on.
                val adRendererField = findField(cls, "e")
                if (adRendererField != null) {
                    adRendererField.isAccessible = true
                    val adRenderer = adRendererField.get(webView)
                    if (adRenderer != null) {
                        val htmlField = findField(adRenderer.javaClass, "n")
                        if (htmlField != null) {
                            htmlField.isAccessible = true
                            val html = htmlField.get(adRenderer) as? String
                            // An empty or non-String value falls through to the scan below.
                            if (!html.isNullOrEmpty()) return html
                        }
                        // getDeclaredFields covers only the object's own class, unlike findField,
                        // so String fields inherited from superclasses are not scanned.
                        adRenderer.javaClass.getDeclaredFields().forEach { field ->
                            if (field.type == String::class.java) {
                                field.isAccessible = true
                                val text = field.get(adRenderer) as? String
                                if (text != null) {
                                    val lower = text.lowercase()
                                    // The first String field containing any of these lowercase tag
                                    // markers is returned, even if it is only a fragment of a
                                    // page.
                                    if (lower.contains("<html") || lower.contains("<body") || lower.contains("<a ") || lower.contains("<button")) return text
                                }
                            }
                        }
                    }
                }
            }
            null
        } catch (_: Throwable) { null }
    }

    /**
     * Inspects the provided HTML to classify the creative type by locating the controlButton object
     * and reading its text definition and its actions.
     *
     * Rule set:
     * - If controls has style=TwoArrows:
     *   - If text equals "Next" and actions are NOT redirection → NXT
     *   - If text equals "Google Play" and actions ARE redirection → CTA
     * - Otherwise → UNKNOWN
     */
    internal fun classifyHtml(html: String, logTag: Category, sessionLabel: String): CreativeType {
        // Lowercasing makes every match below case-insensitive, which is why all patterns are
        // written in lowercase.
        val lower = html.lowercase()
        var result: CreativeType? = null

        // Signals
        var twoArrows = false
        var textIsNext = false
        var textIsGooglePlay = false
        var actionsHasRedirect = false

        // 1) Locate controlButton object
        val controlButtonIdx = lower.indexOf("\"controlbutton\"")
        if (controlButtonIdx >= 0) {
            // Only up to 2500 characters from the first "controlbutton" key are searched. For
            // example, an index of 100 in 1000 characters of HTML keeps characters 100 to 999.
            val controlBlock = lower.substring(controlButtonIdx, minOf(controlButtonIdx + 2500, lower.length))

            // TwoArrows signal
            if (controlBlock.contains("\"style\":\"twoarrows\"")) {
                twoArrows = true
            }
            // Text
            val nextRegex = Regex("\"textdefinition\"[\\s\\S]{0,200}?\"text\"\\s*:\\s*\"\\s*next\\s*\"", setOf(RegexOption.DOT_MATCHES_ALL))
            textIsNext = nextRegex.containsMatchIn(controlBlock)

            val gpRegex = Regex("\"textdefinition\"[\\s\\S]{0,200}?\"text\"\\s*:\\s*\"\\s*google play\\s*\"", setOf(RegexOption.DOT_MATCHES_ALL))
            textIsGooglePlay = gpRegex.containsMatchIn(controlBlock)

            // Actions contains type redirect
            val actionsRegex = Regex("\"actions\"\\s*:\\s*\\[(.*?)\\]", setOf(RegexOption.DOT_MATCHES_ALL))
            val mergedActions = actionsRegex.findAll(controlBlock).joinToString(",") {it.groupValues[1].lowercase() }
            // This is a substring test, so words such as "redirection" also count.
            actionsHasRedirect = mergedActions.contains("redirect")

            // Decide
            if (twoArrows) {
                when {
                    // If both text signals match, this branch wins. Any combination not covered
                    // here leaves the result null, which becomes UNKNOWN.
                    textIsNext && !actionsHasRedirect -> result = CreativeType.NXT
                    textIsGooglePlay && actionsHasRedirect -> result = CreativeType.CTA
                }
            }
        }

        // Debug Log Signals
        XMediatorLogger.debug(logTag) {"$sessionLabel - classifyHtml signals: twoArrows=$twoArrows, textIsNext=$textIsNext, textIsGooglePlay=$textIsGooglePlay, actionsHasRedirect=$actionsHasRedirect" }

        return result ?: CreativeType.UNKNOWN
    }

    /**
     * Walks up the superclass chain and returns the first declared field with this name, or null
     * once the chain is exhausted.
     */
    private fun findField(cls: Class<*>, name: String): Field? {
        var c: Class<*>? = cls
        while (c != null) {
            try { return c.getDeclaredField(name) } catch (_: NoSuchFieldException) {}
            c = c.superclass
        }
        return null
    }

}
