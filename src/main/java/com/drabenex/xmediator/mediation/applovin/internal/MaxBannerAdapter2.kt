/*
 * Wraps an AppLovin MAX banner view as an embeddable, loadable, expirable mediator adapter.
 * initialize maps the banner size to a MAX format and builds an AutoRefreshBannerView. It wires
 * one inner listener to ad, revenue and ad-quality events, sets up auto refresh, exposes the view
 * and starts loading. Load outcomes go to the BannerLoadCallback, show events go to showListener,
 * and ad-quality blocks become expirations through a deferred delegate. The view reports attach,
 * detach and visibility changes to its owner adapter, which starts or stops auto refresh when
 * refresh is visibility-controlled.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdInfo
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityAdMonitorListener
import com.drabenex.xmediator.core.domain.adquality.domain.entities.AdQualityMediation
import com.drabenex.xmediator.core.domain.adquality.infrastructure.service.AdQualityServiceProvider
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.banner.Embeddable
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterExpirationListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterImpressionInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.adapters.Expirable
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.applovin.XMediatorMaxMediationNetwork

internal class MaxBannerAdapter2(
    private val adUnitId: String,
    private val placement: String?,
    private val bannerSize: BannerSize,
    private val tag: Category,
    private val extraParameters: Map<String, Any?>,
    private val startRefreshWhenVisible: Boolean,
    private val visibilityControlled: Boolean,
    private val disableAutoRetry: Boolean
) : Loadable, Embeddable, Expirable {

    /**
     * Null before initialize and after destroy; the null-safe calls make load and refresh changes
     * no-ops then.
     */
    private var adView: AutoRefreshBannerView? = null
    override var loadListener: LoadableListener? = null
    override var view: View? = null
    override var showListener: AdapterShowListener? = null
    private var bannerCallback: BannerLoadCallback? = null
    /**
     * Holds the expiration listener so that ad-quality blocks can be forwarded to it; destroy
     * clears it.
     */
    private val expirationDelegate = DeferredExpirationListener()

    fun initialize(callback: BannerLoadCallback) {
        this.bannerCallback = callback
        val listener = BannerAdListener()
        // Tablet maps to the leaderboard format; any size not listed falls back to the standard
        // banner format.
        val adFormat = when (bannerSize) {
            BannerSize.Phone -> MaxAdFormat.BANNER
            BannerSize.Tablet -> MaxAdFormat.LEADER
            BannerSize.Mrec -> MaxAdFormat.MREC
            else -> MaxAdFormat.BANNER
        }
        val maxAdView = AutoRefreshBannerView(adUnitId, adFormat)
        maxAdView.setListener(listener)
        maxAdView.setRevenueListener(listener)
        placement?.apply { maxAdView.setPlacement(this) }
        adView = maxAdView
        if (disableAutoRetry) {
            XMediatorLogger.debug(tag) { "${describe()} - disable auto retry" }
            maxAdView.setExtraParameter("disable_auto_retries", "true")
        }

        // With visibility control, refresh starts paused and waits for the view to become attached
        // or visible. Without it, refresh is paused once unless startRefreshWhenVisible is set, in
        // which case the view's refresh setting is left untouched.
        if (visibilityControlled) {
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            updateAutoRefresh(false)
        } else if (!startRefreshWhenVisible) {
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            stopAutoRefresh()
        }

        // Owner is set after the initial refresh setup, so attach and visibility callbacks reach
        // updateAutoRefresh only from here on.
        maxAdView.owner = this

        view = adView

        // If monitor returns null, no ad-quality monitoring starts; otherwise the same listener
        // receives its events, including onAdBlocked.
        AdQualityServiceProvider.service.monitor(
            AdQualityAdInfo(
                maxAdView,
                maxAdView.adUnitId,
                AdType.BANNER,
                AdQualityMediation.MAX
            )
        )?.start(listener, listener)

        load()
    }

    override fun destroy() {
        // The underlying MAX view is only destroyed when the network allows it
        if (XMediatorMaxMediationNetwork.destroyBannerAds) {
            XMediatorLogger.debug(tag) { "${describe()} destroy" }
            adView?.destroy()
        }
        // Clearing the callback and the expiration listener means MAX or ad-quality events
        // arriving after destroy reach no one.
        bannerCallback = null
        expirationDelegate.setExpirationListener(null)
        adView = null
    }

    /**
     * Has no backing field; reads and writes pass straight through to expirationDelegate.
     */
    override var expirationListener: AdapterExpirationListener?
        get() = expirationDelegate.expirationListener
        set(value) {
            expirationDelegate.setExpirationListener(value)
        }

    override var networkImpressionAware: Boolean = true

    override fun load() {
        extraParameters.forEach { adView?.setLocalExtraParameter(it.key, it.value) }
        adView?.loadAd()
    }

    fun startAutoRefresh() {
        XMediatorLogger.debug(tag) { "${describe()} - start autorefresh" }
        adView?.startAutoRefresh()
    }

    fun stopAutoRefresh() {
        XMediatorLogger.debug(tag) { "${describe()} - stop autorefresh" }
        adView?.stopAutoRefresh()
    }

    // Only applies when auto refresh follows the view's visibility
    fun updateAutoRefresh(visible: Boolean) {
        if (visibilityControlled) {
            // Visible with startRefreshWhenVisible starts refresh, and hidden always stops it.
            // Visible without that flag changes nothing, so refresh stays paused. E.g. with
            // visibilityControlled true and startRefreshWhenVisible false, attaching calls
            // updateAutoRefresh(true) and neither branch runs.
            if (startRefreshWhenVisible && visible) {
                startAutoRefresh()
            } else if (!visible) {
                stopAutoRefresh()
            }
        }
    }

        private fun describe() = "bid id:  $adUnitId ad type: Banner"

    private inner class BannerAdListener : MaxAdViewAdListener, MaxAdRevenueListener, AdQualityAdMonitorListener {

        override fun onAdClicked(ad: MaxAd) {
            XMediatorLogger.debug(tag) { "${describe()} onAdClicked" }
            showListener?.onClicked()
        }

        override fun onAdCollapsed(ad: MaxAd) {
            XMediatorLogger.debug(tag) { "${describe()} onAdCollapsed" }
        }

        /**
         * Display and hide events are ignored for banners.
         */
        override fun onAdDisplayed(ad: MaxAd) = Unit

        override fun onAdExpanded(ad: MaxAd) {
            XMediatorLogger.debug(tag) { "${describe()} onAdExpanded" }
        }

        override fun onAdHidden(ad: MaxAd) = Unit

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            XMediatorLogger.info(tag) { "${describe()} onAdLoadFailed with error: ${error.description}" }
            XMediatorLogger.info(Category.maxWaterfall) { "Failed: ${error.waterfall}" }
            // Builds a RequestFailed from the MAX code, message and mediated network message; with
            // no callback, only the log entries remain.
            val loadError =
                AdapterLoadError.RequestFailed(error.code, error.message, error.mediatedNetworkErrorMessage)
            bannerCallback?.onLoadFailed(loadError)
        }

        override fun onAdLoaded(ad: MaxAd) {
            XMediatorLogger.info(tag) { "${describe()} - Loaded  with bidInfo: ${ad.description}" }
            XMediatorLogger.info(Category.maxWaterfall) { "Load: ${ad.waterfall}" }
            // Passes the raw MaxAd on unchanged; building any load info is left to the callback.
            bannerCallback?.onLoaded(ad)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            XMediatorLogger.error(tag) { "${describe()} onAdDisplayFailed with error: ${error.description}" }
            showListener?.onFailedToShow(
                AdapterShowError.ShowFailed(
                    error.code,
                    error.message
                )
            )
        }

        override fun onAdRevenuePaid(ad: MaxAd) {
            XMediatorLogger.info(tag) { "${describe()} - onAdRevenuePaid  with bidInfo: ${ad.description}" }
            showListener?.onNetworkImpression(
                AdapterImpressionInfo(ad.calculatePrice(), mapOf("reported_sub_network" to ad.networkName))
            )
        }

        /**
         * An ad-quality block is treated as expiry of this banner and is forwarded through the
         * delegate with a default-constructed info object.
         */
        override fun onAdBlocked(adQualityAdInfo: AdQualityAdInfo) {
            XMediatorLogger.info(tag) { "${describe()} onAdBlocked for adUnit: ${adQualityAdInfo.adUnitId}" }
            expirationDelegate.onExpired(AdapterExpirationInfo())
        }
    }

    /**
     * Implemented by whoever calls initialize, to receive load success or a RequestFailed error.
     */
    interface BannerLoadCallback {
        fun onLoaded(ad: MaxAd)
        fun onLoadFailed(error: AdapterLoadError.RequestFailed)
    }

    /**
     * MaxAdView subclass that forwards window attach, detach and visibility changes to its owner,
     * calling super first in each override.
     */
    private class AutoRefreshBannerView(adUnitId: String, adFormat: MaxAdFormat) : MaxAdView(adUnitId, adFormat) {
        var owner: MaxBannerAdapter2? = null

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Attaching to a window is treated as becoming visible.
            owner?.updateAutoRefresh(true)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            owner?.updateAutoRefresh(false)
        }

        override fun onVisibilityChanged(changedView: View, visibility: Int) {
            super.onVisibilityChanged(changedView, visibility)
            // Any state other than VISIBLE, including INVISIBLE and GONE, counts as hidden and
            // stops refresh under visibility control.
            owner?.updateAutoRefresh(visibility == View.VISIBLE)
        }
    }
}
