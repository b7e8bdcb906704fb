/*
 * Wraps an AppLovin banner view as a BannerAdapter. load builds an AppLovinAdView sized from the
 * BannerSize, attaches three SDK listeners, starts the request and exposes the view. SDK callbacks
 * then come back through the nested listener classes. These send load results to loadListener, and
 * fullscreen, click and display events to showListener. Both listener properties are read at
 * callback time, so anything not set by then gets no event. destroy tears down the AppLovin view.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.view.View
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class AppLovinBannerAdapter(
    private val loadParams: AppLovinLoadParams,
    private val bannerSize: BannerSize,
) : BannerAdapter {
    override var view: View? = null
    override var showListener: AdapterShowListener? = null
    override var loadListener: LoadableListener? = null
    override var networkImpressionAware: Boolean = false

    /**
     * Kept separate from view so destroy can reach the AppLovin-specific destroy call.
     */
    private var adView: AppLovinAdView? = null

    /**
     * Created once per adapter; each holds a strong reference back to this adapter so it can reach
     * the listeners current at callback time.
     */
    private val adLoadListener = BannerLoadListener(this)
    private val adViewEventListener = BannerViewEventListener(this)
    private val adClickListener = AppLovinAdClickListener { ad ->
        XMediatorLogger.debug(Category.appLovin) {
            "Banner onClicked zoneId: ${ad.zoneId}"
        }
        showListener?.onClicked()
    }

    override fun load() {
        XMediatorLogger.debug(Category.appLovin) {
            "Banner onLoaded zoneId: ${loadParams.zoneId}"
        }
        // The when is used as an expression, so it must cover every BannerSize case; for example,
        // Tablet yields a LEADER-sized view.
        adView = AppLovinAdView(
            when (bannerSize) {
                BannerSize.Phone -> AppLovinAdSize.BANNER
                BannerSize.Tablet -> AppLovinAdSize.LEADER
                BannerSize.Mrec -> AppLovinAdSize.MREC
            },
            loadParams.zoneId
        ).apply {
            id = View.generateViewId()

            // Listeners are attached before loadNextAd so no callback from the request arrives
            // with nothing registered.
            setAdLoadListener(adLoadListener)
            setAdViewEventListener(adViewEventListener)
            setAdClickListener(adClickListener)

            loadNextAd()
        }

        // view is set right after the request starts, before any adReceived, so it is non-null
        // while the ad is still loading.
        view = adView
    }

    override fun destroy() {
        XMediatorLogger.debug(Category.appLovin) {
            "Banner onDestroy zoneId: ${loadParams.zoneId}"
        }
        adView?.destroy()
    }

    class BannerLoadListener(private val adapter: AppLovinBannerAdapter) : AppLovinAdLoadListener {
        override fun adReceived(ad: AppLovinAd) {
            XMediatorLogger.debug(Category.appLovin) {
                "Banner adReceived zoneId: ${ad.zoneId}"
            }
            // Load success carries a default AdapterLoadInfo with nothing taken from the received
            // ad.
            adapter.loadListener?.onLoaded(
                AdapterLoadInfo()
            )
        }

        override fun failedToReceiveAd(errorCode: Int) {
            XMediatorLogger.debug(Category.appLovin) {
                "Banner failedToReceiveAd errorCode: $errorCode"
            }
            adapter.loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorCode))
        }
    }

    class BannerViewEventListener(private val adapter: AppLovinBannerAdapter) :
        AppLovinAdViewEventListener {
        /**
         * A banner opening fullscreen is reported as shown, and closing it is reported as
         * dismissed.
         */
        override fun adOpenedFullscreen(ad: AppLovinAd, adView: AppLovinAdView) {
            XMediatorLogger.debug(Category.appLovin) {
                "Banner adOpenedFullscreen zoneId: ${ad.zoneId}"
            }
            adapter.showListener?.onShowed()
        }

        override fun adClosedFullscreen(ad: AppLovinAd, adView: AppLovinAdView) {
            XMediatorLogger.debug(Category.appLovin) {
                "Banner adClosedFullscreen zoneId: ${ad.zoneId}"
            }
            adapter.showListener?.onDismissed()
        }

        /**
         * Only logged; nothing is forwarded to showListener.
         */
        override fun adLeftApplication(ad: AppLovinAd, adView: AppLovinAdView) {
            XMediatorLogger.debug(Category.appLovin) {
                "Banner adLeftApplication zoneId: ${ad.zoneId}"
            }
        }

        override fun adFailedToDisplay(
            ad: AppLovinAd, adView: AppLovinAdView, code: AppLovinAdViewDisplayErrorCode
        ) {
            // The AppLovin display error code is only logged; the reported ShowFailed carries no
            // reason.
            adapter.showListener?.onFailedToShow(AdapterShowError.ShowFailed())
            XMediatorLogger.warning(Category.appLovin) {
                "adFailedToDisplay: ${code.name}"
            }
        }
    }
}
