/*
 * Binds a placement's fixed request settings (ad type, activity reference, test and verbose flags,
 * buffer service) once. Fullscreen then fetches an ad by passing only each load's custom
 * properties and listener. Every call goes to AdBufferService.getAdBuffered.
 */
package com.drabenex.xmediator.core.domain.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.domain.buffer.AdBufferService
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import java.lang.ref.WeakReference

/**
 * Gives a fullscreen ad its ad: one the buffer already holds for the placement, else one loaded
 * now through the placement's waterfall.
 */
internal class ResolveShowableAd(
    private val placementId: String,
    private val adType: AdType,
    private val activity: WeakReference<Activity?>,
    private val test: Boolean,
    private val verbose: Boolean,
    private val adBufferService: AdBufferService,
) {
    /**
     * As a suspend operator invoke, it is called as resolveAdOperation(...) from Fullscreen's load
     * coroutine; the buffer's answer, success or WaterfallFailure, comes back unchanged.
     */
    suspend operator fun invoke(
        customProperties: CustomProperties,
        loadListener: LoadListener?,
    ): Either<WaterfallFailure, WaterfallLoaded> =
        adBufferService.getAdBuffered(placementId, adType, activity, customProperties, loadListener, test, verbose)
}
