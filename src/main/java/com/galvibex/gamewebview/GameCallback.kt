package com.galvibex.gamewebview

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import timber.log.Timber

/**
 * Holds the controller that receives every dispatched call and the view whose listener is told
 * about incoming bridge messages.
 */
class GameCallback(val gameController: GameControllerInterface, val webView: GameWebView) {
    /**
     * URL events have no request ids, version or replay data, so each handler passes 0, false or
     * null where the controller expects them.
     */
    val webViewCallback = object : WebViewCallback {
        override fun gameIsReady(url: String) {
            gameController.initGame(0, false, null)
            gameController.gameReady(0)
        }

        override fun receiveScore(url: String) {
            // The score is the text after the URL's first slash, converted with toInt, so it must
            // be a plain integer string.
            gameController.scoreUpdate(GameeJavaScript.parseScore(url).toInt())
        }

        override fun requestController(url: String) {

        }

        override fun gameLoaded(url: String) {
            // Only initialises; readiness is reported separately by gameIsReady.
            gameController.initGame(0, false, null)
        }

        override fun gameStart(url: String) {

        }

        override fun gameOver(url: String) {
            // URL events carry no replay, save state, variant or reward ids, so all four are null.
            gameController.gameOver(null, null, null, null)
        }
    }


    //JAVASCRIPT bridge handler
    @JavascriptInterface
    fun postMessage(json: String, security: String): Boolean {
        // Called from page JavaScript. The message is logged, then shown to the listener with a
        // "<-" prefix marking it as incoming.
        Timber.d("GAME_WEB_VIEW Incoming json: %s", json)
        (webView as? GameWebView)?.gameEventListener?.incomeMessage("<-" + json)
        // Any text containing "request" is treated as a request; everything else is taken as a
        // response from the framework and only logged.
        if (json.contains("request")) {
            // The request class name is passed so Gson builds a typed object with method,
            // messageId and the optional payload fields read below.
            val request = Gson().fromJson(json,
                    SendMessageHelper.Request::class.java)
            // The method string is compared with each Method key; the first matching branch
            // handles it and returns.
            when (request.method) {
                SendMessageHelper.Method.INIT.key -> {
                    gameController.initGame(request.messageId, true, request.version)
                    return true
                }
                SendMessageHelper.Method.GAME_READY.key -> {
                    gameController.gameReady(request.messageId)
                    return true
                }
                SendMessageHelper.Method.SCORE_UPDATE.key -> {
                    // Ghost scores are acknowledged but never forwarded; real scores need score
                    // present, as !! throws on null.
                    if (!request.isGhostScore) {
                        gameController.scoreUpdate(request.score!!.toInt())
                    }
                    return true
                }
                SendMessageHelper.Method.SAVE_STATE.key -> {
                    // saveState must be present here, while gameOver below accepts it as null.
                    gameController.saveState(request.messageId, request.saveState!!)
                    return true
                }
                SendMessageHelper.Method.REQUEST_SOCIAL.key -> {
                    gameController.requestSocial(request.messageId)
                    return true
                }
                SendMessageHelper.Method.REQUEST_PLAYER_DATA.key -> {
                    // userID may be null for player data, but the replay and save-state requests
                    // below require it.
                    gameController.requestPlayerData(request.messageId, request.userID)
                    return true
                }
                SendMessageHelper.Method.REQUEST_PLAYER_REPLAY.key -> {
                    gameController.requestPlayerReplay(request.messageId, request.userID!!)
                    return true
                }
                SendMessageHelper.Method.REQUEST_PLAYER_SAVE_STATE.key -> {
                    gameController.requestPlayerSaveState(request.messageId, request.userID!!)
                    return true
                }
                SendMessageHelper.Method.LOG_EVENT.key -> {
                    gameController.logEvent(request.eventName, request.eventValue)
                    return true
                }
                SendMessageHelper.Method.GAME_OVER.key -> {
                    gameController.gameOver(
                            request.replayData,
                            request.saveState,
                            request.replayVariant,
                            request.completedGameLevelRewardIds)
                    return true
                }
                SendMessageHelper.Method.REQUEST_PAUSE.key -> {
                    gameController.requestPause()
                    return true
                }
                SendMessageHelper.Method.LOAD_REWARDED_VIDEO.key -> {
                    gameController.loadRewardedVideo(request.messageId)
                    return true
                }
                SendMessageHelper.Method.SHOW_REWARDED_VIDEO.key -> {
                    gameController.showRewardedVideo(request.messageId)
                    return true
                }
                SendMessageHelper.Method.UPDATE_MISSION_PROGRESS.key -> {
                    // missionProgress must be present and is narrowed to Int.
                    gameController.updateGameSpecificMissionProgress(request.missionProgress!!.toInt())
                    return true
                }
                SendMessageHelper.Method.PURCHASE_ITEM_WITH_GEMS.key -> {
                    // Missing optional fields fall back to defaults: gemCost 0, empty item name
                    // and image, and a non-silent purchase.
                    gameController.purchaseItemWithGems(
                            request.messageId,
                            request.gemCost ?: 0,
                            request.itemName ?: "",
                            request.itemImage ?: "",
                            request.developerPayload,
                            request.silentPurchase ?: false)
                    return true
                }
                SendMessageHelper.Method.GAME_START.key -> {
                    gameController.gameStart()
                    return true
                }
                else -> {
                    // Unknown methods are logged and still reported as handled.
                    Log.d("GAMEE JS", request.toString())
                    return true
                }
            }
        } else {
            Timber.d("Gamee framework sent response message: %s", json)
            return true
        }
    }
}
