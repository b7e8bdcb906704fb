/*
 * Bridges FairBid rewarded-ad callbacks into the shared AdManager notification paths, logging each
 * one under this manager's tag first. Show, show-failure, availability, unavailability and click
 * events go through the base class notify methods. Hide and reward events go straight to the
 * primary listener stored for the placement. Request-start events are only logged.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.rewarded.RewardedListener

internal open class RewardedManagerImp : AdManager() {

    val name: String = "RewardedManager"

    /**
     * Final, so subclasses can't override it, and it always returns name, which ties every log
     * line and base-class tag to the same text.
     */
    final override val tag: String
        get() = name

    // Logs each FairBid rewarded callback and forwards it to the registered listeners.
    val internalListener = object : RewardedListener {
        override fun onShow(placementId: String, impressionData: ImpressionData) {
            XMediatorLogger.info(Category.fairBidCategory) { "$name onShow placementId: $placementId" }
            notifyShow(placementId, impressionData)
        }

        override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
            XMediatorLogger.info(Category.fairBidCategory) { "$name onShowFailure placementId: $placementId" }
            notifyShowFailure(placementId, impressionData)
        }

        override fun onHide(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { "$name onHide placementId: $placementId" }
            // Only the primary listener for this placement hears about the hide; if none is
            // stored, or its get() yields null, the event is dropped silently.
            primaryListeners[placementId]?.get()?.onHide(placementId)
        }

        override fun onCompletion(placementId: String, userRewarded: Boolean) {
            XMediatorLogger.info(Category.fairBidCategory) {
                "$name onCompletion placementId: $placementId userRewarded: $userRewarded"
            }
            // A completion with userRewarded false is logged but produces no listener call, so a
            // reward is granted only on true.
            if (userRewarded) primaryListeners[placementId]?.get()?.onEarnReward(placementId)
        }

        override fun onAvailable(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { "$name onAvailable placementId: $placementId" }
            // The impression data is pulled from the SDK at the moment of availability, because
            // this callback does not supply it.
            notifyAvailable(placementId, Rewarded.getImpressionData(placementId))
        }

        override fun onUnavailable(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { "$name onUnavailable placementId: $placementId" }
            notifyUnavailable(placementId)
        }

        override fun onClick(placementId: String) {
            XMediatorLogger.info(Category.fairBidCategory) { "$name onClick placementId: $placementId" }
            notifyClick(placementId)
        }

        // No notification is sent here; the request ID appears only in the log.
        override fun onRequestStart(placementId: String, requestId: String) {
            XMediatorLogger.info(Category.fairBidCategory) {
                "$name onRequestStart placementId: $placementId requestId: $requestId"
            }
        }
    }
}
