package com.drabenex.xmediator.core.domain.adprovider.waterfall

import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdAddHandler
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.DelayedCallback
import com.drabenex.xmediator.core.domain.waterfall.WaterfallCounter
import com.drabenex.xmediator.core.domain.waterfall.WaterfallResolver
import com.drabenex.xmediator.core.domain.waterfall.actions.ActionList
import com.drabenex.xmediator.core.domain.waterfall.actions.ExtraTimeController
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstance
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallInstancesResult
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallResultListener
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallStep
import com.drabenex.xmediator.core.domain.waterfall.entities.WaterfallResolveData
import com.drabenex.xmediator.core.domain.waterfall.entities.result.LoadResult2
import com.drabenex.xmediator.core.domain.waterfall.instancecaching.CachedInstanceService
import com.drabenex.xmediator.core.domain.waterfall.logging.waterfall
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch

/**
 * Runs a waterfall's instances one after the other, in the response's order, until one fills.
 * A failing or timed-out instance falls through to the next; instances after the one that filled
 * are not tried. An instance that timed out softly keeps loading, and a late fill is still offered
 * to the ad cache during the extra time.
 */
internal class WaterfallRunner(
    private val clock: Clock2,
    private val placementId: String,
    private val actions: ActionList,
    private val cache: CachedInstanceService,
    private val postponedMetricsLoader: AdAddHandler,
    private val options: WaterfallCounter,
) {

    suspend fun resolveWaterfall(data: WaterfallResolveData): WaterfallInstancesResult {
        options.count(placementId)
        val tracker = InstanceCacheTracker(data, cache)
        // Late loads outlive the run, so they get a scope of their own.
        val lateScope = CoroutineScope(currentCoroutineContext().minusKey(Job) + SupervisorJob())
        val extraTime = ExtraTimeController(lateScope, data, tracker, WaterfallResolver(), postponedMetricsLoader)

        var position = 0
        while (true) {
            val startTime = clock.now()
            val next = tracker.next(startTime) ?: break
            // A better instance kept from an earlier waterfall is loaded in its place.
            val instance = tracker.findCachedInstance(next) ?: next
            val step = actions.create("$placementId-${position++}")
            XMediatorLogger.debug(Category.waterfall) { "($placementId) Loading ${instance.request.name} (iid:${instance.request.id})" }
            when (val outcome = load(step, instance, data, tracker, extraTime, lateScope)) {
                is LoadResult2.Success -> {
                    tracker.recordLoadedInstance(outcome, clock.now())
                    tracker.finish(outcome.toInstance().ecpm)
                    extraTime.startExtraTime()
                    return WaterfallInstancesResult(
                        internalInstancesResult = tracker.instanceResults(),
                        instanceSuccess = outcome.toInstance(),
                        instanceSuccessResolutionInfo = outcome.resolutionInfo,
                        successAdapterResult = outcome,
                    )
                }
                is LoadResult2.Failure -> {
                    XMediatorLogger.debug(Category.waterfall) { "($placementId) ${instance.request.name} failed: ${outcome.adapterLoadError}" }
                    tracker.recordLoadError(outcome)
                }
            }
        }
        tracker.finish(null)
        extraTime.startExtraTime()
        return WaterfallInstancesResult(tracker.instanceResults(), null, null, null)
    }

    /**
     * Waits for the first outcome of one instance. A hard failure cancels the step; after a soft
     * timeout (onCompleted) the load goes on in lateScope and its late outcome goes to extra time.
     */
    private suspend fun load(
        step: WaterfallStep,
        instance: WaterfallInstance,
        data: WaterfallResolveData,
        tracker: InstanceCacheTracker,
        extraTime: ExtraTimeController,
        lateScope: CoroutineScope,
    ): LoadResult2 {
        val first = CompletableDeferred<LoadResult2>()
        var softTimeout: LoadResult2.Failure? = null
        val listener = object : WaterfallResultListener {
            override fun onFailure(failure: LoadResult2.Failure) {
                if (!first.complete(failure)) extraTime.onLoadFailure(failure)
            }

            override fun onCompleted(failure: LoadResult2.Failure) {
                softTimeout = failure
                first.complete(failure)
            }

            override fun onResult(success: LoadResult2.Success): Unit? {
                if (!first.complete(success)) extraTime.onInstanceLoaded(success)
                return Unit
            }
        }
        val timeout = instance.request.timeout
        val job = lateScope.launch {
            step.load(instance, listener, DelayedCallback(timeout), DelayedCallback(timeout), data.customProperties)
        }
        val outcome = first.await()
        if (outcome is LoadResult2.Failure && job.isActive) {
            if (softTimeout === outcome) {
                tracker.jobs[instance.request.id] = job
            } else {
                job.cancel()
                step.cancel()
            }
        }
        return outcome
    }
}
