/*
 * Keeps the shared list of buffered BufferEntry countdowns and pauses or resumes all of them when
 * the event bus reports app background or foreground. The copy-on-write list lets the app-state
 * collector iterate while entries are added or removed from other threads.
 */
package com.drabenex.xmediator.core.domain.buffer

import com.drabenex.xmediator.core.domain.banner.AppState
import com.drabenex.xmediator.core.domain.banner.BannerEventBus
import com.drabenex.xmediator.core.domain.buffer.utils.BufferEntry
import com.drabenex.xmediator.core.utils.DispatcherProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class BufferManager(
    bannerEventBus: BannerEventBus,
    dispatcherProvider: DispatcherProvider,
    private val logger: ((String) -> Unit)?
) {

    val buffers = CopyOnWriteArrayList<BufferEntry>()
    /**
     * This IO-dispatcher scope is exposed to callers. The app-state collector runs in its own
     * default-dispatcher scope, created in init.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.ioDispatcher.value)

    init {
        val flowScope = CoroutineScope(SupervisorJob() + dispatcherProvider.defaultDispatcher.value)

        // Pause the buffers while the app is in background and resume them when it comes back.
        bannerEventBus.appStates
            .onEach { appState ->
                if (appState == AppState.Background) {
                    // Cancelling the job keeps action and remainingDelay, so the countdown can
                    // resume later. Setting foreground to false stops schedule from launching a
                    // new job.
                    buffers.forEach {
                        it.foreground = false
                        it.job?.cancel()
                    }
                } else {
                    buffers.forEach {
                        it.foreground = true
                        // A still-running countdown is skipped so that a repeated foreground event
                        // does not start a second job.
                        if (it.job?.isActive == true) return@forEach
                        // Entries without an action stay idle. For example, 600 ms left at pause
                        // restarts with 600 ms, not the original delay.
                        it.action?.let { action ->
                            val remainingDelay = it.remainingDelay.get()
                            it.schedule(remainingDelay, action)
                        }
                    }
                }
            }.launchIn(flowScope)
    }
}
