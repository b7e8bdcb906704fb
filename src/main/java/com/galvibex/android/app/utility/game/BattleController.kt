/*
 * Connects a web-hosted game to the battle's live data. Calls from the game's JavaScript arrive
 * through the GameControllerInterface overrides and update battle status, timer and score.
 * App-side actions go back to the game as messages through sendMessageHelper. The init block
 * chains observers: each game state becomes a battle status, and some statuses then load the game
 * or show an ad. Every score submission reads temporaryGameData, so one of its writers must run
 * before sendAgainGameOver, and the result is passed to gameApi.saveScore.
 */
package com.galvibex.android.app.utility.game

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.SocialData
import com.galvibex.android.app.model.TemporaryGameData
import com.galvibex.android.app.model.profile.NewApiProfile
import com.galvibex.gamewebview.GameWebView
import i2.BattleLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import s1.SocialSigning

class BattleController(
    gameWebView: GameWebView, var battleLiveData: BattleLiveData,
    var lifecycleOwner: LifecycleOwner, var gameApi: GameApiInterface,
    var adGameHelper: AdGameHelper
) : GameControllerInterface {

    /**
     * Built from the constructor's gameWebView and never exposed as a property of its own, so
     * every outgoing game message is sent through this helper.
     */
    var sendMessageHelper = SendMessageHelper(gameWebView)
    /**
     * Holds the pending score submission. It is written by saveState, the ended observer and the
     * three-argument gameOver, and read by sendAgainGameOver. Reading it before any write throws
     * UninitializedPropertyAccessException.
     */
    lateinit var temporaryGameData: TemporaryGameData

    fun pause() {
        battleLiveData.pause()
        sendMessageHelper.pauseGame()
    }

    fun continueGame() {
        sendMessageHelper.continueGame()
        battleLiveData.continueGame()
    }

    fun restart() {
        battleLiveData.newGameplay()
        sendMessageHelper.restartGame()
    }

    /**
     * Marks the live data as over, then resubmits whatever temporaryGameData currently holds.
     */
    fun gameOver() {
        battleLiveData.gameOver()
        sendAgainGameOver()
    }

    /**
     * Answers the extra-life offer. Accepting tells the game to use the life, resumes the live
     * data and records the use. Declining ends the game.
     */
    fun getExtraLife(use: Boolean) {
        if (use) {
            sendMessageHelper.useExtraLife()
            battleLiveData.continueGame()
            battleLiveData.setUsedExtraLife(true)
        } else {
            gameOver()
        }
    }

    fun mute(mute: Boolean) {
        battleLiveData.mute(mute)
        sendMessageHelper.setSoundEnabled(!mute)
    }

    /**
     * The first start sends startGame. Whenever gameplays is above zero, the same call goes
     * through restart and sends restartGame instead.
     */
    fun play() {
        if(battleLiveData.gameplays > 0) {
            restart()
        } else {
            battleLiveData.newGameplay()
            sendMessageHelper.startGame()
        }
    }

    fun sendUpEvent(buttonName: String) {
        sendMessageHelper.sendUpEvent(buttonName)
    }

    fun sendDownEvent(buttonName: String) {
        sendMessageHelper.sendDownEvent(buttonName)
    }

    fun loadGame(gameUrl: String) {
        sendMessageHelper.loadGame(gameUrl)
    }

    fun sendPlayerReplayData(messageId: Int, result: SocialData) {
        sendMessageHelper.sendPlayerReplayData(messageId, result)
    }

    fun sendPlayerSaveStateData(messageId: Int, saveState: String) {
        sendMessageHelper.sendPlayerSaveStateData(messageId, saveState)
    }


    /**
     * Both observers are bound to lifecycleOwner. This one maps each GameLiveData.State to the
     * matching BattleStatus with postValue, so the status observer below receives it on a later
     * main-thread pass.
     */
    init {
        battleLiveData.state.observe(lifecycleOwner, Observer {
            when (it) {
                GameLiveData.State.DOWNLOADING_DATA -> {
                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.DOWNLOADING_DATA)

                }
                GameLiveData.State.DOWNLOADING_GAME -> {
                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.DOWNLOADING_GAME)
                }
                // The game is loaded here, and also when the DOWNLOADING_GAME status reaches the
                // second observer.
                GameLiveData.State.DOWNLOADING_GAME_SUCCESS -> {
                    loadGame(battleLiveData.gameUrl)

                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.DOWNLOADING_GAME_SUCCESS)
                }
                GameLiveData.State.DOWNLOADING_GAME_FAILED -> {
                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.DOWNLOADING_GAME_FAILED)
                }
                GameLiveData.State.LOADING_GAME -> {
                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.LOADING_GAME)
                }
                GameLiveData.State.LOADED -> {
                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.LOADED)

                }
                GameLiveData.State.STARTED -> {
                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.STARTED)
                }
                GameLiveData.State.PAUSED -> {
                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.PAUSED)
                }
                GameLiveData.State.EXTRA_LIFE -> {
                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.EXTRA_LIFE)
                }
                GameLiveData.State.GAME_OVER_LOADING -> {
                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.GAME_OVER_LOADING)
                }
                GameLiveData.State.GAME_OVER_SUCCESS -> {
                    // GAME_OVER_SUCCESS maps to the plain GAME_OVER status.
                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.GAME_OVER)
                }
                GameLiveData.State.GAME_OVER_NO_INTERNET -> {
                    battleLiveData.status.postValue(BattleLiveData.BattleStatus.GAME_OVER_NO_INTERNET)
                }
                else -> {}
            }
        })

        // Reacts to statuses, including the ones the first observer posts.
        battleLiveData.status.observe(lifecycleOwner, Observer {
            when (it) {
                BattleLiveData.BattleStatus.DOWNLOADING_GAME -> {
                    loadGame(battleLiveData.gameUrl)
                }
                BattleLiveData.BattleStatus.LOADED -> {
                    // An ad check runs only when a load happens after at least one gameplay, so
                    // the first load of a battle never shows an ad.
                    if(battleLiveData.gameplays > 0) {
                        adGameHelper.checkAndShowAd(battleLiveData.battle.id, battleLiveData.game.id)
                    }
                }
                else -> {}
            }
        })

        // When ended turns true, a running game is finished with an empty record marked
        // battle-ended. In every true case, battles are claimed after the timing delay plus 400
        // ms.
        battleLiveData.ended.observe(lifecycleOwner,
            Observer { it ->
                if (it) {
                    if (battleLiveData.isStarted) {
                        temporaryGameData = TemporaryGameData(false, "", null, null)
                        temporaryGameData.setBattleEnded(true)
                        gameOver()
                    }
                    // Handler() without arguments uses the calling thread's Looper; this observer
                    // is invoked on the main thread.
                    Handler().postDelayed({
                        gameApi.claimBattles()
                    }, BattleLiveData.Timing.delay() + 400)
                }
            }
        )
    }

    /**
     * Called when the game reports its game over, and ignored unless the battle has started. The
     * replay and save state are stored first so that a later gameOver can submit them. If an extra
     * life is available, it is offered and the timer stops, and the game does not end yet.
     */
    override fun gameOver(replayData: String?, saveState: String?, replayVariant: String?) {
        if (battleLiveData.isStarted) {
            temporaryGameData = TemporaryGameData(false, saveState, replayData, replayVariant)
            temporaryGameData.setBattleEnded(false)
            if(battleLiveData.canUseExtraLife()) {
                battleLiveData.status.postValue(BattleLiveData.BattleStatus.EXTRA_LIFE)
                battleLiveData.stopTimer()
            } else {
                gameOver()
            }
        }
    }

    /*### GAMEE JS METHODS ### */

    override fun gameReady(messageId: Int) {
        // Both LOADING_GAME and DOWNLOADING_GAME_SUCCESS lead to LOADED. In any other state no
        // status is posted, but the OK reply and the sound setting are still sent. The !! on state
        // and muted throws if either has no value.
        if (battleLiveData.state.value!! == GameLiveData.State.LOADING_GAME) {
            battleLiveData.status.postValue(BattleLiveData.BattleStatus.LOADED)
        } else if (battleLiveData.state.value!! == GameLiveData.State.DOWNLOADING_GAME_SUCCESS) {
                battleLiveData.status.postValue(BattleLiveData.BattleStatus.LOADED)
        }

        sendMessageHelper.sendResponseOk(messageId)
        sendMessageHelper.setSoundEnabled(!battleLiveData.muted.value!!)
    }

    override fun gameStart() {
        // Starts the battle timer when the game signals its start.
        battleLiveData.startTimer()
    }

    override fun logEvent(eventName: String?, eventValue: String?) {
        gameApi.logEvent(eventName, eventValue)
    }

    override fun scoreUpdate(score: Int) {
        battleLiveData.updateScore(score)
        // The first score update also starts the timer if gameStart never arrived.
        if (!battleLiveData.isTimerStarted) {
            battleLiveData.startTimer()
        }
    }

    /**
     * A save state is submitted at once, with calledFromSaveState true and the battle not ended,
     * and is then acknowledged with the same messageId.
     */
    override fun saveState(messageId: Int, saveState: String) {
        temporaryGameData = TemporaryGameData(true, saveState, null, null)
        temporaryGameData.setBattleEnded(false)
        sendAgainGameOver()
        sendMessageHelper.sendResponseOk(messageId)
    }

    override fun sendAgainGameOver() {
            gameApi.saveScore(
                temporaryGameData.calledFromSaveState, temporaryGameData.saveState,
                temporaryGameData.replayData, temporaryGameData.replayVariant, temporaryGameData.battleEnded
            )
    }

    override fun requestSocial(messageId: Int) {
        // Signs the logged-in user's id, their photo (an empty string when null) and the game id
        // on the main dispatcher, then replies to the same messageId.
        CoroutineScope(Dispatchers.Main).launch {
            val signedData = SocialSigning.signer.sign(
                Profile.getLoggedInUser().id,
                Profile.getLoggedInUser().photo ?: "",
                battleLiveData.game.id
            )
            sendMessageHelper.sendSocialData(messageId, signedData)
        }
    }

    override fun initGame(messageId: Int, newGameeJavaScript: Boolean, version: String?) {
        if (newGameeJavaScript) {
            // Only new Gamee JavaScript moves the status to LOADING_GAME, which gameReady later
            // turns into LOADED.
            battleLiveData.status.postValue(BattleLiveData.BattleStatus.LOADING_GAME)
        }
        battleLiveData.gameeJsVersion = checkGameeJsVersion(version)
        sendMessageHelper.initGame(
            messageId,
            newGameeJavaScript,
            !battleLiveData.muted.value!!,
            battleLiveData.gameContext,
            battleLiveData.saveStateData,
            battleLiveData.questGameObjects.missionData
        )
    }

    override fun requestPlayerData(messageId: Int, userID: Int?) {
        // A null or 0 userID is treated as a request for the logged-in user.
        if (userID != null && userID != 0) {
            gameApi.getPlayerData(messageId, userID)
        } else {
            gameApi.getPlayerData(messageId, Profile.getLoggedInUser().id)
        }
    }

    override fun requestPlayerReplay(messageId: Int, userID: Int) {
        gameApi.getPlayerReplay(messageId, userID)
    }

    override fun requestPlayerSaveState(messageId: Int, userID: Int) {
        gameApi.getPlayerSaveState(messageId, userID)
    }

    override fun loadRewardedVideo(messageId: Int) {
        // Replies at once that a video is loaded; showing it is left to adGameHelper.
        sendMessageHelper.sendVideoLoaded(messageId, true)
    }

    override fun showRewardedVideo(messageId: Int) {
        adGameHelper.showGameAd(messageId, battleLiveData.game.id, sendMessageHelper)
    }

    override fun updateGameSpecificMissionProgress(progress: Int) {
        battleLiveData.questGameObjects.setGameSpecificProgress(progress)
    }

    fun getUserDataAndSendBack(messageId: Int, user: NewApiProfile) {
        // Signs the user id and photo together with the game id before sending the user data to the game
        CoroutineScope(Dispatchers.Main).launch {
            val signedData = SocialSigning.signer.sign(
                user.id,
                user.personal!!.photo ?: "",
                battleLiveData.game.id
            )
            sendMessageHelper.sendUserData(messageId, user, signedData)
        }
    }

    /**
     * Checks supported Gamee JavaScript version. If the version is not compatible, flags it as unsupported.
     * @param version string for example 2.2
     * @return list [major, minor] version
     */
    private fun checkGameeJsVersion(version: String?): List<Int> {
        // Defaults to [1, 0] when no version is given.
        val gameeJsVersion = arrayListOf(1, 0)
        if (version != null) {
            // Splits on a literal dot. For example, "2.3" gives [2, 3]. A version without a dot
            // throws ArrayIndexOutOfBoundsException at versions[1], and non-numeric parts throw
            // NumberFormatException.
            val versions = version.split(Regex("\\.")).toTypedArray()
            val majorVersion = Integer.valueOf(versions[0])
            val minorVersion = Integer.valueOf(versions[1])
            gameeJsVersion[0] = majorVersion
            gameeJsVersion[1] = minorVersion

            // Both parts are checked separately. "2.3" passes. "2.6" and even "1.9" fail the minor
            // check, so unsupported is posted for them. The parsed list is still returned either
            // way.
            if (majorVersion <= 2 && minorVersion <= 5) {
                return gameeJsVersion
            }
            battleLiveData.unsupportedGameeJsVersion.postValue(true)
        }
        return gameeJsVersion
    }

}
