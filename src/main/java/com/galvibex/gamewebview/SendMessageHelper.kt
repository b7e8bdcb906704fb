/*
 * Builds JSON messages for a game page shown in a GameWebView and delivers them by running a
 * javascript: URL that passes the escaped JSON to `_triggerMessage`. Game actions such as pause,
 * resume, restart, mute and unmute take one of two paths. When `pageReady` is set, a `Request` is
 * built with the next message id. Otherwise a `GameeJavaScript` helper is called. Replies such as
 * the gems result are built as a `Response`. Every WebView call is made on the main thread; a
 * caller on another thread waits until it has run. `webView` must be assigned before any send
 * call.
 */
package com.galvibex.gamewebview

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds the message-id counter, the readiness flag and the target WebView, which are shared by all
 * send methods.
 */
class SendMessageHelper {
  /**
   * Holds the last message id used; `nextMessageId` increments it and `sendGemsResponse`
   * overwrites it.
   */
  var messageCounter = 0
  /**
   * Chooses between the JSON request protocol (true) and the `GameeJavaScript` helper calls
   * (false) in every game-action method.
   */
  var pageReady = false
  /**
   * Is lateinit, so calling any send method before assigning it throws
   * `UninitializedPropertyAccessException`.
   */
  lateinit var webView: GameWebView

  /**
   * Increments under the instance lock and returns the new value, so a counter of 4 gives id 5 and
   * leaves the counter at 5.
   */
  private fun nextMessageId(): Int = synchronized(this) { ++messageCounter }

  /**
   * Answers a message with the same id, so the page can pair this reply with its earlier message.
   */
  fun sendGemsResponse(msgIndex: Int, gemsCount: Int, isPurchased: Boolean) {
    // Syncs the counter to the answered id, so the next request continues after it: answering id 7
    // makes the next request id 8.
    synchronized(this) { messageCounter = msgIndex }
    val response = Response.Builder().setMessageId(msgIndex)
        .setPlatform("android")
        .setGemsLeft(gemsCount)
        .setPurchaseStatus(isPurchased)
        .setIncludeData(true)
    sendResponse(response)
  }

  /**
   * Resumes the game, using a `resume` request when the page is ready and the unpause helper
   * otherwise.
   */
  fun continueGame() {
    if (pageReady) {
      val request = Request.Builder()
          .setMethod(Method.RESUME)
          .setMessageId(nextMessageId())
      sendRequest(request)
    } else {
      // Calls directly on the main thread; from another thread it switches to `Dispatchers.Main`
      // and blocks the caller until the call finishes.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        GameeJavaScript.sendUnPauseEvent(webView)
      } else {
        runBlocking {
          withContext(Dispatchers.Main) {
            GameeJavaScript.sendUnPauseEvent(webView)
          }
        }
      }
    }
  }

  /**
   * Mirrors `continueGame` with the `pause` method and the pause helper.
   */
  fun pauseGame() {
    if (pageReady) {
      val request = Request.Builder()
          .setMethod(Method.PAUSE)
          .setMessageId(nextMessageId())
      sendRequest(request)
    } else {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        GameeJavaScript.sendPauseEvent(webView)
      } else {
        runBlocking {
          withContext(Dispatchers.Main) {
            GameeJavaScript.sendPauseEvent(webView)
          }
        }
      }
    }
  }

  /**
   * Sends a `start` request when the page is ready, or the restart helper otherwise.
   */
  fun restartGame() {
    if (pageReady) {
      val request = Request.Builder()
          .setMethod(Method.START)
          .setMessageId(nextMessageId())
          .setIncludeData(true)
      sendRequest(request)
      // Returns early so the helper fallback below runs only when the page is not ready.
      return
    }
    if (Looper.myLooper() == Looper.getMainLooper()) {
      GameeJavaScript.sendRestartEvent(webView)
    } else {
      runBlocking {
        withContext(Dispatchers.Main) {
          GameeJavaScript.sendRestartEvent(webView)
        }
      }
    }
  }

  /**
   * Turns a request builder into a script and loads it, so the page receives the JSON as a quoted
   * string argument.
   */
  fun sendRequest(req: Request.Builder) {
    val msgWrapper = StringBuilder()
    // The `%s` is placed inside double quotes, which is why `build` escapes quotes and backslashes
    // in the JSON.
    msgWrapper.append("javascript:_triggerMessage(\"%s\")")
    // `build()` is called here and returns the escaped JSON. The JSON is the format argument, not
    // the pattern, so any `%` inside it is copied as-is.
    val script = String.format(Locale.ENGLISH, msgWrapper.toString(), req.build())
    Timber.d(script)

    // Android WebView methods must be called on the main thread, so `loadUrl` runs there directly
    // or through a blocking switch.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      webView.loadUrl(script)
    } else {
      runBlocking {
        withContext(Dispatchers.Main) {
          webView.loadUrl(script)
        }
      }
    }
  }

  /**
   * Does the same as `sendRequest` but for a `Response` builder. The two differ only in the
   * builder type.
   */
  fun sendResponse(resp: Response.Builder) {
    val msgWrapper = StringBuilder()
    msgWrapper.append("javascript:_triggerMessage(\"%s\")")
    val script = String.format(Locale.ENGLISH, msgWrapper.toString(), resp.build())
    Timber.d(script)

    if (Looper.myLooper() == Looper.getMainLooper()) {
      webView.loadUrl(script)
    } else {
      runBlocking {
        withContext(Dispatchers.Main) {
          webView.loadUrl(script)
        }
      }
    }
  }

  /**
   * Maps true to `unmute` or the unmute helper, and false to `mute` or the mute helper. Each
   * branch takes a fresh message id only on the request path.
   */
  fun setSoundEnabled2(isEnabled: Boolean) {
    if (isEnabled) {
      if (pageReady) {
        val request = Request.Builder()
            .setMethod(Method.UNMUTE)
            .setMessageId(nextMessageId())
        sendRequest(request)
      } else {
        if (Looper.myLooper() == Looper.getMainLooper()) {
          GameeJavaScript.unMuteGame(webView)
        } else {
          runBlocking {
            withContext(Dispatchers.Main) {
              GameeJavaScript.unMuteGame(webView)
            }
          }
        }
      }
    } else {
      if (pageReady) {
        val request = Request.Builder()
            .setMethod(Method.MUTE)
            .setMessageId(nextMessageId())
        sendRequest(request)
      } else {
        if (Looper.myLooper() == Looper.getMainLooper()) {
          GameeJavaScript.muteGame(webView)
        } else {
          runBlocking {
            withContext(Dispatchers.Main) {
              GameeJavaScript.muteGame(webView)
            }
          }
        }
      }
    }
  }

  /**
   * Replay payload with the data and its variant. It is filled in `Data` and exposed through
   * `Request.replayData` and `Request.replayVariant`.
   */
  class Replay(

    @SerializedName("data")
    val data: String?,

    @SerializedName("variant")
    val variant: String?
  )

  class Capabilities {

    @SerializedName("gems")
    var gems: String? = null
  }

  /**
   * Payload read from incoming requests. Its setters are private, so values arrive only by Gson
   * filling the fields through reflection.
   */
  class Data {

    @SerializedName("gemsCost")
    var gemsCost: Int? = null
      private set

    @SerializedName("completedGameLevelRewardIds")
    var completedGameLevelRewardIds: ArrayList<Int>? = null
      private set

    @SerializedName("state")
    var state: String? = null
      private set

    @SerializedName("version")
    var version: String? = null
      private set

    @SerializedName("score")
    var score: String? = null
      private set

    @SerializedName("silentPurchase")
    var silentPurchase: Boolean? = null
      private set

    @SerializedName("developerPayload")
    var developerPayload: String? = null
      private set

    /**
     * The Kotlin name differs from the JSON key, so incoming JSON must use `userID` exactly.
     */
    @SerializedName("userID")
    var userId: Int? = null
      private set

    @SerializedName("ghostSign")
    var ghostSign: Boolean? = null
      private set

    @SerializedName("itemName")
    var itemName: String? = null
      private set

    @SerializedName("itemImage")
    var itemImage: String? = null
      private set

    @SerializedName("replayData")
    var replayData: Replay? = null
      private set

    @SerializedName("eventName")
    var eventName: String? = null
      private set

    @SerializedName("eventValue")
    var eventValue: String? = null
      private set

    @SerializedName("missionProgress")
    var missionProgress: String? = null
      private set
  }

  /**
   * Mission payload sent in responses. The `config` and `id` keys map to `levelMissionConfig` and
   * `levelMissionId`.
   */
  class MissionData(
    @SerializedName("value")
    val value: String?,
    @SerializedName("difficulty")
    val difficulty: String?,
    @SerializedName("difficultyData")
    val difficultyData: String?,
    @SerializedName("config")
    val levelMissionConfig: String?,
    @SerializedName("level")
    val level: Int?,
    @SerializedName("overallMissionOrder")
    val overallMissionOrder: Int?,
    @SerializedName("id")
    val levelMissionId: String?
  )

  /**
   * Each `key` is the literal written to, or read from, the JSON `method` field. For example,
   * `SCORE_UPDATE` is sent as `updateScore`.
   */
  enum class Method(val key: String) {
    INIT("init"),
    START("start"),
    PAUSE("pause"),
    RESUME("resume"),
    MUTE("mute"),
    SUBMIT("submit"),
    UNMUTE("unmute"),
    GAME_READY("gameReady"),
    SCORE_UPDATE("updateScore"),
    SAVE_STATE("saveState"),
    USE_EXTRA_LIFE("useExtraLife"),
    REQUEST_PLAYER_DATA("requestPlayerData"),
    LOG_EVENT("logEvent"),
    GAME_OVER("gameOver"),
    REQUEST_PAUSE("requestPause"),
    LOAD_REWARDED_VIDEO("loadRewardedVideo"),
    SHOW_REWARDED_VIDEO("showRewardedVideo"),
    REQUEST_PLAYER_REPLAY("requestPlayerReplay"),
    REQUEST_PLAYER_SAVE_STATE("requestPlayerSaveState"),
    REQUEST_SOCIAL("requestSocial"),
    GAME_START("gameStart"),
    UPDATE_MISSION_PROGRESS("updateMissionProgress"),
    PURCHASE_ITEM_WITH_GEMS("purchaseItemWithGems")
  }

  /**
   * Wraps `RequestData` under the top-level `request` key. Instances come from `Builder.build` or
   * from Gson parsing incoming JSON.
   */
  class Request private constructor() {

    /**
     * Is lateinit, so every getter below throws if no `request` object was set or parsed.
     */
    @SerializedName("request")
    private lateinit var data: RequestData

    val developerPayload: String?
      get() = data.data?.developerPayload

    val silentPurchase: Boolean?
      get() = data.data?.silentPurchase

    val completedGameLevelRewardIds: ArrayList<Int>?
      get() = data.data?.completedGameLevelRewardIds

    /**
     * Getters using `!!` also need the nested `data` object to be present, while `?.` getters
     * return null when it is absent.
     */
    val version: String?
      get() = data.data!!.version

    val score: String?
      get() = data.data!!.score

    val messageId: Int
      get() = data.messageId

    val gemCost: Int?
      get() = data.data!!.gemsCost

    val userID: Int?
      get() = data.data?.userId

    /**
     * Is true only when `ghostSign` is exactly true. Both false and a missing value give false.
     */
    val isGhostScore: Boolean
      get() = data.data!!.ghostSign == true

    val itemName: String?
      get() = data.data?.itemName

    val itemImage: String?
      get() = data.data?.itemImage

    val saveState: String?
      get() = data.data!!.state

    val replayData: String?
      get() = data.data?.replayData?.data

    val replayVariant: String?
      get() = data.data?.replayData?.variant

    val eventName: String?
      get() = data.data!!.eventName

    val eventValue: String?
      get() = data.data!!.eventValue

    val missionProgress: String?
      get() = data.data!!.missionProgress

    val method: String?
      get() = data.method

    /**
     * Gives unescaped JSON, unlike `Builder.build`, which escapes it for embedding in a script.
     */
    override fun toString(): String {
      return Gson().toJson(this, Request::class.java)
    }

    /**
     * Collects the method and message id for an outgoing request. `build` returns a JSON string
     * ready for embedding, not a `Request`.
     */
    class Builder {
      private var messageId = 0
      private var method: String? = null
      private var includeData = false
      private var ghostMode: Boolean? = null
      private var replay: Boolean? = null

      fun setGhostMode(ghostMode: Boolean?): Builder {
        this.ghostMode = ghostMode
        return this
      }

      fun setMessageId(messageId: Int): Builder {
        this.messageId = messageId
        return this
      }

      fun setIncludeData(includeData: Boolean): Builder {
        this.includeData = includeData
        return this
      }

      fun setReplay(replay: Boolean): Builder {
        this.replay = replay
        return this
      }

      fun setMethod(method: Method): Builder {
        this.method = method.key
        return this
      }

      /**
       * For example, method `pause` with id 3 yields
       * `{"request":{"method":"pause","data":{},"messageId":3}}` before escaping.
       */
      fun build(): String {
        val request = Request()
        request.data = RequestData()
        request.data.method = method
        request.data.messageId = messageId
        // An empty `Data` has only null fields, which Gson leaves out by default, so `data`
        // serializes as `{}`.
        request.data.data = Data()
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again. For example, `{"a":1}` becomes `{\"a\":1}`.
        val json = Gson().toJson(request)

        // Escape for embedding in a quoted JavaScript string
        return json.replace("\\", "\\\\").replace("\"", "\\\"")
      }
    }
  }

  /**
   * Inner request object holding the method key, the optional payload and the message id used to
   * pair messages.
   */
  class RequestData {

    @SerializedName("method")
    var method: String? = null

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("messageId")
    var messageId: Int = 0
  }

  /**
   * Wraps `ResponseData` under the top-level `response` key. It can only be created by
   * `Builder.build`.
   */
  class Response private constructor() {

    @SerializedName("response")
    private var data: ResponseData? = null

    /**
     * Every setter stores one value and returns the builder for chaining. Fields left unset stay
     * null and are dropped from the JSON by Gson.
     */
    class Builder {
      private var soundEnabled: Boolean? = null
      private var messageId = 0
      private var method: String? = null
      private var initData: String? = null
      private var platform: String? = null
      private var environment: String? = null
      private var gameConfig: String? = null
      private var gameContext: String? = null
      private var locale: String? = null
      private var purchaseStatus: Boolean? = null
      private var isIncludeData = false
      private var gemsLeft: Int? = null
      private var gems: Int? = null
      private var error: String? = null
      private var saveState: String? = null
      private var country: String? = null
      private var socialData: Social? = null
      private var player: SocialFriend? = null
      private var videoLoaded: Int? = null
      private var videoPlayed: Int? = null
      private var replayData: Replay? = null
      private var missionData: MissionData? = null
      private var monetizationMethod: String? = null
      private var monetizationCostCoins: Int? = null
      private var playerMembershipType: String? = null

      fun setInitData(initData: String): Builder {
        this.initData = initData
        return this
      }

      fun setSoundEnabled(soundEnabled: Boolean?): Builder {
        this.soundEnabled = soundEnabled
        return this
      }

      fun setMessageId(messageId: Int): Builder {
        this.messageId = messageId
        return this
      }

      fun setPlatform(platform: String): Builder {
        this.platform = platform
        return this
      }

      fun setEnvironment(environment: String): Builder {
        this.environment = environment
        return this
      }

      /**
       * Fills three monetization fields with fixed values: coins as the method, a cost of 0 and
       * the basic membership.
       */
      fun setOldInitData(): Builder {
        monetizationCostCoins = 0
        monetizationMethod = "coins"
        playerMembershipType = "basic"
        return this
      }

      fun setLocale(locale: String): Builder {
        this.locale = locale
        return this
      }

      fun setPurchaseStatus(purchaseStatus: Boolean): Builder {
        this.purchaseStatus = purchaseStatus
        return this
      }

      fun setIncludeData(includeData: Boolean): Builder {
        isIncludeData = includeData
        return this
      }

      fun setError(error: String?): Builder {
        this.error = error
        return this
      }

      fun setGameConfig(gameConfig: String): Builder {
        this.gameConfig = gameConfig
        return this
      }

      fun setGameContext(gameContext: String): Builder {
        this.gameContext = gameContext
        return this
      }

      fun setReplayData(replayData: Replay): Builder {
        this.replayData = replayData
        return this
      }

      fun setGemsLeft(gemsLeft: Int): Builder {
        this.gemsLeft = gemsLeft
        return this
      }

      fun setGems(gemsCount: Int): Builder {
        gems = gemsCount
        return this
      }

      fun setSaveData(saveState: String): Builder {
        this.saveState = saveState
        return this
      }

      fun setMethod(method: String): Builder {
        this.method = method
        return this
      }

      fun setCountry(countryFromTS: String): Builder {
        country = countryFromTS
        return this
      }

      /**
       * Wraps the friend as the `player` of a new `Social`, whose `friends` list stays empty. It
       * is serialized under `socialData`, separate from `setPlayerData`.
       */
      fun setSocialData(socialFriend: SocialFriend): Builder {
        socialData = Social()
        socialData!!.player = socialFriend
        return this
      }

      fun setPlayerData(socialFriend: SocialFriend): Builder {
        player = socialFriend
        return this
      }

      /**
       * The parameter order differs from the `MissionData` constructor. `missionLevelId` comes
       * fourth here but is passed last, as `id`.
       */
      fun setMissionData(
        missionLevelValue: String?,
        missionLevelDifficulty: String?,
        difficultyData: String?,
        missionLevelId: String?,
        missionLevelConfig: String?,
        missionCurrentLevel: Int?,
        missionNumber: Int?
      ): Builder {
        // Null strings for value, difficulty, difficulty data and config become "" so those keys
        // are always sent. Level, mission number and id stay null and are omitted.
        missionData = MissionData(
            missionLevelValue ?: "",
            missionLevelDifficulty ?: "",
            difficultyData ?: "",
            missionLevelConfig ?: "",
            missionCurrentLevel,
            missionNumber,
            missionLevelId
        )
        return this
      }

      fun setVideoLoaded(videoLoaded: Int): Builder {
        this.videoLoaded = videoLoaded
        return this
      }

      fun setVideoPlayed(videoPlayed: Int): Builder {
        this.videoPlayed = videoPlayed
        return this
      }

      /**
       * Exposes the include-data flag set on the builder.
       */
      fun isIncludeData(): Boolean {
        return isIncludeData
      }

      /**
       * Copies each builder field into a new `ResponseData` and `ResponseInitData` pair. The
       * message id and error sit at the outer level; the rest go under `data`.
       */
      fun build(): String {
        val response = Response()
        response.data = ResponseData()
        response.data!!.messageId = messageId
        response.data!!.method = method
        response.data!!.error = error
        response.data!!.data = ResponseInitData()
        response.data!!.data!!.sound = soundEnabled
        response.data!!.data!!.platform = platform
        response.data!!.data!!.environment = environment
        response.data!!.data!!.gameContext = gameContext
        response.data!!.data!!.locale = locale
        response.data!!.data!!.purchaseStatus = purchaseStatus
        response.data!!.data!!.gemsLeft = gemsLeft
        response.data!!.data!!.gems = gems
        response.data!!.data!!.saveState = saveState
        response.data!!.data!!.country = country
        response.data!!.data!!.initData = initData
        response.data!!.data!!.gameConfig = gameConfig
        response.data!!.data!!.socialData = socialData
        response.data!!.data!!.player = player
        response.data!!.data!!.videoLoaded = videoLoaded
        response.data!!.data!!.videoPlayed = videoPlayed
        response.data!!.data!!.replayData = replayData
        response.data!!.data!!.missionData = missionData
        response.data!!.data!!.monetizationMethod = monetizationMethod
        response.data!!.data!!.monetizationCostCoins = monetizationCostCoins
        response.data!!.data!!.playerMembershipType = playerMembershipType
        // Gson omits null fields by default. `capabilities`, an empty list and never null, is
        // always written as `[]`.
        val json = Gson().toJson(response)

        // Escape for embedding in a quoted JavaScript string
        return json.replace("\\", "\\\\").replace("\"", "\\\"")
      }
    }
  }

  /**
   * Outer response object holding the method, the payload, an optional error and the message id
   * that pairs it with a message.
   */
  class ResponseData {

    @SerializedName("method")
    var method: String? = null

    @SerializedName("data")
    var data: ResponseInitData? = null

    @SerializedName("error")
    var error: String? = null

    @SerializedName("messageId")
    var messageId: Int = 0
  }

  /**
   * Payload of every response. Only the fields set through the builder appear in the JSON, apart
   * from the always-present `capabilities`.
   */
  class ResponseInitData {

    @SerializedName("sound")
    var sound: Boolean? = null

    @SerializedName("initData")
    var initData: String? = null

    @SerializedName("platform")
    var platform: String? = null

    @SerializedName("environment")
    var environment: String? = null

    @SerializedName("gameContext")
    var gameContext: String? = null

    @SerializedName("gameConfig")
    var gameConfig: String? = null

    @SerializedName("locale")
    var locale: String? = null

    @SerializedName("gemsLeft")
    var gemsLeft: Int? = null

    @SerializedName("gems")
    var gems: Int? = null

    @SerializedName("capabilities")
    var capabilities: ArrayList<String> = ArrayList()

    @SerializedName("monetizationCostCoins")
    var monetizationCostCoins: Int? = null

    @SerializedName("purchaseStatus")
    var purchaseStatus: Boolean? = null

    @SerializedName("saveState")
    var saveState: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("player")
    var player: SocialFriend? = null

    @SerializedName("socialData")
    var socialData: Social? = null

    @SerializedName("videoLoaded")
    var videoLoaded: Int? = null

    @SerializedName("videoPlayed")
    var videoPlayed: Int? = null

    @SerializedName("replayData")
    var replayData: Replay? = null

    @SerializedName("missionData")
    var missionData: MissionData? = null

    @SerializedName("monetizationMethod")
    var monetizationMethod: String? = null

    @SerializedName("playerMembershipType")
    var playerMembershipType: String? = null
  }

  /**
   * Social block sent in responses. `friends` defaults to an empty array, so it is serialized as
   * `[]` when not filled.
   */
  class Social {

    @SerializedName("player")
    var player: SocialFriend? = null

    @SerializedName("friends")
    var friends: Array<SocialFriend> = arrayOf()
  }

  /**
   * Player record used both as a response `player` and inside `Social`. The `userId` field is
   * serialized under the key `userID`.
   */
  class SocialFriend {

    @SerializedName("userID")
    var userId: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    /**
     * The numeric fields are non-null and default to 0, so coins, highScore and rank are always
     * written even when unset.
     */
    @SerializedName("coins")
    var coins = 0
    @SerializedName("highScore")
    var highScore = 0
    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("rank")
    var rank = 0
  }
}
