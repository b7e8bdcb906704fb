/*
 * Loads and shows AppLovin interstitials for one zone, keeping received ads in a registry that all
 * instances share through the companion object. onLoad asks the registry to acquire the zone; if
 * that succeeds, loadAd either reuses an ad already in the queue or requests a new one, which
 * adReceived then adds to the queue. onShowed polls the queue, hands the ad to a new
 * AppLovinInterstitialAd and clears the zone's inUse flag right away. onDestroy clears that flag
 * if no show did. Every access to the registry's states is synchronized on the registry object.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.app.Activity
import android.app.Application
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinSdk
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference

internal class AppLovinSdkInterstitialAdapter(
    private val application: Application,
    private val loadParams: AppLovinLoadParams,
) : InterstitialAdapter() {

    /**
     * True only after acquire succeeded and until a show releases the zone; both places that set
     * inUse to false check it.
     */
    private var wasAdded = false

    override fun onLoad() {
        XMediatorLogger.debug(Category.appLovin) {
            "onLoaded zoneId: ${loadParams.zoneId}"
        }
        wasAdded = adStates.acquire(loadParams.zoneId)
        if (wasAdded) {
            XMediatorLogger.debug(Category.appLovin) {
                "zoneId: ${loadParams.zoneId} was added"
            }
            loadAd()
        } else {
            XMediatorLogger.debug(Category.appLovin) {
                "zoneId: ${loadParams.zoneId} already loaded"
            }
            // When the zone is not acquired, nothing is requested and the load fails at once with
            // reason ALREADY_LOADED.
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(reason = "ALREADY_LOADED"))
        }
    }

    override fun onShowed(activity: Activity) {
        XMediatorLogger.debug(Category.appLovin) {
            "onShowed zoneId: ${loadParams.zoneId}"
        }
        synchronized(adStates) {
            // poll returns null on an empty queue, which falls through to the lambda invoked
            // below; the !! assumes the registry already has an entry for this zone.
            adStates.states[loadParams.zoneId]!!.queue.poll()
        }?.also { ad ->
            showAd(ad)
        } ?: {
            showListener?.onFailedToShow(
                AdapterShowError.ShowFailed(
                    reason = "NO_LONGER_AVAILABLE"
                )
            )
            XMediatorLogger.debug(Category.appLovin) {
                "ShowFailed zoneId: ${loadParams.zoneId} NO_LONGER_AVAILABLE"
            }
        }()
    }

    override fun isReady(): Boolean {
        return synchronized(adStates) {
            // True whenever the zone's queue holds an ad, including one queued by an earlier
            // instance for the same zone.
            adStates.states[loadParams.zoneId]!!.queue.isNotEmpty()
        }
    }

    override fun onDestroy() {
        XMediatorLogger.debug(Category.appLovin) {
            "onDestroy zoneId: ${loadParams.zoneId} wasAdded: $wasAdded"
        }
        if (wasAdded) {
            synchronized(adStates) {
                adStates.states[loadParams.zoneId]!!.inUse = false
            }
        }
    }

    private fun loadAd() {
        val zoneId = loadParams.zoneId
        // Example: if an earlier adapter for zone z queued an ad and was destroyed unshown, the
        // next adapter that acquires z finds the queue non-empty and reports onLoaded without a
        // new request.
        val isEmpty = synchronized(adStates) {
            adStates.states[zoneId]!!.queue.isEmpty()
        }
        if (isEmpty) {
            AppLovinSdk.getInstance(application).apply {
                // The load listener is an inner class, so its callback writes into this adapter's
                // zone queue and notifies this adapter's loadListener.
                adService.loadNextAdForZoneId(
                    zoneId,
                    InterstitialLoadListener()
                )
                XMediatorLogger.debug(Category.appLovin) {
                    "loadNextAdForZoneId: $zoneId"
                }
            }
        } else {
            loadListener?.onLoaded()
            XMediatorLogger.debug(Category.appLovin) {
                "preloadedAds hasAd for zoneId: $zoneId"
            }
        }
    }


    private fun showAd(ad: AppLovinAd) {
        XMediatorLogger.debug(Category.appLovin) {
            "showAndRender zoneId: ${ad.zoneId} type: ${ad.type}"
        }
        // A new interstitial and display listener are created for each show; the listener reaches
        // this adapter only through a weak reference.
        val displayListener = InterstitialDisplayListener(adapter = this)
        with(AppLovinInterstitialAd.create()) {
            setAdDisplayListener(displayListener)
            setAdClickListener(displayListener)
            showAndRender(ad)
        }
        XMediatorLogger.debug(Category.appLovin) {
            "Early release of zoneId ${loadParams.zoneId}"
        }

        // The zone is freed right after the ad is handed to the SDK
        if (wasAdded) {
            synchronized(adStates) {
                adStates.states[loadParams.zoneId]!!.inUse = false
            }
        }
        // Cleared so a later onDestroy leaves inUse untouched.
        wasAdded = false
    }

    inner class InterstitialLoadListener : AppLovinAdLoadListener {
        override fun adReceived(ad: AppLovinAd) {
            XMediatorLogger.debug(Category.appLovin) {
                "adReceived zoneId: ${ad.zoneId}"
            }
            synchronized(adStates) {
                // Queued under loadParams.zoneId, not ad.zoneId, so the ad lands in this adapter's
                // own zone entry.
                adStates.states[loadParams.zoneId]!!.queue.offer(ad)
            }
            loadListener?.onLoaded()
        }

        override fun failedToReceiveAd(errorCode: Int) {
            XMediatorLogger.debug(Category.appLovin) {
                "failedToReceiveAd errorCode: $errorCode"
            }
            loadListener?.onFailedToLoad(
                adapterLoadError = AdapterLoadError.RequestFailed(errorCode)
            )
        }
    }

    class InterstitialDisplayListener(adapter: AppLovinSdkInterstitialAdapter) :
        AppLovinAdDisplayListener, AppLovinAdClickListener {
        /**
         * Held weakly so the SDK's hold on the listener does not keep the adapter alive; once the
         * adapter is collected, its callbacks are dropped.
         */
        private val adapterRef = WeakReference(adapter)

        override fun adClicked(ad: AppLovinAd?) {
            XMediatorLogger.debug(Category.appLovin) {
                "adClicked zoneId: ${ad?.zoneId}"
            }
            adapterRef.get()?.showListener?.onClicked()
        }

        override fun adDisplayed(ad: AppLovinAd) {
            XMediatorLogger.debug(Category.appLovin) {
                "adDisplayed zoneId: ${ad.zoneId}"
            }
            adapterRef.get()?.showListener?.onShowed()
        }

        override fun adHidden(ad: AppLovinAd) {
            XMediatorLogger.debug(Category.appLovin) {
                "adHidden zoneId: ${ad.zoneId}"
            }
            adapterRef.get()?.showListener?.onDismissed()
        }
    }

    companion object Loader {
        /**
         * A single registry shared by every instance of this adapter.
         */
        private val adStates = PreloadedAdRegistry2()
    }
}
