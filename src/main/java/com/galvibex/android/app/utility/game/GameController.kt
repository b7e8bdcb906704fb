package com.galvibex.android.app.utility.game

import android.os.Handler
import android.os.Looper
import com.galvibex.android.app.model.Profile
import com.galvibex.android.feature.shop.model.BuyInGameItemData
import com.galvibex.gamewebview.GameControllerInterface
import com.galvibex.gamewebview.GameWebView
import com.galvibex.gamewebview.GameeJavaScript
import com.galvibex.gamewebview.SendMessageHelper
import java.util.Locale

/**
 * Runs one game in the web view: answers the page's bridge messages (init, gameReady, updateScore,
 * saveState, gameOver, requestPause …), sends it start, pause, resume, mute and useExtraLife, and
 * keeps GameLiveData in step. Scores and save states go to the backend through gameApi.
 *
 * A gameplay that the page ends is offered one extra life (EXTRA_LIFE); declining it, or a second
 * game over, saves the gameplay. A new gameplay needs a life (GameLiveData.hasLife); without one
 * the screen shows its lives dialog instead.
 */
class GameController(
    gameWebView: GameWebView,
    val gameLiveData: GameLiveData,
    private val gameApi: GameApiInterface
) : GameControllerInterface {

    val sendMessageHelper = SendMessageHelper()

    /** The page's save state, handed to it again in the next init. */
    var saveStateData: String = ""

    var gameUrl: String? = null

    /** The screen hosting the game (set by the view model once the screen is attached). */
    var screenController: ScreenControllerInterface? = null

    /** What the page sent with its last game over, saved once the player declines an extra life. */
    private var pendingReplayData: String? = null
    private var pendingSaveState: String? = null
    private var pendingReplayVariant: String? = null
    var completedGameLevelRewardIds: ArrayList<Int>? = null

    init {
        sendMessageHelper.webView = gameWebView
    }

    fun loadGame(url: String) {
        gameUrl = url
        gameLiveData.setState(GameLiveData.State.LOADING_GAME)
        sendMessageHelper.webView.clearCache(true)
        sendMessageHelper.webView.loadUrl(url)
    }

    /** The play button: starts a gameplay when the user has a life, else shows the lives dialog. */
    fun restart(screenController: ScreenControllerInterface?) {
        if (!gameLiveData.hasLife()) {
            screenController?.showLivesInfoDialog()
            return
        }
        restart()
    }

    fun restart() {
        gameLiveData.newGameplay()
        sendMessageHelper.restartGame()
    }

    /** The first gameplay sends start like a restart: the page begins from its init state. */
    fun play() {
        restart()
    }

    fun pause() {
        if (gameLiveData.isStarted) {
            gameLiveData.pause()
            sendMessageHelper.pauseGame()
        }
    }

    fun continueGame() {
        gameLiveData.continueGame()
        sendMessageHelper.continueGame()
    }

    /**
     * After the extra-life offer: true (bought or earned) lets the page go on with useExtraLife,
     * false ends the gameplay and saves it.
     */
    fun getExtraLife(use: Boolean) {
        if (use) {
            gameLiveData.usedExtraLife = true
            val request = SendMessageHelper.Request.Builder()
                .setMethod(SendMessageHelper.Method.USE_EXTRA_LIFE)
                .setMessageId(++sendMessageHelper.messageCounter)
            sendMessageHelper.sendRequest(request)
            gameLiveData.continueGame()
        } else {
            gameOver()
        }
    }

    /** Ends the gameplay as it stands and saves it (also the pause menu's leave). */
    fun gameOver() {
        gameLiveData.stopTimer()
        gameLiveData.questGameObjects.gameOver()
        gameLiveData.setState(GameLiveData.State.GAME_OVER_LOADING)
        gameApi.saveScore(false, pendingSaveState ?: saveStateData, pendingReplayData, pendingReplayVariant, false)
        pendingReplayData = null
        pendingSaveState = null
        pendingReplayVariant = null
    }

    /** The pause menu's submit: the score as it stands is saved. */
    fun submitScore() {
        val request = SendMessageHelper.Request.Builder()
            .setMethod(SendMessageHelper.Method.SUBMIT)
            .setMessageId(++sendMessageHelper.messageCounter)
        sendMessageHelper.sendRequest(request)
        gameOver()
    }

    fun unlockNewQuests() {
        gameLiveData.setState(GameLiveData.State.GET_NEW_MISSIONS)
    }

    fun mute(mute: Boolean) {
        gameLiveData.mute(mute)
        sendMessageHelper.setSoundEnabled2(!mute)
    }

    fun sendUpEvent(buttonName: String) {
        GameeJavaScript.sendUpEvent(sendMessageHelper.webView, buttonName)
    }

    fun sendDownEvent(buttonName: String) {
        GameeJavaScript.sendDownEvent(sendMessageHelper.webView, buttonName)
    }

    /* ### the page's messages (GameCallback, on the bridge thread) ### */

    override fun initGame(messageId: Int, isRequest: Boolean, version: String?) {
        // Only the JSON bridge (isRequest) gets an init reply; the old URL bridge has none.
        sendMessageHelper.pageReady = isRequest
        if (!isRequest) {
            return
        }
        sendMessageHelper.messageCounter = messageId
        val builder = SendMessageHelper.Response.Builder()
            .setMessageId(messageId)
            .setPlatform("android")
            .setSoundEnabled(gameLiveData.muted.value != true)
            .setEnvironment("production")
            .setGameContext(gameLiveData.questGameObjects.gameplayOrigin())
            .setLocale(Locale.getDefault().toString())
            .setSaveData(saveStateData)
            .setReplayData(SendMessageHelper.Replay(null, null))
            .setCountry(Profile.loggedInUser?.countryId ?: "")
            .setOldInitData()
            .setIncludeData(true)
        gameLiveData.questGameObjects.getInitData()?.let { builder.setInitData(it) }
        gameLiveData.questGameObjects.getMissionData()?.let {
            builder.setMissionData(it.value, it.difficulty, it.difficultyData, it.levelMissionId, it.levelMissionConfig, it.level, it.overallMissionOrder)
        }
        sendMessageHelper.sendResponse(builder)
    }

    override fun gameReady(messageId: Int) {
        if (messageId > sendMessageHelper.messageCounter) {
            sendMessageHelper.messageCounter = messageId
        }
        if (messageId > 0) {
            sendMessageHelper.sendResponse(SendMessageHelper.Response.Builder().setMessageId(messageId))
        }
        val state = gameLiveData.state.value
        if (state == GameLiveData.State.LOADING_GAME || state == GameLiveData.State.DOWNLOADING_GAME_SUCCESS) {
            gameLiveData.setState(GameLiveData.State.LOADED)
        }
    }

    override fun scoreUpdate(score: Int) {
        gameLiveData.updateScore(score)
    }

    override fun saveState(messageId: Int, saveState: String) {
        saveStateData = saveState
        gameApi.saveScore(true, saveState, null, null, false)
        sendMessageHelper.sendResponse(SendMessageHelper.Response.Builder().setMessageId(messageId))
    }

    override fun requestSocial(messageId: Int) {
        sendMessageHelper.sendResponse(SendMessageHelper.Response.Builder().setMessageId(messageId))
    }

    override fun requestPlayerData(messageId: Int, userId: Int?) {
        gameApi.getPlayerData(messageId, userId)
    }

    override fun requestPlayerReplay(messageId: Int, userId: Int) {
        gameApi.getPlayerReplay(messageId, userId)
    }

    override fun requestPlayerSaveState(messageId: Int, userId: Int) {
        gameApi.getPlayerSaveState(messageId, userId)
    }

    override fun logEvent(eventName: String?, eventValue: String?) {
        gameApi.logEvent(eventName, eventValue)
    }

    /**
     * The gameplay ended: by the page, or left from the pause menu (the screen's
     * sendScoreAndCloseGame). The page's first game over in a gameplay offers an extra life and
     * keeps what the page sent; otherwise the gameplay is saved now.
     */
    override fun gameOver(replayData: String?, saveState: String?, replayVariant: String?, completedGameLevelRewardIds: ArrayList<Int>?) {
        val state = gameLiveData.state.value
        if (state != GameLiveData.State.STARTED && state != GameLiveData.State.PAUSED) {
            return
        }
        pendingReplayData = replayData
        pendingSaveState = saveState
        pendingReplayVariant = replayVariant
        this.completedGameLevelRewardIds = completedGameLevelRewardIds
        if (state == GameLiveData.State.STARTED && gameLiveData.canUseExtraLife()) {
            gameLiveData.stopTimer()
            gameLiveData.setState(GameLiveData.State.EXTRA_LIFE)
        } else {
            gameOver()
        }
    }

    override fun requestPause() {
        pause()
    }

    override fun loadRewardedVideo(messageId: Int) {
        sendMessageHelper.sendResponse(SendMessageHelper.Response.Builder().setMessageId(messageId).setVideoLoaded(0))
    }

    override fun showRewardedVideo(messageId: Int) {
        sendMessageHelper.sendResponse(SendMessageHelper.Response.Builder().setMessageId(messageId).setVideoPlayed(0))
    }

    override fun updateGameSpecificMissionProgress(progress: Int) {
        gameLiveData.questGameObjects.gameSpecificProgress = progress
        gameLiveData.questGameObjects.updateQuestProgress(gameLiveData.currentScore(), gameLiveData.currentPlayTime())
    }

    /** The screen asks the user to buy the page's item with gems (answered by sendGemsResponse). */
    override fun purchaseItemWithGems(messageId: Int, gemCost: Int, itemName: String, itemImage: String, developerPayload: String?, silentPurchase: Boolean) {
        val item = BuyInGameItemData(messageId, gemCost, itemName, itemImage, developerPayload, silentPurchase)
        Handler(Looper.getMainLooper()).post { screenController?.purchaseItemWithGems(item) }
    }

    override fun gameStart() {
        gameLiveData.startTimer()
    }
}
