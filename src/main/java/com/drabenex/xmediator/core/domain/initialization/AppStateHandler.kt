package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.domain.banner.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Follows the app state for the session manager. Time in the background counts as inactive; a
 * return to the front after more than the inactive timeout starts a new session, a shorter one is
 * added to the current session's background time.
 */
internal class AppStateHandler(private val manager: SessionManager) {

    fun observe(states: Flow<AppState>, scope: CoroutineScope): Job =
        states.onEach { handle(it) }.launchIn(scope)

    fun handle(state: AppState) {
        val now = manager.uptimeClock.uptimeMillis()
        when (state) {
            AppState.Background -> if (manager.backgroundedAt == null) manager.backgroundedAt = now
            AppState.Foreground -> {
                val since = manager.backgroundedAt ?: return
                manager.backgroundedAt = null
                val away = now - since
                if (away > manager.inactiveTimeout) {
                    manager.startNewSession(away)
                } else {
                    manager.currentSession.lastUpdated += away
                }
            }
        }
    }
}
