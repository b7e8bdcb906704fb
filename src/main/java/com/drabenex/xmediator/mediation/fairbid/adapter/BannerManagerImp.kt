/*
 * Maps the SDK's banner callbacks onto the shared AdManager dispatch. A banner is reported
 * available only when the SDK says it was shown. At that point its impression data is cached per
 * placement and passed to notifyAvailable. Errors become notifyUnavailable for both listener
 * slots, and clicks go to the primary. Load and request start are only logged. internalListener is
 * the single entry point for these callbacks.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import java.util.concurrent.ConcurrentHashMap

open class BannerManagerImp internal constructor() : AdManager() {
    final override val tag = "BannerManager"
    val notFoundDataImpression = NotFoundDataImpression()
    /**
     * Holds the latest impression for each placement, overwritten on every show and never cleared
     * in this class.
     */
    val impressions = ConcurrentHashMap<String, ImpressionData>()

    val internalListener: BannerListener = object : BannerListener {
        override fun onClick(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag onClick placementId: $placementId" }
            notifyClick(placementId)
        }

        override fun onError(placementId: String, error: BannerError) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag onError placementId: $placementId error: $error" }
            notifyUnavailable(placementId)
        }

        // Loading alone reports nothing to listeners, so availability waits for onShow.
        override fun onLoad(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag onLoad placementId: $placementId" }
        }

        override fun onRequestStart(placementId: String, requestId: String) {
            XMediatorLogger.info(Category.fairBidCategory) {
                "$tag onRequestStart placementId: $placementId requestId: $requestId"
            }
        }

        override fun onShow(placementId: String, impressionData: ImpressionData) {
            // The impression is cached before listeners run, so they can read it from impressions
            // during their callbacks.
            impressions[placementId] = impressionData
            XMediatorLogger.info(Category.fairBidCategory) {
                "$tag onShow placementId: $placementId impressionData: $impressionData"
            }
            notifyAvailable(placementId, impressionData)
        }
    }
}
