/*
 * Builds a waterfall resolver for a placement by delegating to DIComponent, passing the
 * placement's id and ad type, plus a notifier service created for the same id, ad type and uuid.
 */
package com.drabenex.xmediator.core.domain.buffer.utils

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import com.drabenex.xmediator.core.domain.waterfall.actions.ResolveWaterfallInterface
import java.lang.ref.WeakReference

internal object ResolveWaterfallFactory {
    /**
     * The unchecked cast only drops the nullable element type; the weak reference can still yield
     * null once the activity is collected.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun createResolveWaterfall(
        placement: Placement,
        uuid: String,
        test: Boolean,
        application: Application,
        verbose: Boolean,
        weakReference: WeakReference<Activity?>
    ): ResolveWaterfallInterface {
        return DIComponent.createResolveWaterfall(
            placementId = placement.placementId,
            adType = placement.adType,
            uuid = uuid,
            test = test,
            verbose = verbose,
            application = application,
            activityWeakReference = weakReference as WeakReference<Activity>,
            notifierService = DIComponent.createNotifierService(placement.placementId, placement.adType, uuid),
        )
    }
}
