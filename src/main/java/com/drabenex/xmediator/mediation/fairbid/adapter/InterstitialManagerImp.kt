/*
 * Converts the SDK's interstitial callbacks into AdManager notifications for each placement. The
 * availability callback carries only the placement id, so the impression data is fetched from
 * Interstitial.getImpressionData and passed to notifyAvailable, which serves both the primary and
 * the secondary listener. Show, show failure, unavailable and click each go through the matching
 * notify method. Hide has no AdManager helper and is sent straight to the primary listener.
 * Request start is only logged.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.interstitial.InterstitialListener

open class InterstitialManagerImp : AdManager() {

    final override val tag = "InterstitialManager"

    val internalListener = object : InterstitialListener {
        override fun onAvailable(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag onAvailable placementId: $placementId" }
            // Impression data is read from the SDK at callback time for this same placement.
            notifyAvailable(placementId, Interstitial.getImpressionData(placementId))
        }

        override fun onShow(placementId: String, impressionData: ImpressionData) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag onShow placementId: $placementId" }
            notifyShow(placementId, impressionData)
        }

        override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag onShowFailure placementId: $placementId" }
            // The SDK's impression data is only logged by notifyShowFailure, and the primary
            // receives a generic Reason.OTHER error.
            notifyShowFailure(placementId, impressionData)
        }

        override fun onRequestStart(placementId: String, requestId: String) {
            XMediatorLogger.info(Category.fairBidCategory) {
                "$tag onRequestStart placementId: $placementId requestId: $requestId"
            }
        }

        override fun onUnavailable(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag onUnavailable placementId: $placementId" }
            notifyUnavailable(placementId)
        }

        override fun onClick(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag onClick placementId: $placementId" }
            notifyClick(placementId)
        }

        override fun onHide(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag onHide placementId: $placementId" }
            // Only the primary hears about hide, and a missing entry or cleared reference makes
            // this call do nothing.
            primaryListeners[placementId]?.get()?.onHide(placementId)
        }
    }
}
