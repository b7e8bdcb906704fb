package com.drabenex.xmediator.core.domain.buffer.utils

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import java.lang.ref.WeakReference

/**
 * Makes the bidding of one buffered load: the container's fullscreen bids for the placement,
 * under the load's id.
 */
internal object BidFactory {
    @Suppress("UNCHECKED_CAST")
    fun createBidsDefault(
        placement: Placement,
        uuid: String,
        application: Application,
        activityReference: WeakReference<Activity?>,
    ) = DIComponent.createFullscreenBids(
        placementId = placement.placementId,
        adType = placement.adType,
        application = application,
        activityWeakReference = activityReference as WeakReference<Activity>,
        uuid = uuid,
    )
}
