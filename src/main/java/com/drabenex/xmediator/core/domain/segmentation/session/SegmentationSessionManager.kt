/*
 * Records ad segmentation statistics for the current session by passing impressions, ad durations,
 * configuration and session times to the stats and config repositories. start() opens the current
 * session in the stats repository on the IO dispatcher, registers a SegmentationSessionListener
 * and ties a periodic updater to banner events: Hidden stops it and any other event starts it.
 * While the updater runs, each tick of statsTimer writes the current session's end through
 * statsRepository.endSession. The session is fetched from sessionProvider on each call rather than
 * cached.
 */
package com.drabenex.xmediator.core.domain.segmentation.session

import com.drabenex.xmediator.core.domain.banner.BannerEvent
import com.drabenex.xmediator.core.domain.banner.BannerEventBus
import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.domain.initialization.session.SessionInfo2
import com.drabenex.xmediator.core.domain.segmentation.stats.SegmentationSessionConfig
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.SessionConfigRepository
import com.drabenex.xmediator.core.domain.segmentation.stats.repository.SessionStatsRepository
import com.drabenex.xmediator.core.domain.segmentation.stats.segmentationStats
import com.drabenex.xmediator.core.domain.segmentation.stats.util.IntervalTicker
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.utils.DispatcherProvider
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class SegmentationSessionManager(
    private val scope: CoroutineScope,
    private val bannerRepository: BannerEventBus,
    private val statsTimer: IntervalTicker,
    private val sessionProvider: SessionManager,
    private val statsRepository: SessionStatsRepository,
    private val configRepository: SessionConfigRepository,
    private val dispatchers: DispatcherProvider
) : SegmentationSession {

    /**
     * Calling this again adds a second listener and a second banner-event collector. The session
     * start runs in a launched coroutine, so the listener and collector are in place before
     * startSession may have finished.
     */
    override fun start() {
        XMediatorLogger.info(Category.segmentationStats) { startedMessage() }
        scope.launch(dispatchers.ioDispatcher.value) {
            val currentSession = sessionProvider.getCurrentSession()
            XMediatorLogger.debug(Category.segmentationStats) { creationMessage(currentSession) }
            statsRepository.startSession(currentSession)
        }
        sessionProvider.listeners.add(SegmentationSessionListener(this))
        bannerRepository.events.onEach { event ->
            when (event) {
                BannerEvent.Hidden -> stopUpdater()

                else -> startUpdater()
            }
        }.launchIn(scope)
    }

    /**
     * The tick callback is set before the timer runs so that no tick misses it. The interval comes
     * from the saved config: for example, an intervalUpdateTimeMs of 30000 is passed to run as
     * 30000 milliseconds.
     */
    private fun startUpdater() {
        XMediatorLogger.debug(Category.segmentationStats) { startUpdaterMessage() }
        statsTimer.onTick = { totalTicks -> onSessionTick(totalTicks) }
        scope.launch(dispatchers.ioDispatcher.value) {
            val config = configRepository.getConfig()
            val intervalTime = config.intervalUpdateTimeMs
            statsTimer.run(intervalTime, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Clears the callback, then cancels and drops the timer's job, leaving statsTimer with no job
     * and no callback until the next startUpdater.
     */
    private fun stopUpdater() {
        XMediatorLogger.debug(Category.segmentationStats) { stopUpdaterMessage() }
        statsTimer.onTick = null
        statsTimer.job?.cancel()
        statsTimer.job = null
    }

    /**
     * Each tick launches an IO coroutine that stores the end of whichever session is current at
     * that moment.
     */
    private fun onSessionTick(totalTicks: Long) {
        scope.launch(dispatchers.ioDispatcher.value) {
            statsRepository.endSession(sessionProvider.getCurrentSession())
        }
    }

    override suspend fun trackImpression(
        adType: AdType,
        valueUsd: Float
    ) {
        XMediatorLogger.info(Category.segmentationStats) { impressionMessage(adType, valueUsd) }

        // Fetched at call time, so the impression counts toward whatever session sessionProvider
        // reports now.
        val currentSession = sessionProvider.getCurrentSession()
        statsRepository.recordImpression(currentSession, adType, valueUsd)
    }

    override suspend fun trackClose(adType: AdType, totalDuration: Long) {

        XMediatorLogger.info(Category.segmentationStats) { closeMessage(adType, totalDuration) }

        // The duration is stored against the session that is current at close time.
        val currentSession = sessionProvider.getCurrentSession()
        statsRepository.recordAdDuration(currentSession, adType, totalDuration)
    }

    override suspend fun saveConfiguration(config: SegmentationSessionConfig) {
        XMediatorLogger.info(Category.segmentationStats) { configurationMessage(config) }
        configRepository.save(config)
    }

    /**
     * The total time is stored as sessionTime and the ad duration as contentTime, and the
     * repository's result is returned unchanged.
     */
    override suspend fun saveTimestamps(totalTimeMs: Long, adDurationTimeMs: Long): Any? {
        return statsRepository.saveSessionTimes(
            sessionTime = totalTimeMs,
            contentTime = adDurationTimeMs
        )
    }

    override suspend fun persist(): Any? {
        return statsRepository.persist()
    }

    override suspend fun saveByKey(sessionId: String): Any? {
        return statsRepository.saveByKey(
            sessionId = sessionId
        )
    }

    private fun startedMessage() = "Segmentation service started"

    private fun startUpdaterMessage() = "Starting session updater"

    private fun stopUpdaterMessage() = "Stopping session updater"

    private fun creationMessage(currentSession: SessionInfo2) =
        "Creating new session: ${currentSession.id}"

    private fun impressionMessage(
        adType: AdType,
        valueUsd: Float
    ) = "Impression tracked: $adType, $valueUsd"

    private fun closeMessage(adType: AdType, totalDuration: Long) =
        "Close tracked: $adType, $totalDuration"

    private fun configurationMessage(config: SegmentationSessionConfig) =
        "Saving configuration: $config"
}
