/*
 * Drives a mining web game screen from download to launch. EventBus download events update a
 * progress flow, or set ERROR on failure. When this game's download finishes, the release id is
 * saved to prefs and startGame builds a MiningGameController on the lazily created GameWebView,
 * then loads the local index.html. startGame gives the controller the mining data and upgrades
 * only if they were set before the call. onCleared unregisters from EventBus if still registered,
 * and destroys the web view only if it was ever created.
 */
package com.galvibex.android.app.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.galvibex.android.app.service.DownloadGameIntentService
import com.galvibex.android.app.utility.FileUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.game.MiningGameController
import com.galvibex.android.core.model.NewGame
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.feature.mining.model.MiningUpgrade
import com.galvibex.gamewebview.GameCallback
import com.galvibex.gamewebview.GameWebView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MiningGameViewModel(application: Application) : AndroidViewModel(application) {

    enum class State {
        IDLE,
        CHECKING,
        DOWNLOADING,
        READY,
        ERROR
    }

    private val mutableState = MutableStateFlow(State.IDLE)
    val state: StateFlow<State> = mutableState

    private val downloadProgress = MutableStateFlow(0)
    val downloadProgressFlow: StateFlow<Int> = downloadProgress

    val mutableCounter = MutableStateFlow(0)
    val counter: StateFlow<Int> = mutableCounter

    var game: NewGame? = null
    var mining: Mining? = null
    var releaseId = -1
    var gameId: Int = 0
    var loaded = false

    var controller: MiningGameController? = null

    /**
     * Lazy, so the web view is only built on first access; onCleared checks isInitialized so it
     * never creates a view just to destroy it.
     */
    private val webViewLazy = lazy { GameWebView(getApplication<Application>().applicationContext, null) }
    val webView: GameWebView
        get() = webViewLazy.value

    fun startGame(url: String) {
        val controller = MiningGameController(webView)
        val gameCallback = GameCallback(controller, webView)

        // Mining data is passed only when mining is set, together with upgrades as they are at
        // this moment.
        mining?.let { controller.setMiningData(it, upgrades) }

        webView.attachGame(controller, gameCallback)
        controller.loadGame(url)

        // The controller becomes visible to callers only after loadGame has been called on it.
        this.controller = controller

        mutableState.value = State.READY
    }

    companion object
    var upgrades: List<MiningUpgrade> = emptyList()
    private var previousUpgrades: List<MiningUpgrade> = emptyList()

    /**
     * Returns true only if an earlier non-empty list exists and some new upgrade's level differs
     * from the old one with the same id. A new id with no match also counts, since null never
     * equals a level. Example: previous [id 1, level 2], new [id 1, level 3] gives true. The first
     * call always gives false.
     */
    fun hasUpgradeChanges(newUpgrades: ArrayList<MiningUpgrade>?): Boolean {
        var changed = false
        if (previousUpgrades.isNotEmpty() && !newUpgrades.isNullOrEmpty()) {
            for (newUpgrade in newUpgrades) {
                val oldUpgrade = previousUpgrades.find { it.id == newUpgrade.id }
                if (oldUpgrade?.currentUpgradeLevel != newUpgrade.currentUpgradeLevel) {
                    changed = true
                    break
                }
            }
        }

        // A null or empty list leaves the stored snapshot as it was.
        if (!newUpgrades.isNullOrEmpty()) {
            // toList takes a copy, so later changes to the caller's ArrayList do not change the
            // baseline.
            previousUpgrades = newUpgrades.toList()
        }

        return changed
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        if (webViewLazy.isInitialized()) {
            webView.destroy()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(event: DownloadGameIntentService.DownloadEvent) {
        when (event.resultCode) {
            // download progress
            DownloadGameIntentService.RESULT_PROGRESS -> {
                // Missing event data resets progress to 0.
                downloadProgress.value = event.data?.getInt("key_progress") ?: 0
            }
            // download failed
            DownloadGameIntentService.RESULT_FAILED -> {
                EventBus.getDefault().unregister(this)
                mutableState.value = State.ERROR
            }
            // download completed
            DownloadGameIntentService.RESULT_FINISHED -> {
                val eventGameId = event.data?.getInt("extra_game_id", -1) ?: -1

                // An event with no game id (-1) is accepted. An event for another game returns
                // early and the subscription stays active.
                if (eventGameId != -1 && eventGameId != gameId)
                    return

                EventBus.getDefault().unregister(this)

                // The key is built per game; for gameId 7 it is "pref_mining_game_release_7".
                val prefKey = "pref_mining_game_release_" + gameId
                PrefsUtils.putInt(releaseId, prefKey)

                startGame("file://${FileUtils.getGameFolderPath(gameId)}/index.html")
            }
            else -> { }
        }
    }
}
