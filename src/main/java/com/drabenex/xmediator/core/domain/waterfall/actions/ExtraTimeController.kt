/*
 * Tracks the extra-time window that follows a waterfall, during which instances still loading may
 * finish. Each success re-resolves the waterfall with that instance in a launched coroutine and
 * hands any selected ad to the repository. Both successes and failures free their slot in the
 * shared loader tracker. startExtraTime starts a single timer coroutine that ends on its delay or
 * as soon as no loaders remain.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.domain.waterfall.logging.waterfall
import com.drabenex.xmediator.core.domain.adprovider.adrepository.AdAddHandler
import com.drabenex.xmediator.core.domain.adprovider.waterfall.InstanceCacheTracker
import com.drabenex.xmediator.core.domain.adprovider.waterfall.LoadableResultImpl
import com.drabenex.xmediator.core.domain.waterfall.WaterfallResolver
import com.drabenex.xmediator.core.domain.waterfall.entities.WaterfallResolveData
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance.InstanceInfo
import com.drabenex.xmediator.core.domain.waterfall.entities.result.LoadResult2
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallInstance as LoadedWaterfallAd
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ExtraTimeController(
    private val scope: CoroutineScope,
    private val entities: WaterfallResolveData,
    private val loaders: InstanceCacheTracker,
    private val waterfall: WaterfallResolver,
    private val adRepository: AdAddHandler,
) {

    /**
     * The running timer. It is non-null only while waiting, and cleared when the delay elapses or
     * the last loader reports.
     */
    private var extraTimeJob: Job? = null

    fun onInstanceLoaded(entity: LoadResult2.Success) {
        val instanceInformation = entity.toInstance()

        XMediatorLogger.info(Category.waterfall) { networkLoadSuccessMessage(instanceInformation) }

        val extraTimeData = WaterfallInstancesResult(
            internalInstancesResult = listOf(instanceInformation),
            instanceSuccess = instanceInformation,
            instanceSuccessResolutionInfo = entity.resolutionInfo,
            successAdapterResult = entity
        )

        // Launched so this callback returns at once; removeLoader below therefore runs before the
        // re-resolution completes.
        scope.launch { loadExtraInstance(extraTimeData) }

        removeLoader(entity.resolutionInfo)
    }

    private suspend fun loadExtraInstance(entity: WaterfallInstancesResult) {
        // A success without an adapter has nothing to offer, so no resolution is attempted.
        val loadableInstance = entity.getSuccessLoadable() ?: return

        // Resolves the waterfall again with the loaded instance as the only instance and its
        // request as the winner data.
        val result = waterfall.resolve(
            placementId = entities.placementId,
            type = entities.adType,
            data = entities.waterfall,
            customProperties = entities.customProperties,
            instances = entity.internalInstancesResult,
            winnerInstanceData = entity.instanceSuccessResolutionInfo?.request
        )

        val adapter = LoadableResultImpl(loadableInstance, result)

        // The ad reaches the repository only when the resolution picked an instance.
        when (val instance = result.selectedInstance()) {
            null -> Unit
            else -> adRepository.handleAdd(LoadedWaterfallAd(result, loadableInstance, instance))
        }
    }

    private fun removeLoader(entity: WaterfallInstance) {
        loaders.jobs.remove(entity.request.id)

        // Example: with two loaders, a success leaves one and a later failure empties the tracker,
        // which cancels the timer before its delay ends.
        if (loaders.jobs.isEmpty()) {
            XMediatorLogger.debug(Category.waterfall) { noLoadersLeftMessage() }
            extraTimeJob?.cancel()
            extraTimeJob = null
        }
    }

    /**
     * A failure is only logged and frees its loader slot; nothing is resolved.
     */
    fun onLoadFailure(entity: LoadResult2.Failure) {
        XMediatorLogger.info(Category.waterfall) { networkLoadFailureMessage(entity) }
        removeLoader(entity.resolutionInfo)
    }

    fun startExtraTime() {
        val extraTime = entities.resolutionExtraTime

        // A null extra time is checked first, so it wins over an empty tracker when both apply.
        when {
            extraTime == null -> XMediatorLogger.debug(Category.waterfall) { extraTimeNullMessage() }
            loaders.jobs.isEmpty() -> XMediatorLogger.debug(Category.waterfall) { noLoadersMessage() }

            else -> {
                XMediatorLogger.info(Category.waterfall) { startingExtraTimeMessage(extraTime) }

                // Repeated calls while a timer is running neither restart nor extend it.
                if (extraTimeJob == null) {
                    extraTimeJob = scope.launch {
                        XMediatorLogger.debug(Category.waterfall) {
                            waitingMessage(extraTime)
                        }
                        // Cancelling this job from removeLoader interrupts the delay, so the
                        // timeout message is not logged in that case.
                        delay(extraTime)
                        XMediatorLogger.debug(Category.waterfall) { timeoutFinishedMessage() }
                        // Clearing the field lets a later startExtraTime launch a fresh timer.
                        extraTimeJob?.cancel()
                        extraTimeJob = null
                    }
                }
            }
        }
    }

    private fun networkLoadFailureMessage(entity: LoadResult2.Failure): String =
        "Extra time: networkLoadFailure for " +
                "iid:${entity.resolutionInfo.request.id} " +
                "name:${entity.resolutionInfo.request.name}"

    private fun networkLoadSuccessMessage(instance: InstanceInfo): String =
        "Extra time: networkLoadSuccess for " +
                "iid:${instance.information.id} " +
                "name:${instance.information.name} with ecpm: ${instance.ecpm}"

    private fun startingExtraTimeMessage(extraTime: Duration): String =
        "Starting extra time: $extraTime"

    private fun waitingMessage(extraTime: Duration) =
        "Extra time: waiting for $extraTime"

    private fun timeoutFinishedMessage() =
        "Extra time: finished for timeout"

    private fun extraTimeNullMessage() =
        "Extra time is null, won't start extra time"

    private fun noLoadersMessage() =
        "Extra time: no loaders, won't start extra time"

    private fun noLoadersLeftMessage() =
        "Extra time: no loaders left, finishing"
}
