/*
 * Adapts Moloco's banner SDK to the mediation BannerAdapter contract. load() checks that the
 * activity is still reachable, then asks Moloco to create a banner of the matching size and passes
 * this adapter as the creation callback. invoke() receives that result, starts loading the bid
 * response and exposes the banner as view. Moloco's load and show callbacks are turned into calls
 * on loadListener and showListener, which must be set before load() for results to arrive.
 * destroy() detaches the show listener and destroys the banner if one was created.
 */
package com.drabenex.xmediator.mediation.moloco.adapter.mediation

import android.app.Activity
import android.view.View
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.moloco.entities.MolocoAdapter
import com.drabenex.xmediator.mediation.moloco.entities.MolocoLoadParams
import com.drabenex.xmediator.mediation.moloco.utils.buildAdErrorMessage
import com.drabenex.xmediator.mediation.moloco.utils.moloco
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoAdError.AdCreateError
import java.lang.ref.WeakReference

/**
 * Implements the (Banner?, AdCreateError?) -> Unit function type so the adapter itself can be
 * handed to Moloco's create calls as the creation callback.
 */
internal class MolocoBannerAdapter(
    private val loadParams: MolocoLoadParams,
    private val bannerSize: BannerSize,
    private val activityWeakReference: WeakReference<Activity>,
) : BannerAdapter, (Banner?, AdCreateError?) -> Unit {

    /**
     * Stays null until invoke() receives a banner, so destroy() before creation completes does
     * nothing.
     */
    private var molocoBanner: Banner? = null
    override var loadListener: LoadableListener? = null
    override var view: View? = null
    override var showListener: AdapterShowListener? = null
    /**
     * Nothing in this class changes it from false.
     */
    override var networkImpressionAware: Boolean = false

    private fun loadListener(): AdLoad.Listener =
        object : AdLoad.Listener {
            override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
                XMediatorLogger.info(Category.moloco) {
                    buildAdErrorMessage(molocoAdError)
                }
                // The Moloco error type's ordinal is used as the numeric code and its name as the
                // error name, with the description passed along.
                this@MolocoBannerAdapter.loadListener?.onFailedToLoad(
                    AdapterLoadError.RequestFailed(
                        molocoAdError.errorType.ordinal,
                        molocoAdError.errorType.name,
                        molocoAdError.description
                    )
                )
            }

            override fun onAdLoadSuccess(molocoAd: MolocoAd) {
                XMediatorLogger.debug(Category.moloco) {
                    "onAdLoadSuccess"
                }
                // Success carries a default AdapterLoadInfo; nothing from molocoAd is forwarded.
                this@MolocoBannerAdapter.loadListener?.onLoaded(AdapterLoadInfo())
            }
        }

    private fun showListener(): BannerAdShowListener =
        object : BannerAdShowListener {
            override fun onAdClicked(molocoAd: MolocoAd) {
                XMediatorLogger.debug(Category.moloco) {
                    "onAdClicked"
                }
                this@MolocoBannerAdapter.showListener?.onClicked()
            }

            override fun onAdHidden(molocoAd: MolocoAd) {
                XMediatorLogger.debug(Category.moloco) {
                    "onAdHidden"
                }
                // A hidden banner is reported to the mediation layer as a dismissal.
                this@MolocoBannerAdapter.showListener?.onDismissed()
            }

            override fun onAdShowFailed(molocoAdError: MolocoAdError) {
                XMediatorLogger.error(Category.moloco) {
                    buildAdErrorMessage(molocoAdError)
                }
                // Unlike load failures, show failures forward only the ordinal and name, not the
                // description.
                this@MolocoBannerAdapter.showListener?.onFailedToShow(
                    AdapterShowError.ShowFailed(
                        molocoAdError.errorType.ordinal,
                        molocoAdError.errorType.name
                    )
                )
            }

            // Show success is only logged and no showListener method is called.
            override fun onAdShowSuccess(molocoAd: MolocoAd) {
                XMediatorLogger.debug(Category.moloco) {
                    "onAdShowSuccess"
                }
            }
        }

    override fun destroy() {
        XMediatorLogger.debug(Category.moloco) {
            "Adapter destroy() called"
        }
        // The show listener is cleared before destroy, so later show events are no longer
        // forwarded to showListener.
        molocoBanner?.setAdShowListener(null)
        with(molocoBanner) {
            this?.destroy()
        }
    }

    // Called by Moloco once banner creation has finished, with either the banner or the error.
    override fun invoke(bannerObject: Banner?, error: AdCreateError?) {
        if (bannerObject != null) {
            XMediatorLogger.debug(Category.moloco) {
                "Banner created successfully"
            }
            molocoBanner = bannerObject
            // The load listener is built fresh here. The show listener is attached only after
            // load() is started.
            bannerObject.load(loadParams.bidResponse, loadListener())
            molocoBanner?.setAdShowListener(showListener())
            // view is set as soon as the banner exists, before the load result arrives.
            view = molocoBanner
        } else {
            // Missing error fields fall back to defaults. For example, a null error with a null
            // banner reports code -100, name "UNKNOWN_ERROR" and the generic description.
            val errorCode = error?.errorCode ?: -100
            val errorName = error?.name ?: "UNKNOWN_ERROR"
            val description = error?.description ?: "Moloco didn't return specific error"
            XMediatorLogger.info(Category.moloco) {
                "Failed to create banner: $errorName - code: $errorCode - description: $description"
            }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    errorCode,
                    errorName,
                    description
                )
            )
        }
    }

    override fun load() {
        XMediatorLogger.debug(Category.moloco) {
            "Adapter load() called"
        }
        // If the activity has been collected, the load fails at once with a null code and
        // "MISSING_ACTIVITY", and Moloco is never called.
        if (activityWeakReference.get() == null) {
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(null, "MISSING_ACTIVITY")
            )
            return
        }
        // Mrec maps to createMREC and Tablet to createBannerTablet. Every other BannerSize uses
        // createBanner, and each call reports back through invoke().
        if (bannerSize == BannerSize.Mrec) {
            Moloco.createMREC(
                MolocoAdapter.mediationInfo,
                loadParams.placement,
                null,
                this
            )
        } else if (bannerSize == BannerSize.Tablet) {
            Moloco.createBannerTablet(
                MolocoAdapter.mediationInfo,
                loadParams.placement,
                null,
                this
            )
        } else {
            Moloco.createBanner(
                MolocoAdapter.mediationInfo,
                loadParams.placement,
                null,
                this
            )
        }
    }
}
