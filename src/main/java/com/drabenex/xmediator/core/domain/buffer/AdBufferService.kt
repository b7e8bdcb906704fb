/*
 * Declares how buffered ads are served: start sets up buffering with a BufferConfiguration, and
 * getAdBuffered later returns either a loaded waterfall or a failure for one placement.
 */
package com.drabenex.xmediator.core.domain.buffer

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.domain.buffer.entities.BufferConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import java.lang.ref.WeakReference

internal interface AdBufferService {
    /**
     * The result is an Either, so a failure comes back as a value instead of a thrown error.
     */
    suspend fun getAdBuffered(
        placementId: String,
        adType: AdType,
        activityWeakReference: WeakReference<Activity?>,
        customProperties: CustomProperties,
        loadListener: LoadListener?,
        test: Boolean = false,
        verbose: Boolean = false
    ): Either<WaterfallFailure, WaterfallLoaded>

    /**
     * Takes the activity only as a weak reference, which lets it be collected.
     */
    fun start(
        test: Boolean,
        verbose: Boolean,
        activityWeakReference: WeakReference<Activity?>,
        bufferConfiguration: BufferConfiguration
    )
}
