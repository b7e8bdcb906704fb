/*
 * Holds the lucky game screen's raffle state and sends its batched requests. It reads every reply
 * before reporting to the fragment. Unlike LuckyGameApiCallback, it reports the claim once after
 * the loop, so the result does not depend on the order of replies in the batch. The nested
 * Callback declares the two reports the fragment receives: a claimed stamp and the sign-up
 * request.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetRaffleRpcRequest
import com.galvibex.android.app.client.rpc.request.GetRaffleStampRpcRequest
import com.galvibex.android.app.client.rpc.response.GetRaffleRpcResponse
import com.galvibex.android.app.client.rpc.response.GetRaffleStampRpcResponse
import com.galvibex.android.app.client.rpc.response.GetRafflesRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.Raffle
import com.galvibex.android.app.model.RaffleReward
import com.galvibex.android.app.ui.fragment.LuckyGameFragment
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.network.rpc.request.GetRafflesRpcRequest
import javax.inject.Inject

class LuckyGameViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Last claimed stamp; it is null until a stamp reply sets it.
     */
    var stamp: Int? = null
    var reward: RaffleReward? = null

    var raffle: Raffle? = null
    var raffles = arrayListOf<Raffle>()

    var fragment: LuckyGameFragment? = null

    /**
     * Sends the batch and reads each reply by its request id: the raffle list, a claimed stamp
     * (error 1073 asks the user to sign up) and the raffle fetched again. A claimed stamp is
     * reported to the screen; loading ends with every reply, the list observer rebuilding the rows.
     */
    fun makeApiCalls(requests: ArrayList<Any>) {
        ApiManager.makeApiCall(apiService.batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onNext(response: ArrayList<Any>) {
                // Set by any stamp reply except the 1073 sign-up error, and read only after every
                // reply is handled.
                var stampReply = false
                for (item in response) {
                    when (ApiHelper.getResponseId(item)) {
                        GetRafflesRpcRequest.REQUEST_ID ->
                            ApiHelper.getResponse(item, GetRafflesRpcResponse::class.java).result?.let { raffles = it.supportedActive }
                        GetRaffleStampRpcRequest.REQUEST_ID -> {
                            val reply = ApiHelper.getResponse(item, GetRaffleStampRpcResponse::class.java)
                            if (reply.hasError() && reply.errorCode == 1073) {
                                fragment?.showSignUpDialog()
                            } else {
                                stampReply = true
                            }
                            // A reply without a result stores stamp 0 and no reward, so a failed
                            // claim is reported with those values rather than an earlier claim's.
                            stamp = reply.result?.stamp ?: 0
                            reward = reply.result?.reward
                        }
                        GetRaffleRpcRequest.REQUEST_ID ->
                            raffle = ApiHelper.getResponse(item, GetRaffleRpcResponse::class.java).result?.raffle
                    }
                }
                if (stampReply) {
                    fragment?.claimedStamp(stamp ?: 0, reward, raffle)
                }
                loading.postValue(false)
            }

            override fun onError(t: Throwable) {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
                loading.postValue(false)
            }
        })
    }

    /**
     * Reports a claimed stamp with its reward and raffle, or asks for the sign-up dialog.
     */
    interface Callback {
        fun claimedStamp(stamp: Int, reward: RaffleReward?, raffle: Raffle?)

        fun showSignUpDialog()
    }
}
