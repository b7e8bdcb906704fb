/*
 * Shows a Prebid-rendered interstitial full screen and relays its lifecycle events to a listener
 * held weakly in the companion object. launch starts the activity with a log tag, and onCreate
 * uses that tag to fetch params from ParamsCache. onCreate also locks the current orientation,
 * starts a 10-second timer and hands the bid response to an InterstitialController, first trying
 * to take a matching response out of BidResponseCache. Controller callbacks forward to the
 * listener and finish the activity on failure or close. onDestroy tears everything down once,
 * guarded by the active flag.
 */
package com.drabenex.xmediator.mediation.prebid_mobile.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.prebid_mobile.R
import com.drabenex.xmediator.mediation.prebid_mobile.domain.PrebidMobileAdEvent
import com.drabenex.xmediator.mediation.prebid_mobile.utils.prebidMobile
import org.prebid.mobile.LogUtil
import org.prebid.mobile.api.exceptions.AdException
import org.prebid.mobile.configuration.AdUnitConfiguration
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse
import org.prebid.mobile.rendering.bidding.display.BidResponseCache
import org.prebid.mobile.rendering.bidding.display.InterstitialController
import org.prebid.mobile.rendering.bidding.interfaces.InterstitialControllerListener
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class PrebidMobileRenderActivity : AppCompatActivity() {

    private val timer = Timer()
    private var backNavigationTimer: TimerTask? = null
    /**
     * Set to true only by the timer task; until then onBackPressed does nothing.
     */
    private var timedOut = false
    private val timeoutMs = 10000L

    private lateinit var logTag: String

    private var interstitialController: InterstitialController? = null

    /**
     * Cleared only in onDestroy, so later ready-for-display callbacks are dropped and teardown
     * runs at most once.
     */
    private val active = AtomicBoolean(true)

    private val controllerListener = object : InterstitialControllerListener {

        override fun onInterstitialDisplayed() {
            listenerWeakReference.get()?.onInterstitialDisplayed()
            // Cancelling here stops the pending task. If the ad displays before 10 s, timedOut
            // stays false and back presses stay ignored for the rest of the activity.
            timer.cancel()
        }

        override fun onInterstitialReadyForDisplay() {
            if (active.get()) {
                listenerWeakReference.get()?.onInterstitialReadyForDisplay()
                interstitialController?.b()
            }
        }

        override fun onInterstitialFailedToLoad(exception: AdException) {
            // Load failures reach the listener as show failures, with "unknown" when exception.a
            // is null.
            listenerWeakReference.get()?.onInterstitialFailedToShow(exception.a ?: "unknown")
            finish()
        }

        override fun onInterstitialClicked() {
            listenerWeakReference.get()?.onInterstitialClicked()
        }

        override fun onInterstitialClosed() {
            listenerWeakReference.get()?.onInterstitialClosed()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tag prefixes log lines and also keys the ParamsCache lookup below, so params must
        // have been stored under the same tag before launch.
        logTag = intent.getStringExtra("LOG_TAG").orEmpty()

        // Pins the orientation the device had at creation; every non-portrait value maps to
        // landscape.
        requestedOrientation = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            else -> {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        setContentView(R.layout.activity_prebid_mobile_render)

        // Back navigation is only allowed once the timeout has elapsed
        val task = object : TimerTask() {
            override fun run() {
                timer.cancel()
                timedOut = true
            }
        }
        backNavigationTimer = task

        // With timeoutMs 10000, a back press at 9 s is swallowed, and one at 11 s reports
        // on_back_pressed_by_timeout and closes the activity.
        timer.schedule(task, timeoutMs)

        interstitialController = InterstitialController(this, controllerListener)

        val params = ParamsCache.getParams(logTag)
        if (params != null) {
            val bidResponse = params.bidResponse
            val adUnitConfig = params.adUnitConfiguration

            // Look up the response in the shared bid response cache
            BidResponseCache.a()
            val cachedResponses = BidResponseCache.a
            // Non-null only when the cache holds an entry under bidResponse.a and that entry's a()
            // result is non-null; otherwise the response from params is loaded directly.
            val cachedTargeting = if (cachedResponses.containsKey(bidResponse.a)) {
                (cachedResponses[bidResponse.a] as BidResponse?)?.a()
            } else {
                null
            }

            if (cachedTargeting == null) {
                interstitialController?.a(adUnitConfig, bidResponse)
            } else {
                interstitialController?.let {
                    val responseId = bidResponse.a
                    val adUnitFlag = adUnitConfig.a
                    BidResponseCache.a()
                    LogUtil.a("BidResponseCache", "POPPING the response")
                    val poppedResponse = if (cachedResponses.containsKey(responseId)) {
                        // Removing the entry means one activity consumes the cached response.
                        // Later launches with the same key find nothing and load the response
                        // passed in params.
                        cachedResponses.remove(responseId) as BidResponse?
                    } else {
                        LogUtil.g("BidResponseCache", "No cached ad to retrieve in the final map")
                        null
                    }
                    LogUtil.a("BidResponseCache", "Cached ad count after popping: " + cachedResponses.size)
                    if (poppedResponse == null) {
                        // A missing entry is reported as an AdException through
                        // onInterstitialFailedToLoad rather than thrown.
                        it.b?.onInterstitialFailedToLoad(
                            AdException("SDK internal error", "No bid response found in the cache")
                        )
                    } else {
                        // The fresh configuration carries only the one field copied from the
                        // params configuration.
                        val adUnitConfiguration = AdUnitConfiguration()
                        adUnitConfiguration.a = adUnitFlag
                        it.a(adUnitConfiguration, poppedResponse)
                    }
                }
            }
        } else {
            XMediatorLogger.warning(Category.prebidMobile) {
                "$logTag PrebidMobileRenderActivity#onCreate: Params unavailable"
            }
            // Without params the listener gets params_unavailable and the activity closes before
            // any ad loads. The already scheduled timer is cancelled in onDestroy.
            listenerWeakReference.get()?.onInterstitialFailedToShow("params_unavailable")
            finish()
        }
    }

    /**
     * super is not called, so back does nothing before the timeout; after it, the listener gets a
     * show failure and the activity closes.
     */
    override fun onBackPressed() {
        if (timedOut) {
            XMediatorLogger.warning(Category.prebidMobile) {
                "$logTag PrebidMobileRenderActivity#onBackPressed -> by timeout $timeoutMs ms"
            }
            listenerWeakReference.get()?.onInterstitialFailedToShow("on_back_pressed_by_timeout")
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        if (active.get()) {
            active.set(false)
            backNavigationTimer?.cancel()
            timer.cancel()
            timer.purge()
            backNavigationTimer = null
            // Receivers are unregistered only while a context is still attached, and the
            // controller's references are cleared before the controller itself is dropped.
            interstitialController?.let { controller ->
                controller.a.a?.d()
                val view = controller.a
                view.c?.let {
                    val context = it.b
                    if (context != null) {
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
                        it.b = null
                    }
                    view.c = null
                }
                view.g?.let {
                    it.hide()
                    it.cancel()
                    it.f?.removeAllViews()
                }
                controller.b = null
                controller.d = null
            }
            interstitialController = null
        }
        XMediatorLogger.info(Category.prebidMobile) {
            "$logTag PrebidMobileRenderActivity#onDestroy"
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Held weakly so this activity does not keep the listener alive. Callers must set it
         * before launch and keep their own strong reference, or events are silently dropped.
         */
        var listenerWeakReference = WeakReference<PrebidMobileAdEvent>(null)

        fun launch(context: Context, logTag: String) {
            val intent = Intent(context, PrebidMobileRenderActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // NEW_TASK lets launch start the activity from a non-activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("LOG_TAG", logTag)
            }

            context.startActivity(intent)
        }
    }
}
