package com.galvibex.android.app.viewModel

import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.client.rpc.request.AssetLeaderboardGetAllRpcRequest
import com.galvibex.android.app.client.rpc.request.GetGamesRpcRequest
import com.galvibex.android.app.client.rpc.response.AssetLeaderboardGetAllRpcResponse
import com.galvibex.android.app.client.rpc.response.GetGamesRpcResponse
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.galvibex.android.core.model.Pagination
import kotlinx.coroutines.flow.MutableStateFlow
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetShopItemsRpcRequest
import com.galvibex.android.app.client.rpc.request.NewSaveGameplayRpcRequest
import com.galvibex.android.app.client.rpc.request.SaveStreakRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.GetCurrentLevelMissionsRpcResponse
import com.galvibex.android.app.client.rpc.response.GetGameRpcResponse
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.NewMetadataGame
import com.galvibex.android.app.model.Price
import com.galvibex.android.app.model.Quest
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.service.DownloadGameIntentService
import com.galvibex.android.app.ui.fragment.NewGameFragment
import com.galvibex.android.app.utility.FileUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.game.AdGameHelper
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.core.network.rpc.request.GetCurrentLevelMissionsRpcRequest
import com.galvibex.android.core.network.rpc.request.GetGameRpcRequest
import com.galvibex.android.core.network.rpc.response.SaveGameplayRpcResponse
import com.galvibex.gamewebview.GameCallback
import com.galvibex.gamewebview.GameWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * The game screen's data: loads the game, its level missions, lives and streak (game.get,
 * game.getCurrentLevelMissions), has its package downloaded when the unpacked release is not the
 * current one, opens it in the web view and saves each gameplay (game.saveGameplay), after which
 * lives and missions are read again.
 */
class NewGameViewModel : BaseGameViewModel() {

    lateinit var game: NewGame
    var quest: Quest? = null
    lateinit var screenName: ScreenName
    var algorithm: String? = null
    var firstGameplay = false

    var screenControllerInterface: ScreenControllerInterface? = null
        set(value) {
            field = value
            if (gameSetUp) {
                gameController.screenController = value
            }
        }

    private var gameSetUp = false

    /** The screen that hears of purchases and balances (the game fragment). */
    var gameDataCallback: NewGameFragment?
        get() = newGameFragment
        set(value) {
            newGameFragment = value
            gameFragment = value
        }

    /** The game screen's banner, shown when a game has loaded and after a lost one. */
    val bannerAdHelper = AdGameHelper()

    val sharedPrefsHelper: SharedPrefsHelper
        get() = prefs

    // Its own JVM name: the base's getGemItems() has the getter's signature.
    val gemItems: ArrayList<ShopItem>
        @JvmName("gemItemList") get() = getGemItems()

    private var downloading = false

    /** The draw the app shows now, for the post-game draw sign-post; read again with the game's data. */
    val nextDraw = MutableStateFlow<Draw?>(AppController.currentDraw)

    /** The first asset leaderboard (asked with the game's data), for the post-game leaderboard sign-post. */
    val leaderboard = MutableStateFlow<AssetLeaderboard?>(null)

    /** The games the change-game dialog offers, a page at a time (trending first). */
    val nextGames = MutableStateFlow<ArrayList<NewGame>>(ArrayList())
    val changeGameLoading = MutableStateFlow(false)
    /** How many games the server has returned for the change-game dialog so far. */
    private var nextGamesOffset = 0

    /**
     * The tokens of the in-game rewards the ended gameplay collected (the page reports their ids
     * with game over), for the claim dialog after a finished mission; null before a game over.
     */
    val scoreTokens: ArrayList<com.galvibex.android.core.model.VirtualToken>?
        get() {
            val ids = gameController.completedGameLevelRewardIds
            return ids?.let {
                ArrayList(gameLiveData.questGameObjects.inGameRewards.filter { it.id in ids }.mapNotNull { it.virtualToken }
                    .map { com.galvibex.android.core.model.VirtualToken(it.currency, it.amountMicroToken, it.assetPackId) })
            }
        }

    /**
     * The rewards of the quests' subscribe missions, offered after the first level mission's first
     * gameplay (NewGameFragmentSubscribeUi21); nothing in the tree loads them yet.
     */
    var questsSubscribeMissions: ArrayList<com.galvibex.android.core.model.VirtualToken>? = null

    fun setupGame(lifecycleOwner: LifecycleOwner, webView: GameWebView) {
        gameLiveData.game = game
        gameLiveData.mute(!PrefsUtils.getBoolean2("pref_sounds_enabled", true))
        gameController = GameController(webView, gameLiveData, this)
        gameController.screenController = screenControllerInterface
        gameSetUp = true
        webView.attachGame(gameController, GameCallback(gameController, webView))
    }

    fun loadInGamePurchase() {
        ApiManager.makeApiCall(
            apiService.batchDifferentRequest(arrayListOf(GetShopItemsRpcRequest("in_game"))),
            BaseGameViewModelLoadInGamePurchaseCallback(this)
        )
    }

    /** The game and its missions, lives and streak; then the game is opened (or downloaded). */
    fun loadGameData() {
        gameLiveData.setState(GameLiveData.State.DOWNLOADING_DATA)
        val levelMissions = GetCurrentLevelMissionsRpcRequest()
        val leaderboards = AssetLeaderboardGetAllRpcRequest()
        val requests = arrayListOf<Any>(GetGameRpcRequest(game.id), levelMissions, leaderboards)
        nextDraw.value = AppController.currentDraw
        ApiManager.makeApiCall(apiService.batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onNext(response: ArrayList<Any>) {
                for (reply in response) {
                    val id = ApiHelper.getResponseId(reply)
                    if (id == levelMissions.id) {
                        onLevelMissions(ApiHelper.getResponse(reply, GetCurrentLevelMissionsRpcResponse::class.java))
                    } else if (id == leaderboards.id) {
                        leaderboard.value = ApiHelper.getResponse(reply, AssetLeaderboardGetAllRpcResponse::class.java).result?.leaderboards?.firstOrNull()
                    } else {
                        val gameReply = ApiHelper.getResponse(reply, GetGameRpcResponse::class.java)
                        gameReply.result?.game?.let {
                            game = it
                            gameLiveData.game = it
                        }
                    }
                }
                openGame()
            }

            override fun onError(t: Throwable) {
                gameLiveData.setState(GameLiveData.State.GAME_OVER_NO_INTERNET)
            }
        })
    }

    private fun onLevelMissions(response: GetCurrentLevelMissionsRpcResponse) {
        val result = response.result ?: return
        gameLiveData.lives = result.lives
        gameLiveData.streak = result.streak
        gameLiveData.questGameObjects.levelMission = result.levelMissions.firstOrNull { !it.finished }
    }

    /** Opens the unpacked game, or has its package downloaded first. */
    fun openGame() {
        if (DownloadGameIntentService.isDownloaded(game)) {
            gameLiveData.setState(GameLiveData.State.DOWNLOADING_GAME_SUCCESS)
            gameController.loadGame(gameUrl())
            return
        }
        gameLiveData.setState(GameLiveData.State.DOWNLOADING_GAME)
        if (!downloading) {
            downloading = true
            EventBus.getDefault().register(this)
            DownloadGameIntentService.start(AppController.getAppContext(), game)
        }
    }

    fun gameUrl() = "file://${FileUtils.getGameFolderPath(game.id)}/index.html"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEvent(event: DownloadGameIntentService.DownloadEvent) {
        if (event.data?.getInt("extra_game_id", -1) != game.id) {
            return
        }
        when (event.resultCode) {
            DownloadGameIntentService.RESULT_PROGRESS -> game.downloadProgress = event.data.getInt("key_progress")
            DownloadGameIntentService.RESULT_FAILED -> {
                stopListening()
                gameLiveData.setState(GameLiveData.State.DOWNLOADING_GAME_FAILED)
            }
            DownloadGameIntentService.RESULT_FINISHED -> {
                stopListening()
                gameLiveData.setState(GameLiveData.State.DOWNLOADING_GAME_SUCCESS)
                gameController.loadGame(gameUrl())
            }
        }
    }

    private fun stopListening() {
        downloading = false
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCleared() {
        stopListening()
        bannerAdHelper.destroy()
        super.onCleared()
    }

    /** The next page of games for the change-game dialog. */
    fun loadNextGames() {
        if (changeGameLoading.value) {
            return
        }
        changeGameLoading.value = true
        val request = GetGamesRpcRequest(Pagination(NEXT_GAMES_PAGE, nextGamesOffset), null, GetGamesRpcRequest.TRENDING, null, true)
        ApiManager.makeApiCall(apiService.batchDifferentRequest(arrayListOf<Any>(request)), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onNext(response: ArrayList<Any>) {
                val page = response.firstOrNull()?.let { ApiHelper.getResponse(it, GetGamesRpcResponse::class.java).result?.games } ?: arrayListOf()
                nextGamesOffset += page.size
                nextGames.value = ArrayList(nextGames.value).apply { addAll(page.filter { it.id != game.id }) }
                changeGameLoading.value = false
            }

            override fun onError(t: Throwable) {
                changeGameLoading.value = false
            }
        })
    }

    /** Plays the game just chosen (game, screenName and algorithm set by the caller). */
    fun startNextGame() {
        gameLiveData.game = game
        sharedPrefsHelper.saveInt(game.id, "pref_last_played_game")
        stopListening()
        loadGameData()
    }

    fun getNewMiniMissions() {
        loadGameData()
    }

    fun getNewQuests() {
        loadGameData()
    }

    fun buyNewQuests() {
        getNewQuests()
    }

    /** Keeps the streak: paid with the recovery price, or by the ad the player watched. */
    fun payStreak(price: Price) {
        ApiManager.makeApiCall(apiService.baseRequest(SaveStreakRpcRequest(game.id, price.ad)), object : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {
            override fun onNext(response: BaseJsonRpcResponse) {
                if (!response.hasError()) {
                    gameLiveData.streakSaved = true
                    gameController.continueGame()
                }
            }
        })
    }

    /* ### GameApiInterface: what the controller sends ### */

    /**
     * Saves the gameplay with its score and play time; a save state (calledFromSaveState) only
     * stores the page's state. After a finished gameplay the level missions and lives are read
     * again, and the game is over: successful when the mission was completed.
     */
    override fun saveScore(calledFromSaveState: Boolean, saveState: String?, replayData: String?, replayVariant: String?, battleEnded: Boolean) {
        val gameplayId = prefs.getInt("pref_gameplay_id") + 1
        if (!calledFromSaveState) {
            prefs.saveInt(gameplayId, "pref_gameplay_id")
        }
        val objects = gameLiveData.questGameObjects
        val save = NewSaveGameplayRpcRequest(
            game.id,
            game.release?.number ?: 0,
            gameLiveData.currentScore(),
            gameLiveData.currentPlayTime(),
            saveState ?: "",
            replayVariant,
            replayData,
            now(),
            NewMetadataGame(algorithm, gameplayId, null, null),
            calledFromSaveState,
            screenName.screen ?: "game",
            "",
            objects.gameplayOrigin(),
            objects.completedQuestMissionId(),
            objects.getQuestId(),
            objects.levelMission?.id,
            UUID.randomUUID().toString(),
            gameController.completedGameLevelRewardIds
        )
        if (calledFromSaveState) {
            ApiManager.makeApiCall(apiService.saveGameplay(save), null)
            return
        }
        val levelMissions = GetCurrentLevelMissionsRpcRequest()
        ApiManager.makeApiCall(apiService.batchDifferentRequest(arrayListOf(save, levelMissions)), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onNext(response: ArrayList<Any>) {
                var saved = false
                for (reply in response) {
                    if (ApiHelper.getResponseId(reply) == levelMissions.id) {
                        onLevelMissions(ApiHelper.getResponse(reply, GetCurrentLevelMissionsRpcResponse::class.java))
                    } else {
                        saved = !ApiHelper.getResponse(reply, SaveGameplayRpcResponse::class.java).hasError()
                    }
                }
                gameLiveData.setState(
                    when {
                        !saved -> GameLiveData.State.GAME_OVER_NO_INTERNET
                        objects.isQuestCompleted() -> GameLiveData.State.GAME_OVER_SUCCESS
                        else -> GameLiveData.State.GAME_OVER_FAILED
                    }
                )
            }

            override fun onError(t: Throwable) {
                gameLiveData.setState(GameLiveData.State.GAME_OVER_NO_INTERNET)
            }
        })
    }

    override fun getPlayerData(messageId: Int, userID: Int?) {
        gameController.sendMessageHelper.sendResponse(com.galvibex.gamewebview.SendMessageHelper.Response.Builder().setMessageId(messageId))
    }

    override fun getPlayerReplay(messageId: Int, userID: Int) {
        gameController.sendMessageHelper.sendResponse(com.galvibex.gamewebview.SendMessageHelper.Response.Builder().setMessageId(messageId))
    }

    override fun getPlayerSaveState(messageId: Int, userID: Int) {
        gameController.sendMessageHelper.sendResponse(
            com.galvibex.gamewebview.SendMessageHelper.Response.Builder().setMessageId(messageId).setSaveData(gameController.saveStateData)
        )
    }

    override fun logEvent(eventName: String?, eventValue: String?) {
    }

    override fun claimBattles() {
    }

    private fun now(): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }

    companion object {
        const val NEXT_GAMES_PAGE = 10
    }
}
