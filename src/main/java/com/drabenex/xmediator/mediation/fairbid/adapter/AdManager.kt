/*
 * Routes ad callbacks for each placement id to listeners held by soft reference in two concurrent
 * maps, with one primary and one secondary slot per placement. A primary registration is refused
 * with ALREADY_USED while a live primary holds the placement, and a secondary registration simply
 * replaces any earlier one. Availability reaches the primary and then the secondary, which is told
 * available or ALREADY_USED depending on whether a primary is still present. Show, show failure
 * and click reach only the primary, while unavailability reaches both. Subclasses supply tag and
 * call the notify methods from their SDK listeners.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.domain.contract.AdManagerContract
import com.drabenex.xmediator.mediation.fairbid.domain.contract.FairBidCustomListener
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidResult
import com.drabenex.xmediator.mediation.fairbid.domain.entities.Reason
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.drabenex.xmediator.mediation.fairbid.utils.toFairBidResult
import com.fyber.fairbid.ads.ImpressionData
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap

abstract class AdManager : AdManagerContract {

    /**
     * A listener cleared by the garbage collector counts as absent, so its stale entry no longer
     * blocks a new registerListener call for that placement.
     */
    val primaryListeners = ConcurrentHashMap<String, SoftReference<FairBidCustomListener>>()
    val secondaryListeners = ConcurrentHashMap<String, SoftReference<FairBidCustomListener>>()

    abstract val tag: String

    fun registerListener(listener: FairBidCustomListener, placementId: String) {
        // Only a live reference blocks registration, so a cleared one is overwritten below.
        if (isListenerRegistered(placementId)) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag listener already registered for placementId: $placementId" }
            // The rejected listener is called back at once and never stored, and the existing
            // primary keeps the placement.
            listener.onUnavailable(FairBidResult.Error(placementId, Reason.ALREADY_USED))
        } else {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag registering listener for placementId: $placementId" }
            primaryListeners[placementId] = SoftReference(listener)
        }
    }

    fun unregisterListener(placementId: String) {
        XMediatorLogger.info(Category.fairBidCategory) { "$tag removing listener for placementId: $placementId" }
        // A null result means no entry existed, but an entry whose referent was already cleared
        // still counts as removed.
        if (primaryListeners.remove(placementId) == null) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag no listener found for placementId: $placementId" }
        }
    }

    /**
     * A bidder's listener for one auction. It hears about availability as well while a primary
     * listener holds the placement (then as ALREADY_USED).
     */
    fun registerSecondaryListener(placementId: String, listener: FairBidCustomListener) {
        XMediatorLogger.info(Category.fairBidCategory) { "$tag registering secondary listener for placementId: $placementId" }
        // A second call for the same placement replaces the earlier secondary listener without
        // notifying it.
        secondaryListeners[placementId] = SoftReference(listener)
    }

    fun unregisterSecondaryListener(placementId: String) {
        XMediatorLogger.info(Category.fairBidCategory) { "$tag removing secondary listener for placementId: $placementId" }
        if (secondaryListeners.remove(placementId) == null) {
            XMediatorLogger.info(Category.fairBidCategory) { "$tag no secondary listener found for placementId: $placementId" }
        }
    }

    fun isListenerRegistered(placementId: String) = primaryListeners[placementId]?.get() != null

    fun notifyAvailable(placementId: String, impressionData: ImpressionData) {
        // The primary is notified before the check below, so if it unregisters inside onAvailable,
        // the secondary is then told available instead of ALREADY_USED.
        primaryListeners[placementId]?.get()?.onAvailable(impressionData.toFairBidResult(placementId))
        // For example, with live primary and secondary listeners on "p1", the primary gets
        // onAvailable and the secondary gets onUnavailable(ALREADY_USED).
        if (isListenerRegistered(placementId)) {
            secondaryListeners[placementId]?.get()?.onUnavailable(FairBidResult.Error(placementId, Reason.ALREADY_USED))
        } else {
            secondaryListeners[placementId]?.get()?.onAvailable(impressionData.toFairBidResult(placementId))
        }
    }

    fun notifyShow(placementId: String, impressionData: ImpressionData) {
        val impressionResult = impressionData.toFairBidResult(placementId)
        XMediatorLogger.info(Category.fairBidCategory) {
            "$tag onShow placementId: $placementId result: $impressionResult impressionData: $impressionData"
        }
        // Secondary listeners never hear about shows, only about availability.
        primaryListeners[placementId]?.get()?.onShow(impressionResult)
    }

    fun notifyShowFailure(placementId: String, impressionData: ImpressionData) {
        XMediatorLogger.warning(Category.fairBidCategory) {
            "$tag onShowFailure placementId: $placementId impressionData: $impressionData"
        }
        primaryListeners[placementId]?.get()?.onShowFailure(FairBidResult.Error(placementId, Reason.OTHER))
    }

    fun notifyUnavailable(placementId: String) {
        // Both listeners get Reason.OTHER, and neither map entry is removed, so both stay
        // registered until they are explicitly unregistered.
        primaryListeners[placementId]?.get()?.onUnavailable(FairBidResult.Error(placementId, Reason.OTHER))
        secondaryListeners[placementId]?.get()?.onUnavailable(FairBidResult.Error(placementId, Reason.OTHER))
    }

    fun notifyClick(placementId: String) {
        primaryListeners[placementId]?.get()?.onClick(placementId)
    }
}
