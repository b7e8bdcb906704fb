/*
 * Holds the state behind a lucky-game wheel screen: the supported games, the selected game, the
 * daily check-in streak and spin outcomes. loadGames and spin each send a JSON-RPC batch and share
 * the same reply handling, routed by response id: a games reply rebuilds the list and picks a
 * selection, a check-in reply sets the streak, and a spin reply charges the entry fee locally and
 * swaps in the server's copy of the game. The spinning flag is set by spin and cleared here only
 * on a network error or an empty spin result, never after a successful spin. adObserver chains a
 * rewarded-ad result into a spin. luckyGames is a plain list changed in callbacks, so observers
 * only see changes through selectedGame and spinResult.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.DailyCheckinGetInformationRpcRequest
import com.galvibex.android.app.client.rpc.request.LuckyGameGetAllRpcRequest
import com.galvibex.android.app.client.rpc.request.LuckyGameSpinRpcRequest
import com.galvibex.android.app.client.rpc.response.DailyCheckinGetInformationRpcResponse
import com.galvibex.android.app.client.rpc.response.LuckyGameGetAllRpcResponse
import com.galvibex.android.app.client.rpc.response.LuckyGameSpinRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

import javax.inject.Inject

class WofViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Holds only games with isSupported set; it is cleared and refilled on every games reply and
     * updated in place after a spin.
     */
    val luckyGames = ArrayList<LuckyGame>()
    val selectedGame = MutableLiveData<LuckyGame>()
    /**
     * Carries the last non-null spin result, posted after the local balances and list have been
     * updated.
     */
    val spinResult = MutableLiveData<LuckyGameSpinRpcResponse.Result>()
    /**
     * Posted by spin only for MONEY or TICKET entry fees, before the spin request is sent.
     */
    val entryFee = MutableLiveData<VirtualToken>()
    var streak: Int = 0
    var spinning = false
    /**
     * Defaults to 14 until a check-in reply replaces it with the size of its dailyCheckinDays
     * list.
     */
    var checkinDays = 14

    /**
     * Requests check-in information and all games in one batch.
     */
    fun loadGames() {
        val list = ArrayList<Any>()
        list.add(DailyCheckinGetInformationRpcRequest())
        list.add(LuckyGameGetAllRpcRequest())

        ApiManager.makeApiCall(
            apiService().batchDifferentRequest(list),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onError(t: Throwable) {
                    // A network error shows a message and also clears spinning.
                    MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                    spinning = false
                }

                override fun onNext(response: ArrayList<Any>) {
                    for (reply in response) {
                        val responseId = ApiHelper.getResponseId(reply)
                        if (responseId == LuckyGameGetAllRpcRequest.REQUEST_ID) {
                            val allWofGamesResponse = ApiHelper.getResponse(
                                reply,
                                LuckyGameGetAllRpcResponse::class.java
                            )
                            val rpcResult = allWofGamesResponse.result
                            // A reply without a result is skipped and keeps the current list.
                            rpcResult ?: continue
                            // Clearing before filling means games the server marks as unsupported
                            // never appear.
                            luckyGames.clear()
                            rpcResult.luckyGames?.let { games ->
                                for (game in games) {
                                    if (game.isSupported) luckyGames.add(game)
                                }
                            }
                            // Default choice: the last game flagged main, otherwise the first. For
                            // the list [A, B(main), C] this gives B, and with B and C both main it
                            // gives C.
                            var game = luckyGames.firstOrNull()
                            luckyGames.forEach { if (it.main) game = it }
                            // An empty list posts a null selection, and the previous-selection
                            // check below is skipped.
                            if (game == null) {
                                selectedGame.postValue(null)
                                continue
                            }
                            // A previously selected id that is still in the list wins over the
                            // default. With C selected the result stays C; with a D that is gone
                            // it falls back to B. selectedGame.value only shows values already
                            // delivered, so a postValue still pending is not seen here.
                            if (selectedGame.value?.id != null) {
                                luckyGames.forEach {
                                    if (it.id == selectedGame.value?.id) game = it
                                }
                            }
                            selectedGame.postValue(game)
                        } else if (responseId == DailyCheckinGetInformationRpcRequest.REQUEST_ID) {
                            val checkinResponse = ApiHelper.getResponse(
                                reply,
                                DailyCheckinGetInformationRpcResponse::class.java
                            )
                            // A null result leaves the streak and day count unchanged.
                            val checkinResult = checkinResponse.result
                            if (checkinResult != null) {
                                checkinDays = checkinResult.dailyCheckinDays.size
                                streak = checkinResult.streak
                            }
                        } else if (responseId == LuckyGameSpinRpcRequest.REQUEST_ID) {
                            val spinResponse = ApiHelper.getResponse(
                                reply,
                                LuckyGameSpinRpcResponse::class.java
                            )
                            val spinResult = spinResponse.result
                            if (spinResult != null) {
                                // Finds the spun game by id; it stays at -1 if the game is not in
                                // the local list, for example before any games reply.
                                var selectedIndex = -1
                                luckyGames.forEachIndexed { index, game ->
                                    if (game.id == spinResult.luckyGame.id) selectedIndex = index
                                }

                                if (selectedIndex != -1) {
                                    // Deduct the entry fee from the balance of every game paid in the same currency

                                    val updatedEntry = luckyGames[selectedIndex].user.entryVirtualToken

                                    // Every game whose balance has the same currency id is charged
                                    // the fee, because those games share one balance. Example:
                                    // with a fee of 500 micro tokens in currency X, games A(X,
                                    // 10000), B(X, 10000) and C(Y, 10000) end at A 9500, B 9500
                                    // and C 10000. Two missing currency ids compare equal, so such
                                    // balances are also reduced.
                                    luckyGames.forEach { game ->
                                        if (game.user.entryVirtualTokenBalance?.amountMicroToken != null &&
                                            updatedEntry?.currency?.id
                                            == game.user.entryVirtualTokenBalance?.currency?.id
                                        ) {
                                            game.user.entryVirtualTokenBalance!!.amountMicroToken -=
                                                (updatedEntry?.amountMicroToken ?: 0L)
                                        }
                                    }
                                    // Replace the spun game with the one returned by the server
                                    luckyGames[selectedIndex] = spinResult.luckyGame
                                }

                                spinResult.luckyGame.removeFreeSpinsReward(spinResult.rewards)
                                // The server's game is posted as the selection even when it was
                                // not found in the local list.
                                selectedGame.postValue(spinResult.luckyGame)
                                // The qualified name is needed because the local spinResult
                                // shadows the property.
                                this@WofViewModel.spinResult.postValue(spinResult)
                            } else {
                                // A spin reply without a result clears spinning so that another
                                // spin can start; no message is shown.
                                spinning = false
                            }
                        }
                    }
                }
            })
    }

    /**
     * Sets spinning before anything else, posts the entry fee, then asks the server to spin the
     * selected game.
     */
    fun spin() {
        spinning = true
        // Reads the selection as last delivered to observers; a posted value still pending is not
        // seen.
        val currentEntryFee = selectedGame.value?.user?.entryVirtualToken
        if (currentEntryFee?.type == Token.Type.MONEY || currentEntryFee?.type == Token.Type.TICKET) {
            entryFee.postValue(currentEntryFee)
        }

        val list = ArrayList<Any>()
        // If nothing is selected, the id 0 is sent.
        list.add(LuckyGameSpinRpcRequest(selectedGame.value?.id ?: 0))

        ApiManager.makeApiCall(
            apiService().batchDifferentRequest(list),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onError(t: Throwable) {
                    MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                    spinning = false
                }

                // Uses the same id routing as loadGames, so any of the three reply kinds is
                // handled here too.
                override fun onNext(response: ArrayList<Any>) {
                    for (reply in response) {
                        val responseId = ApiHelper.getResponseId(reply)
                        if (responseId == LuckyGameGetAllRpcRequest.REQUEST_ID) {
                            val allWofGamesResponse = ApiHelper.getResponse(
                                reply,
                                LuckyGameGetAllRpcResponse::class.java
                            )
                            val rpcResult = allWofGamesResponse.result
                            rpcResult ?: continue
                            luckyGames.clear()
                            rpcResult.luckyGames?.let { games ->
                                for (game in games) {
                                    if (game.isSupported) luckyGames.add(game)
                                }
                            }
                            var game = luckyGames.firstOrNull()
                            luckyGames.forEach { if (it.main) game = it }
                            if (game == null) {
                                selectedGame.postValue(null)
                                continue
                            }
                            if (selectedGame.value?.id != null) {
                                luckyGames.forEach {
                                    if (it.id == selectedGame.value?.id) game = it
                                }
                            }
                            selectedGame.postValue(game)
                        } else if (responseId == DailyCheckinGetInformationRpcRequest.REQUEST_ID) {
                            val checkinResponse = ApiHelper.getResponse(
                                reply,
                                DailyCheckinGetInformationRpcResponse::class.java
                            )
                            val checkinResult = checkinResponse.result
                            if (checkinResult != null) {
                                checkinDays = checkinResult.dailyCheckinDays.size
                                streak = checkinResult.streak
                            }
                        } else if (responseId == LuckyGameSpinRpcRequest.REQUEST_ID) {
                            val spinResponse = ApiHelper.getResponse(
                                reply,
                                LuckyGameSpinRpcResponse::class.java
                            )
                            val spinResult = spinResponse.result
                            if (spinResult != null) {
                                // If the spun game is missing from the local list, no balances are
                                // charged, but the result is still posted below.
                                var selectedIndex = -1
                                luckyGames.forEachIndexed { index, game ->
                                    if (game.id == spinResult.luckyGame.id) selectedIndex = index
                                }

                                if (selectedIndex != -1) {
                                    // Deduct the entry fee from the balance of every game paid in the same currency

                                    val updatedEntry = luckyGames[selectedIndex].user.entryVirtualToken

                                    // Same shared-currency charge as in loadGames, using the fee
                                    // read from the local copy before the swap.
                                    luckyGames.forEach { game ->
                                        if (game.user.entryVirtualTokenBalance?.amountMicroToken != null &&
                                            updatedEntry?.currency?.id
                                            == game.user.entryVirtualTokenBalance?.currency?.id
                                        ) {
                                            game.user.entryVirtualTokenBalance!!.amountMicroToken -=
                                                (updatedEntry?.amountMicroToken ?: 0L)
                                        }
                                    }
                                    // Replace the spun game with the one returned by the server
                                    luckyGames[selectedIndex] = spinResult.luckyGame
                                }

                                spinResult.luckyGame.removeFreeSpinsReward(spinResult.rewards)
                                selectedGame.postValue(spinResult.luckyGame)
                                this@WofViewModel.spinResult.postValue(spinResult)
                            } else {
                                // Clears spinning when the server returns no spin result.
                                spinning = false
                            }
                        }
                    }
                }
            })
    }

    /**
     * Must be registered on the rewarded-video helper's stateListener elsewhere. It removes itself
     * on REWARDED or NOT_REWARDED, so one ad result leads to at most one spin, while other states
     * leave it attached. The non-null assertions need AppController.rewardedVideoHelper to be set
     * when a result arrives.
     */
    val adObserver = object : Observer<RewardedVideoHelper.State> {
        override fun onChanged(adResultState: RewardedVideoHelper.State) {
            if (adResultState == RewardedVideoHelper.State.REWARDED) {
                // Removing the observer before spin stops a repeated REWARDED state from starting
                // a second spin.
                AppController.rewardedVideoHelper!!.stateListener.removeObserver(this)
                spin()
            }
            if (adResultState == RewardedVideoHelper.State.NOT_REWARDED) {
                AppController.rewardedVideoHelper!!.stateListener.removeObserver(this)
            }
        }
    }
}
