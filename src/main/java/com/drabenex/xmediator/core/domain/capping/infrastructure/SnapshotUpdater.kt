/*
 * Refreshes impression metrics on a fixed interval while running. start registers flushSnapshot as
 * the ticker's callback and runs the ticker in a coroutine on the IO dispatcher. Each tick
 * launches metrics.preloadAll in the shared scope. stop reverses this: it clears the callback,
 * cancels the job and stops the ticker. snapshotJob and interval are public mutable state that
 * DefaultCappingInitializer also writes.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure

import com.drabenex.xmediator.core.domain.banner.BannerEventBus
import com.drabenex.xmediator.core.domain.capping.infrastructure.engine.CappingEngineLog
import com.drabenex.xmediator.core.domain.capping.infrastructure.metrics.ImpressionMetricsStore
import com.drabenex.xmediator.core.domain.segmentation.stats.util.IntervalTicker
import com.drabenex.xmediator.core.domain.segmentation.stats.util.start
import com.drabenex.xmediator.core.domain.segmentation.stats.util.stop
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SnapshotUpdater(
    private val metrics: ImpressionMetricsStore,
    val scope: CoroutineScope,
    val bannerSource: BannerEventBus,
    private val statsHolder: IntervalTicker,
    private val contexts: DispatcherProvider
) {

    /**
     * Written both by start, with the ticker job, and by DefaultCappingInitializer, with its
     * app-state collector job, so it holds whichever was assigned last.
     */
    var snapshotJob: Job? = null
    /**
     * Read only when start launches the ticker, so a change takes effect at the next start.
     */
    var interval: Duration = 10.seconds

    fun start() {
        XMediatorLogger.debug(CappingEngineLog.tag) { startMessage() }
        // The callback is set before the ticker starts so the first tick already reaches
        // flushSnapshot.
        statsHolder.onTick = ::flushSnapshot
        // The interval is passed as whole milliseconds, so 10 seconds becomes 10000 ms.
        snapshotJob = scope.launch(contexts.ioDispatcher.value) { statsHolder.start(interval.inWholeMilliseconds, TimeUnit.MILLISECONDS) }
    }

    fun stop() {
        XMediatorLogger.debug(CappingEngineLog.tag) { stopMessage() }
        statsHolder.onTick = null
        snapshotJob?.cancel()
        snapshotJob = null
        statsHolder.stop()
    }

    /**
     * The tick time is ignored. Each tick starts its own coroutine without waiting, so preloads
     * can overlap if one outlasts the interval.
     */
    private fun flushSnapshot(time: Long) {
        scope.launch(contexts.ioDispatcher.value) { metrics.preloadAll() }
    }

    // region Logs
    private companion object {
        private fun startMessage() = "Starting snapshot updater"
        private fun stopMessage() = "Stopping snapshot updater"
    }
    // endregion
}
