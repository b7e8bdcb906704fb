/*
 * Sends commands and replies from the app into a game running in a GameWebView, using one of two
 * protocols chosen by newGameeJavaScript. In the newer protocol, each call fills a Request builder
 * (commands the app starts, numbered by an internal counter) or a Response builder (replies that
 * reuse the game's own message id). The builder serializes with Gson and escapes the JSON, and the
 * text is injected as a javascript: URL that calls _triggerMessage. In the older protocol, most
 * calls delegate to GameeJavaScript helpers instead. initGame sets the protocol flag, so calls
 * made before it take the older path, except useExtraLife. Every WebView call is run on the main
 * thread, and a caller on another thread blocks until it has run.
 */
package com.galvibex.android.app.utility.game

import android.os.Looper
import android.text.TextUtils
import com.galvibex.android.app.javascript.GameeJavaScript
import com.galvibex.android.app.javascript.GameeJavaScript2
import com.galvibex.android.app.model.Mission
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.SocialData
import com.galvibex.android.app.model.profile.NewApiProfile
import com.galvibex.gamewebview.GameWebView
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.galvibex.android.app.util.LogHolder as ScriptLogger

class SendMessageHelper(var usedWebView: GameWebView) {

    /**
     * Shared counter for outgoing request ids. nextMessageId bumps it, and initGame and
     * sendResponseOk overwrite it with an id from the game. After sendResponseOk(41), the next
     * pauseGame sends id 42.
     */
    var messageId = 0
    /**
     * Selects the protocol for every later call. It starts false and is set only by initGame.
     */
    var newGameeJavaScript: Boolean = false

    /**
     * Format for the injected script. %s receives the already-escaped JSON, so the payload arrives
     * as one double-quoted JavaScript string argument.
     */
    val SCRIPT = "javascript:_triggerMessage(\"%s\")"

    /**
     * Pre-increments under the instance lock, so two threads asking at once get different ids. The
     * first call on a fresh helper returns 1.
     */
    private fun nextMessageId(): Int = synchronized(this) { ++messageId }

    /**
     * Sends a Response. The overload for Request below has the same body, and Kotlin picks between
     * them by the builder type passed.
     */
    private fun sendScript(builder: Response.Builder) {
        val json = builder.build()
        val script = String.format(Locale.ENGLISH, SCRIPT, json)
        ScriptLogger.log(script)
        // WebView methods must be called on the main thread. If we are already there, loadUrl runs
        // directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            usedWebView.loadUrl(script)
        } else {
            // From any other thread, runBlocking plus withContext(Dispatchers.Main) waits until
            // the main thread has run loadUrl. The caller returns only after the script has been
            // handed to the WebView.
            runBlocking {
                withContext(Dispatchers.Main) {
                    usedWebView.loadUrl(script);
                }
            }
        }
    }

     /**
      * Resumes a paused game. The newer protocol sends a RESUME request with a fresh id. The older
      * one fires the unpause event on the main thread.
      */
     fun continueGame() {
        if (newGameeJavaScript) {
            sendScript(
                Request.Builder()
                    .setMethod(Method.RESUME)
                    .setMessageId(nextMessageId())
            )
        } else {
            // Same main-thread rule as sendScript, applied to the older GameeJavaScript helper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                GameeJavaScript.sendUnPauseEvent(usedWebView)
            } else {
                runBlocking {
                    withContext(Dispatchers.Main) {
                        GameeJavaScript.sendUnPauseEvent(usedWebView)
                    }
                }
            }
        }
    }

    /**
     * Answers the game's init message and fixes the protocol for the rest of the session. In the
     * older protocol it only stores the flag and sends nothing.
     */
    fun initGame(messageId: Int, newGameeJavaScript: Boolean, soundEnabled: Boolean, gameContext: String, saveStateData: String, missionData: Mission?) {
        // Stored before the branch, so the older protocol is also remembered for later calls.
        this.newGameeJavaScript = newGameeJavaScript
        if (newGameeJavaScript) {
            // Adopts the game's id, so this reply pairs with the game's init request, and later
            // app requests continue counting from it.
            this.messageId = messageId
            // Platform, environment, locale and the fixed monetization values from setOldInitData
            // all go into the reply's data object. Replay(null, null) serializes as an empty
            // replayData object, because Gson leaves out null fields by default. The country falls
            // back to "" when there is no logged-in user or its countryId is null.
            val builder = Response.Builder().setMessageId(messageId)
                .setPlatform("android")
                .setSoundEnabled(soundEnabled)
                .setEnvironment("production")
                .setGameContext(gameContext)
                .setLocale(Locale.getDefault().toString())
                .setSaveData(saveStateData)
                .setReplayData(Replay(null, null))
                .setCountry(Profile.getLoggedInUser()?.countryId ?: "")
                .setOldInitData()
                .setIncludeData(true)
            // Mission data is optional. Without it, missionData stays null and is left out of the
            // JSON.
            if (missionData != null) {
                builder.setMissionData(
                    missionData.id,
                    missionData.value,
                    missionData.difficulty,
                    missionData.difficultyData,
                    missionData.levelMissionId,
                    missionData.levelMissionConfig
                )
            }
            sendScript(builder)
        }
    }

    /**
     * clearCache(true) also drops the WebView's disk cache before loading, so the game URL is
     * fetched fresh.
     */
    fun loadGame(gameUrl: String) {
        usedWebView.clearCache(true)
        usedWebView.loadUrl(gameUrl)
    }

     /**
      * Pauses the game. The newer protocol sends a PAUSE request with a new id. The older one
      * fires the pause event on the main thread.
      */
     fun pauseGame() {
        if (newGameeJavaScript) {
            sendScript(
                Request.Builder()
                    .setMethod(Method.PAUSE)
                    .setMessageId(nextMessageId())
            )
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                GameeJavaScript.sendPauseEvent(usedWebView)
            } else {
                runBlocking {
                    withContext(Dispatchers.Main) {
                        GameeJavaScript.sendPauseEvent(usedWebView)
                    }
                }
            }
        }
    }

     /**
      * Restarts by sending the same START method that startGame uses. The older protocol has a
      * dedicated restart event instead.
      */
     fun restartGame() {
        if (newGameeJavaScript) {
            sendScript(
                Request.Builder()
                    .setMethod(Method.START)
                    .setMessageId(nextMessageId())
                    .setIncludeData(true)
            )
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                GameeJavaScript.sendRestartEvent(usedWebView)
            } else {
                runBlocking {
                    withContext(Dispatchers.Main) {
                        GameeJavaScript.sendRestartEvent(usedWebView)
                    }
                }
            }
        }
    }

     /**
      * Button press. In the newer protocol, GameeJavaScript2 is called directly on the calling
      * thread. Only the older branch switches to the main thread here.
      */
     fun sendDownEvent(buttonName: String) {
        if (newGameeJavaScript) {
            GameeJavaScript2.sendDownEvent(usedWebView, buttonName)
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                GameeJavaScript.sendDownEvent(usedWebView, buttonName)
            } else {
                runBlocking {
                    withContext(Dispatchers.Main) {
                        GameeJavaScript.sendDownEvent(usedWebView, buttonName)
                    }
                }
            }
        }
    }

     /**
      * Replies to the game's replay request, echoing its messageId. A null or empty variant is
      * sent as "", because TextUtils.isEmpty is true for both. In the older protocol nothing is
      * sent.
      */
     fun sendPlayerReplayData(messageId: Int, result: SocialData) {
        if (newGameeJavaScript) {
            val variant = result.replayVariant
            sendScript(
                Response.Builder()
                    .setMessageId(messageId)
                    .setReplayData(Replay(result.replay, if (TextUtils.isEmpty(variant)) "" else variant))
                    .setIncludeData(true)
            )
        }
    }

     /**
      * Replies to a save-state request with the stored state string under the game's messageId. It
      * sends only in the newer protocol.
      */
     fun sendPlayerSaveStateData(messageId: Int, saveState: String) {
        if (newGameeJavaScript) {
            sendScript(
                Response.Builder()
                    .setMessageId(messageId)
                    .setSaveData(saveState)
                    .setIncludeData(true)
            )
        }
    }

     /**
      * Plain acknowledgement. The counter is updated even in the older protocol, while the reply
      * itself, a response whose data object has only null fields and so serializes as {}, is sent
      * only in the newer one.
      */
     fun sendResponseOk(messageId: Int) {
        this.messageId = messageId
        if (newGameeJavaScript) {
            sendScript(
                Response.Builder()
                    .setMessageId(messageId)
            )
        }
    }

     /**
      * Replies with socialData built from the logged-in user and the given avatar. The friends
      * list is always empty.
      */
     fun sendSocialData(messageId: Int, userAvatar: String) {
        if (newGameeJavaScript) {
            sendScript(
                Response.Builder()
                    .setMessageId(messageId)
                    .setSocialData(userAvatar)
                    .setIncludeData(true)
            )
        }
    }

     /**
      * Button release. It mirrors sendDownEvent: GameeJavaScript2 on the calling thread for the
      * newer protocol, GameeJavaScript on the main thread for the older one.
      */
     fun sendUpEvent(buttonName: String) {
        if (newGameeJavaScript) {
            GameeJavaScript2.sendUpEvent(usedWebView, buttonName)
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                GameeJavaScript.sendUpEvent(usedWebView, buttonName)
            } else {
                runBlocking {
                    withContext(Dispatchers.Main) {
                        GameeJavaScript.sendUpEvent(usedWebView, buttonName)
                    }
                }
            }
        }
    }

     /**
      * Replies with the player record taken from the given profile rather than the logged-in user.
      * user.personal must not be null, or the !! throws a NullPointerException before anything is
      * sent.
      */
     fun sendUserData(messageId: Int, user: NewApiProfile, userAvatar: String) {
        if (newGameeJavaScript) {
            val userFriend = SocialFriend()
            // The display name is the first name, one space, then the last name. For example,
            // "Ann" and "Lee" give "Ann Lee".
            userFriend.name = user.personal!!.firstname + " " + user.personal!!.lastname
            val gameEventFirstName = user.personal!!.firstname
            val gameEventLastName = user.personal!!.lastname
            userFriend.firstName = gameEventFirstName
            userFriend.lastName = gameEventLastName
            userFriend.avatar = userAvatar
            userFriend.userId = user.id
            sendScript(
                Response.Builder()
                    .setMessageId(messageId)
                    .setPlayerData(userFriend)
                    .setIncludeData(true)
            )
        }
    }

     /**
      * The Boolean is sent as 1 or 0 in videoLoaded, under the id of the game's load request.
      */
     fun sendVideoLoaded(messageId: Int, isLoaded: Boolean) {
        if (newGameeJavaScript) {
            sendScript(
                Response.Builder()
                    .setMessageId(messageId)
                    .setVideoLoaded(if (isLoaded) 1 else 0)
                    .setIncludeData(true)
            )
        }
    }

     /**
      * Same as sendVideoLoaded, but for the play result. 1 means rewarded, and it is sent in
      * videoPlayed under the id of the game's show request.
      */
     fun sendVideoPlayed(videoMessageId: Int, rewarded: Boolean) {
        if (newGameeJavaScript) {
            sendScript(
                Response.Builder()
                    .setMessageId(videoMessageId)
                    .setVideoPlayed(if (rewarded) 1 else 0)
                    .setIncludeData(true)
            )
        }

    }

     /**
      * Four paths: sound on or off, in each protocol. The newer protocol sends UNMUTE or MUTE with
      * a fresh id, and the older one calls unMuteGame or muteGame on the main thread.
      */
     fun setSoundEnabled(soundEnabled: Boolean) {
        if (soundEnabled) {
            if (newGameeJavaScript) {
                sendScript(
                    Request.Builder()
                        .setMethod(Method.UNMUTE)
                        .setMessageId(nextMessageId())
                )
            } else {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    GameeJavaScript.unMuteGame(usedWebView)
                } else {
                    runBlocking {
                        withContext(Dispatchers.Main) {
                            GameeJavaScript.unMuteGame(usedWebView)
                        }
                    }
                }
            }
        } else {
            if (newGameeJavaScript) {
                sendScript(
                    Request.Builder()
                        .setMethod(Method.MUTE)
                        .setMessageId(nextMessageId())
                )
            } else {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    GameeJavaScript.muteGame(usedWebView)
                } else {
                    runBlocking {
                        withContext(Dispatchers.Main) {
                            GameeJavaScript.muteGame(usedWebView)
                        }
                    }
                }
            }
        }
    }

     /**
      * Sends START only in the newer protocol. With the older protocol this call does nothing.
      */
     fun startGame() {
        if (newGameeJavaScript) {
            sendScript(
                Request.Builder()
                    .setMethod(Method.START)
                    .setIncludeData(true)
                    .setMessageId(nextMessageId())
            )
        }
    }

    /**
     * There is no protocol check here. The USE_EXTRA_LIFE request is sent whatever
     * newGameeJavaScript holds.
     */
    fun useExtraLife() {
        sendScript(
            Request.Builder()
                .setMethod(Method.USE_EXTRA_LIFE)
                .setMessageId(nextMessageId())
        )
    }

    /**
     * Request counterpart of the sendScript above. It has the same format, logging and main-thread
     * handling.
     */
    private fun sendScript(builder: Request.Builder) {
        val json = builder.build()
        val script = String.format(Locale.ENGLISH, SCRIPT, json)
        ScriptLogger.log(script)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            usedWebView.loadUrl(script)
        } else {
            runBlocking {
                withContext(Dispatchers.Main) {
                    usedWebView.loadUrl(script);
                }
            }
        }
    }

    /**
     * JSON shape {"request":{...}} for app-to-game commands. Instances come from Builder, and the
     * getters read back fields of the nested data object.
     */
    class Request private constructor() {
        @SerializedName("request")
        private lateinit var data: RequestData

        /**
         * Getters using !! throw a NullPointerException when the inner data object is null.
         * replayData, replayVariant and userID return null instead. Reading any of them before
         * data is assigned throws UninitializedPropertyAccessException.
         */
        val eventName: String?
            get() = data.data!!.eventName

        val eventValue: String?
            get() = data.data!!.eventValue

        val messageId: Int
            get() = data.messageId

        val method: String?
            get() = data.method

        val missionProgress: String?
            get() = data.data!!.missionProgress

        val replayData: String?
            get() = data.data?.replayData?.data

        val replayVariant: String?
            get() = data.data?.replayData?.variant

        val saveState: String?
            get() = data.data!!.state

        val score: String?
            get() = data.data!!.score

        val userID: Int?
            get() = data.data?.userId

        val version: String?
            get() = data.data!!.version

        /**
         * True only when ghostSign is exactly true. Both null and false give false.
         */
        val isGhostScore: Boolean
            get() = data.data!!.ghostSign == true

        /**
         * Gives unescaped JSON, unlike Builder.build, which escapes it for embedding in the
         * script.
         */
        override fun toString(): String {
            return Gson().toJson(this, Request::class.java)
        }

        /**
         * Collects the command fields. build() is what turns them into the escaped string that
         * sendScript embeds.
         */
        class Builder() {
            private var ghostMode: Boolean? = null
            private var method: String? = null
            private var replay: Boolean? = null
            private var messageId = 0
            private var includeData = false

            /**
             * Writes only the method, the messageId and an empty data object. For example, method
             * PAUSE with id 7 gives {"request":{"method":"pause","messageId":7,"data":{}}}, and a
             * null method is left out. The replacements must run in this order. Escaping
             * backslashes first keeps the backslashes added before quotes from being doubled, so
             * {"a":1} becomes {\"a\":1}.
             */
            fun build(): String {
                val request = Request()
                request.data = RequestData()
                request.data.method = method
                request.data.messageId = messageId
                request.data.data = Data()
                val result = Gson().toJson(request)
                // Escaped so the JSON fits inside the double-quoted script argument
                return result
                    .replace("\\", "\\\\")
                    .replace("\"", "\\\"")

            }

            fun setGhostMode(ghostMode: Boolean?): Builder {
                this.ghostMode = ghostMode
                return this
            }

            fun setIncludeData(includeData: Boolean): Builder {
                this.includeData = includeData
                return this
            }

            fun setMessageId(messageId: Int): Builder {
                this.messageId = messageId
                return this
            }

            /**
             * Stores the enum's key, the wire string, not the enum name. For example,
             * USE_EXTRA_LIFE is stored as "useExtraLife".
             */
            fun setMethod(method: Method): Builder {
                this.method = method.key
                return this
            }

            fun setReplay(replay: Boolean): Builder {
                this.replay = replay
                return this
            }
        }
    }

    /**
     * JSON shape {"response":{...}} for replies to the game. Only its Builder can create one,
     * because the constructor is private.
     */
    class Response private constructor() {
        @SerializedName("response")
        private var data: ResponseData? = null

        /**
         * Every field starts null except messageId, which starts at 0. Gson leaves null fields
         * out, so only the fields a caller sets reach the game.
         */
        class Builder() {
            private var method: String? = null
            private var messageId: Int = 0
            private var platform: String? = null
            private var environment: String? = null
            private var gameConfig: String? = null
            private var gameContext: String? = null
            private var locale: String? = null
            private var monetizationMethod: String? = null
            private var saveState: String? = null
            private var socialData: Social? = null
            private var player: SocialFriend? = null
            private var isSoundEnabled: Boolean? = null
            private var country: String? = null
            private var replayData: Replay? = null
            private var monetizationCostCoins: Int? = null
            private var missionData: MissionData? = null
            var isIncludeData: Boolean = false
                private set
            private var playerMembershipType: String? = null
            private var error: String? = null
            private var initData: String? = null
            private var videoLoaded: Int? = null
            private var videoPlayed: Int? = null

            /**
             * Always creates the nested data object, so even a bare reply has "data":{}. For
             * example, setMessageId(5) alone gives {"response":{"messageId":5,"data":{}}}.
             * messageId, method and error sit beside data, and the payload fields go inside it.
             */
            fun build(): String {
                val response = Response()
                response.data = ResponseData()
                response.data!!.messageId = messageId
                response.data!!.method = method
                response.data!!.error = error
                response.data!!.data = ResponseInitData()
                response.data!!.data!!.sound = isSoundEnabled
                response.data!!.data!!.platform = platform
                response.data!!.data!!.environment = environment
                response.data!!.data!!.gameContext = gameContext
                response.data!!.data!!.locale = locale
                response.data!!.data!!.saveState = saveState
                response.data!!.data!!.country = country
                response.data!!.data!!.gameConfig = gameConfig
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
                // Same escaping rule and order as Request.Builder.build. Backslashes are doubled
                // first, then quotes are escaped.
                var result = Gson().toJson(response)
                // Escaped so the JSON fits inside the double-quoted script argument
                result = result
                    .replace("\\", "\\\\")
                    .replace("\"", "\\\"")
                return result
            }

            fun setCountry(country: String): Builder {
                this.country = country
                return this
            }

            fun setEnvironment(environment: String): Builder {
                this.environment = environment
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

            fun setIncludeData(includeData: Boolean): Builder {
                this.isIncludeData = includeData
                return this
            }

            fun setInitData(initData: String): Builder {
                this.initData = initData
                return this
            }

            fun setLocale(locale: String): Builder {
                this.locale = locale
                return this
            }

            fun setMessageId(messageId: Int): Builder {
                this.messageId = messageId
                return this
            }

            fun setMethod(method: String): Builder {
                this.method = method
                return this
            }

            /**
             * The id falls back in order: the given id, then levelMissionId as text, then "". For
             * example, id null and levelMissionId 12 give "12". Other null arguments become "", so
             * every mission key is always present.
             */
            fun setMissionData(
                id: String?, value: String?,
                difficulty: String?,
                difficultyData: String?,
                levelMissionId: Int?,
                levelMissionConfig: String?
            ): Builder {
                var id = id;
                if(id == null){
                    id = levelMissionId?.toString();
                }
                if(id == null){
                    id = "";
                }
                missionData = MissionData(
                    id,
                    value ?: "",
                    difficulty ?: "",
                    difficultyData ?: "",
                    levelMissionConfig ?: ""
                )
                return this
            }

            /**
             * Fixed monetization values: zero coin cost, method "coins" and membership "basic".
             * They are set together, so initGame gets all three from one call.
             */
            fun setOldInitData(): Builder {
                monetizationCostCoins = 0
                monetizationMethod = "coins"
                playerMembershipType = "basic"
                return this
            }

            fun setPlatform(platform: String): Builder {
                this.platform = platform
                return this
            }

            fun setPlayerData(player: SocialFriend): Builder {
                this.player = player
                return this
            }

            fun setReplayData(replayData: Replay): Builder {
                this.replayData = replayData
                return this
            }

            fun setSaveData(saveState: String): Builder {
                this.saveState = saveState
                return this
            }

            /**
             * Builds the player entry from the logged-in user's names and id, plus the given
             * avatar. The friends list stays at its default empty array, which serializes as [].
             */
            fun setSocialData(userAvatar: String): Builder {
                socialData = Social()
                val user = Profile.getLoggedInUser()
                val socialFriend = SocialFriend()
                socialFriend.name = user.fullName
                socialFriend.firstName = user.firstName
                socialFriend.lastName = user.lastName
                socialFriend.avatar = userAvatar
                socialFriend.userId = user.id
                socialData?.player = socialFriend
                return this
            }

            fun setSoundEnabled(isSoundEnabled: Boolean?): Builder {
                this.isSoundEnabled = isSoundEnabled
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
        }
    }

    /**
     * Envelope of a reply. The data field holds the payload object.
     */
    private class ResponseData {
        @SerializedName("messageId")
        var messageId: Int = 0
        @SerializedName("method")
        var method: String? = null
        @SerializedName("data")
        var data: ResponseInitData? = null
        @SerializedName("error")
        var error: String? = null
    }

    /**
     * Replay payload. A null data or variant is left out of the JSON, so Replay(null, null)
     * becomes {}.
     */
    class Replay(
        @SerializedName("data")
        val data: String?,
        @SerializedName("variant")
        val variant: String?
    )

    /**
     * All fields are non-null Strings, so each key is always written. levelMissionConfig goes out
     * under the key "config".
     */
    class MissionData(
        @SerializedName("id")
        val id: String,
        @SerializedName("value")
        val value: String,
        @SerializedName("difficulty")
        val difficulty: String,
        @SerializedName("difficultyData")
        val difficultyData: String,
        @SerializedName("config")
        val levelMissionConfig: String
    )

    /**
     * socialData payload. friends is a non-null array, so it is written even when empty.
     */
    private class Social {
        @SerializedName("player")
        var player: SocialFriend? = null
        @SerializedName("friends")
        var friends: Array<SocialFriend> = arrayOf()
    }

    /**
     * One player entry. highScore, coins and rank are non-null Ints, so they are always sent, as 0
     * unless set. userId goes out as "userID".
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
        @SerializedName("highScore")
        var highScore: Int = 0
        @SerializedName("coins")
        var coins: Int = 0
        @SerializedName("rank")
        var rank: Int = 0
        @SerializedName("avatar")
        var avatar: String? = null
    }

    /**
     * Envelope of a command. Request.Builder.build fills method and messageId and attaches an
     * empty Data.
     */
    private class RequestData {
        @SerializedName("method")
        var method: String? = null
        @SerializedName("messageId")
        var messageId: Int = 0
        @SerializedName("data")
        var data: Data? = null
    }

    /**
     * Payload of a reply. Response.Builder.build copies each builder field into the matching key
     * here.
     */
    private class ResponseInitData {
        @SerializedName("gameConfig")
        var gameConfig: String? = null
        @SerializedName("platform")
        var platform: String? = null
        @SerializedName("environment")
        var environment: String? = null
        @SerializedName("gameContext")
        var gameContext: String? = null
        @SerializedName("locale")
        var locale: String? = null
        @SerializedName("monetizationMethod")
        var monetizationMethod: String? = null
        @SerializedName("monetizationCostCoins")
        var monetizationCostCoins: Int? = null
        @SerializedName("playerMembershipType")
        var playerMembershipType: String? = null
        @SerializedName("country")
        var country: String? = null
        @SerializedName("replayData")
        var replayData: Replay? = null
        @SerializedName("saveState")
        var saveState: String? = null
        @SerializedName("socialData")
        var socialData: Social? = null
        @SerializedName("player")
        var player: SocialFriend? = null
        @SerializedName("sound")
        var sound: Boolean? = null
        @SerializedName("videoLoaded")
        var videoLoaded: Int? = null
        @SerializedName("videoPlayed")
        var videoPlayed: Int? = null
        @SerializedName("missionData")
        var missionData: MissionData? = null
    }

    /**
     * Payload of a command. Request's getters read these fields, for example ghostSign for
     * isGhostScore.
     */
    private class Data {
        @SerializedName("ghostSign")
        var ghostSign: Boolean? = null
        @SerializedName("score")
        var score: String? = null
        @SerializedName("missionProgress")
        var missionProgress: String? = null
        @SerializedName("version")
        var version: String? = null
        @SerializedName("state")
        var state: String? = null
        @SerializedName("eventName")
        var eventName: String? = null
        @SerializedName("eventValue")
        var eventValue: String? = null
        @SerializedName("replayData")
        var replayData: Replay? = null
        @SerializedName("userID")
        var userId: Int? = null
    }

    /**
     * Each key is the exact string written into the method field of a command. For example,
     * SCORE_UPDATE is sent as "updateScore".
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
        LOAD_REWARDED_VIDEO("loadRewardedVideo"),
        SHOW_REWARDED_VIDEO("showRewardedVideo"),
        REQUEST_PLAYER_REPLAY("requestPlayerReplay"),
        REQUEST_PLAYER_SAVE_STATE("requestPlayerSaveState"),
        REQUEST_SOCIAL("requestSocial"),
        GAME_START("gameStart"),
        UPDATE_MISSION_PROGRESS("updateMissionProgress");

    }

}
