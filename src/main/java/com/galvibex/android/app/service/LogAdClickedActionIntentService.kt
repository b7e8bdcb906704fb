/*
 * Queues an ad event as intent extras on a started service, then reads them back in the handler,
 * sends one ad-save RPC and blocks until that call reports success or failure. The companion
 * helpers fill in the interstitial, game-placement and default-network constants and differ only
 * in the action. A latch field links the handler to the RPC callback, so it must be created before
 * the request is sent.
 */
package com.galvibex.android.app.service

import android.content.Context
import android.content.Intent
import com.galvibex.android.app.client.rpc.ads.AdSaveRequest
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import java.util.concurrent.CountDownLatch

class LogAdClickedActionIntentService : BaseIntentService(LogAdClickedActionIntentService::class.java.simpleName) {

    // The older game screen's ads (BaseGameActivity) are logged through this service: an ad's
    // action, place, format and network, with the game and the battle it showed in.
    companion object {
        @JvmStatic
        fun logAdAction(context: Context, action: String, place: String, type: String, network: String, gameId: Int, battleId: String?) {
            context.startService(Intent(context, LogAdClickedActionIntentService::class.java)
                .putExtra("extra_action", action)
                .putExtra("extra_place", place)
                .putExtra("extra_type", type)
                .putExtra("extra_network", network)
                .putExtra("extra_game_id", gameId)
                .putExtra("extra_battle_id", battleId))
        }

        @JvmStatic
        fun logInterstitialLoaded(context: Context, gameId: Int, battleId: String?) =
            logAdAction(context, AdSaveRequest.ACTION_LOADED, AdSaveRequest.PLACEMENT_GAME, AdSaveRequest.FORMAT_INTERSTITIAL, AdSaveRequest.NETWORK_DEFAULT, gameId, battleId)

        @JvmStatic
        fun logInterstitialClicked(context: Context, gameId: Int, battleId: String?) =
            logAdAction(context, AdSaveRequest.ACTION_CLICKED, AdSaveRequest.PLACEMENT_GAME, AdSaveRequest.FORMAT_INTERSTITIAL, AdSaveRequest.NETWORK_DEFAULT, gameId, battleId)

        @JvmStatic
        fun logInterstitialShown(context: Context, gameId: Int, battleId: String?) =
            logAdAction(context, AdSaveRequest.ACTION_IMPRESSED, AdSaveRequest.PLACEMENT_GAME, AdSaveRequest.FORMAT_INTERSTITIAL, AdSaveRequest.NETWORK_DEFAULT, gameId, battleId)
    }

    /**
     * Replaced for each handled intent and counted down by either callback; it is nullable only
     * because it is first set in onHandleIntent.
     */
    private var latch: CountDownLatch? = null

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val type = intent.getStringExtra("extra_type")
        val place = intent.getStringExtra("extra_place")
        val action = intent.getStringExtra("extra_action")
        val network = intent.getStringExtra("extra_network")
        val battleId = intent.getStringExtra("extra_battle_id")
        // The -1 default stands for a missing extra; for example, an intent with no game id yields
        // -1 here and then null, so the request carries no game id, and a caller passing -1 gets
        // the same result.
        var gameId: Int? = intent.getIntExtra("extra_game_id", -1)
        if (gameId == -1) {
            gameId = null
        }
        // Created before the request so a callback that arrives at once still finds a latch to
        // count down.
        latch = CountDownLatch(1)
        saveAdClickAction(action, type, place, network, gameId, battleId)
        // Keep the worker thread alive until the request has finished
        try {
            latch!!.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    protected fun saveAdClickAction(action: String?, type: String?, place: String?, network: String?, gameId: Int?, battleId: String?) {
        // The battle id is set after the data model is built, since its constructor does not take
        // one.
        ApiManager.execute(wrap(AdSaveActionRpcRequest(AdSaveActionRpcRequest.Companion.DataModel(gameId, action, type, place, network, 0, 2f).also { it.battleId = battleId })), object : ApiManager.SimpleCallback<BaseJsonRpcResponse>() {
            override fun onNext(response: BaseJsonRpcResponse) {
                latch!!.countDown()
            }

            // Counting down on failure as well keeps the handler from waiting for ever when the
            // call fails.
            override fun onError(throwable: Throwable) {
                latch!!.countDown()
            }
        })
    }
}
