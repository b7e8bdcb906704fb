/*
 * Connects a game running in a web view to a GameControllerInterface by turning the game's
 * messages into controller calls. There are two entry paths. The webViewCallback object handles
 * URL-based events and passes fixed arguments: message id 0, no version and no replay data.
 * postMessage is exposed to JavaScript, parses JSON requests with Gson and dispatches them by
 * method key in incomeRequest. Both paths drive the one controller given to the constructor, and
 * neither sends data back to the game.
 */
package com.galvibex.android.app.utility.game

import android.util.Log
import android.webkit.JavascriptInterface
import com.galvibex.android.app.javascript.GameeJavaScript
import com.google.gson.Gson
import com.galvibex.gamewebview.WebViewCallback
import com.galvibex.android.app.util.LogHolder

class GameCallback constructor(gameControllerInterface: GameControllerInterface) {

    /**
     * Assigned in init. The webViewCallback handlers capture the constructor parameter rather than
     * this property, so reassigning it later does not redirect those handlers.
     */
    var gameControllerInterface: GameControllerInterface

    var webViewCallback: WebViewCallback = object : WebViewCallback {
        override fun receiveScore(url: String) {
            // The parsed score is converted with toInt() before it is reported.
            val score = GameeJavaScript.parseScore(url)
            gameControllerInterface.scoreUpdate(score.toInt())
        }

        override fun requestController(url: String) {}

        override fun gameIsReady(url: String) {
            // Calls initGame and then gameReady with message id 0. If gameLoaded already fired,
            // the controller sees initGame twice.
            gameControllerInterface.initGame(0, false, null)
            gameControllerInterface.gameReady(0)
        }

        override fun gameLoaded(url: String) {
            gameControllerInterface.initGame(0, false, null)
        }

        // URL start events are ignored; only the JSON GAME_START method reaches gameStart().
        override fun gameStart(url: String) {}

        override fun gameOver(url: String) {
            // This path has no replay, save state or variant, so all three arguments are null.
            gameControllerInterface.gameOver(null, null, null)
        }
    }

    init {
        this.gameControllerInterface = gameControllerInterface
    }

    /**
     * WebView invokes JavaScript interface methods on a background thread, so controller calls
     * from here do not run on the main thread. The method always returns true, whether the message
     * was a request or a response.
     */
    @JavascriptInterface
    fun postMessage(json: String, security: String): Boolean {
        LogHolder.log("GAME_WEB_VIEW Incoming json: %s", json)

        if (isRequest(json)) {
            // Malformed JSON makes Gson throw here, and this method does not catch it.
            val request = Gson().fromJson(json, SendMessageHelper.Request::class.java)
            incomeRequest(request)
        } else {
            LogHolder.log("Gamee framework sent response message: %s", json)
        }

        return true
    }

    private fun isRequest(json: String): Boolean {
        // This is a plain substring test. Any JSON containing the text "request" anywhere, even
        // inside a value, is treated as a request.
        return json.contains("request")
    }

    private fun incomeRequest(request: SendMessageHelper.Request) {
        val method = request.method

        if (method == SendMessageHelper.Method.INIT.key) {
            gameControllerInterface.initGame(request.messageId, true, request.version)
        } else if (method == SendMessageHelper.Method.GAME_READY.key) {
            gameControllerInterface.gameReady(request.messageId)
        } else if (method == SendMessageHelper.Method.SCORE_UPDATE.key) {
            if (!request.isGhostScore) {
                // The score arrives as a string. A null score throws at !!, and non-numeric text
                // throws NumberFormatException.
                gameControllerInterface.scoreUpdate(Integer.parseInt(request.score!!))
            }
        } else if (method == SendMessageHelper.Method.SAVE_STATE.key) {
            gameControllerInterface.saveState(request.messageId, request.saveState!!)
        } else if (method == SendMessageHelper.Method.REQUEST_SOCIAL.key) {
            gameControllerInterface.requestSocial(request.messageId)
        } else if (method == SendMessageHelper.Method.REQUEST_PLAYER_DATA.key) {
            gameControllerInterface.requestPlayerData(request.messageId, request.userID)
        } else if (method == SendMessageHelper.Method.REQUEST_PLAYER_REPLAY.key) {
            gameControllerInterface.requestPlayerReplay(request.messageId, request.userID!!)
        } else if (method == SendMessageHelper.Method.REQUEST_PLAYER_SAVE_STATE.key) {
            gameControllerInterface.requestPlayerSaveState(request.messageId, request.userID!!)
        } else if (method == SendMessageHelper.Method.LOG_EVENT.key) {
            gameControllerInterface.logEvent(request.eventName, request.eventValue)
        } else if (method == SendMessageHelper.Method.GAME_OVER.key) {
            gameControllerInterface.gameOver(request.replayData, request.saveState, request.replayVariant)
        } else if (method == SendMessageHelper.Method.LOAD_REWARDED_VIDEO.key) {
            gameControllerInterface.loadRewardedVideo(request.messageId)
        } else if (method == SendMessageHelper.Method.SHOW_REWARDED_VIDEO.key) {
            gameControllerInterface.showRewardedVideo(request.messageId)
        } else if (method == SendMessageHelper.Method.UPDATE_MISSION_PROGRESS.key) {
            gameControllerInterface.updateGameSpecificMissionProgress(Integer.parseInt(request.missionProgress!!))
        } else if (method == SendMessageHelper.Method.GAME_START.key) {
            gameControllerInterface.gameStart()
        } else {
            // Unknown method keys are only logged and reach no controller call.
            Log.d("GAMEE JS", request.toString())
        }
    }
}
