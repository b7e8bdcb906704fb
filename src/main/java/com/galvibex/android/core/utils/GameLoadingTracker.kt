/*
 * Times the phases of loading a game and reports each one to Crashlytics custom keys, and to
 * Firebase Analytics when remote config turns that on. The caller sets startTime, lastPhaseTime,
 * gameId and userId, then calls logPhase at each phase. Every call measures the time since the
 * previous phase and since the start, then moves lastPhaseTime forward. startDownloadPhase logs
 * the download phase at most once while downloadStarted stays true.
 */
package com.galvibex.android.core.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics

class GameLoadingTracker(private val context: Context) {
    var startTime: Long = 0
    var lastPhaseTime: Long = 0
    var gameId: Int = 0
    var userId: Int = 0
    var downloadStarted: Boolean = false
    var initialized: Boolean = false
    var paused = false
    var phase: String? = ""

    fun logPhase(phase: String?, gameType: String?) {
        val now = System.currentTimeMillis()
        // startTime and lastPhaseTime must be set first; at their default of 0 the spans count
        // from the epoch and are too large for toInt().
        val duration = (now - this.lastPhaseTime).toInt()
        val total = (now - this.startTime).toInt()

        this.phase = phase

        // Set custom keys on Crashlytics
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("game_loading_phase", phase.orEmpty())
        // There is one key per phase name, e.g. game_loading_download_game_ms; a null phase gives
        // game_loading_null_ms.
        crashlytics.setCustomKey("game_loading_${phase}_ms", duration)

        if (phase == "init_game") {
            crashlytics.setCustomKey("game_loading_total_ms", total)
        }

        // Analytics event logging, toggled via Remote Config
        if (RemoteConfig.getIntValue("app_log_game_loading", 0) == 1) {
            val params = Bundle().apply {
                putInt("game_id", this@GameLoadingTracker.gameId)
                putInt("user_id", this@GameLoadingTracker.userId)
                putString("phase", phase)
                putInt("duration_ms", duration)
                putInt("total_ms", total)
                gameType?.let { putString("game_source", it) }
            }
            FirebaseAnalyticsUtils.logEvent(context, "game_loading_phase", params)
        }

        // Updated last, so the next phase's duration is measured from this call.
        this.lastPhaseTime = now
    }

    fun startDownloadPhase(gameType: String?) {
        // Only the first call logs the phase, unless downloadStarted is set back to false.
        if (downloadStarted) {
            return
        }

        downloadStarted = true
        logPhase("download_game", gameType)
    }

    companion object
}
