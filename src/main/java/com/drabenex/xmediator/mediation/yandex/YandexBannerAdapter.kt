/*
 * Loads a Yandex banner view and relays its events to the mediation layer. Each call to load
 * creates a new BannerAdView, configures it with the constructor's ad unit, size and request,
 * starts loading and exposes the view. The inner listener forwards the SDK's load, failure, click
 * and impression events to whichever loadListener and showListener are set when each event
 * arrives. Calling destroy releases whatever view is current.
 */
package com.drabenex.xmediator.mediation.yandex

import android.content.Context
import android.view.View

import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class YandexBannerAdapter(
    private val context: Context,
    private val adUnitId: String,
    private val bannerAdSize: BannerAdSize,
    private val adRequest: AdRequest,
) : BannerAdapter {

    /**
     * The listener reports impressions through onNetworkImpression when the SDK signals one.
     */
    override var networkImpressionAware: Boolean = true

    override var view: View? = null

    override var loadListener: LoadableListener? = null

    override var showListener: AdapterShowListener? = null

    override fun destroy() {
        // The as? cast makes destroy do nothing when view is null or is not a banner view.
        val bannerAdView = view as? BannerAdView
        bannerAdView?.destroy()
    }

    override fun load() {
        val bannerAdView = BannerAdView(context)
        bannerAdView.setAdUnitId(adUnitId)
        bannerAdView.setAdSize(bannerAdSize)
        bannerAdView.setBannerAdEventListener(AdListener())
        bannerAdView.loadAd(adRequest)
        // The view is assigned right after loadAd is called, before any result arrives, and it
        // stays assigned if loading fails.
        view = bannerAdView
    }

    inner class AdListener : BannerAdEventListener {
        override fun onAdClicked() {
            XMediatorLogger.debug(Category.Yandex) {
                "Banner.onAdClicked: AdUnitId: $adUnitId, AdSize: $bannerAdSize"
            }
            showListener?.onClicked()
        }

        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
            XMediatorLogger.info(Category.Yandex) {
                "Banner.onAdfailedToLoad: AdUnitId: $adUnitId, AdSize: $bannerAdSize, $adRequestError"
            }
            // The SDK's error code and description are carried into a RequestFailed error.
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    adRequestError.code,
                    reason = adRequestError.description,
                ),
            )
        }

        override fun onAdLoaded() {
            XMediatorLogger.info(Category.Yandex) {
                "Banner.onAdLoaded: AdUnitId: $adUnitId, AdSize: $bannerAdSize"
            }
            loadListener?.onLoaded()
        }

        override fun onImpression(data: ImpressionData?) {
            XMediatorLogger.info(Category.Yandex) {
                "Banner.onImpression: AdUnitId: $adUnitId, AdSize: $bannerAdSize"
            }
            // Impressions are counted from this SDK callback, not from the view being attached.
            showListener?.onNetworkImpression()
        }

        /**
         * Leaving and returning to the app are not reported to the mediation layer.
         */
        override fun onLeftApplication() {
        }

        override fun onReturnedToApplication() {
        }
    }
}
