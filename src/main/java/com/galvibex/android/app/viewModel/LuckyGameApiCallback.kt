/*
 * Reads a batched raffle reply in order. The list reply replaces raffles and ends loading. A stamp
 * reply stores stamp and reward or clears them. A raffle reply stores the raffle and, after a
 * stamp reply, reports the claim to the fragment. The flag is set by the stamp reply and read by
 * the raffle reply, so the claim is reported only when the stamp reply comes earlier in the batch.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetRaffleRpcRequest
import com.galvibex.android.app.client.rpc.request.GetRaffleStampRpcRequest
import com.galvibex.android.core.network.rpc.request.GetRafflesRpcRequest
import com.galvibex.android.app.client.rpc.response.GetRaffleRpcResponse
import com.galvibex.android.app.client.rpc.response.GetRaffleStampRpcResponse
import com.galvibex.android.app.client.rpc.response.GetRafflesRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

class LuckyGameApiCallback(private val viewModel: LuckyGameViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onError(t: Throwable) {
        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
    }

    override fun onNext(responses: java.util.ArrayList<Any>) {
        // Whether this batch holds a stamp response other than the sign-up error
        var stampReply = false
        viewModel.run {
            for (item in responses) {
                val id = ApiHelper.getResponseId(item)

                if (id == GetRafflesRpcRequest.REQUEST_ID) {
                    val response: GetRafflesRpcResponse = ApiHelper.getResponse(item, GetRafflesRpcResponse::class.java)
                    // A list reply without a result keeps the previous raffles, and loading still
                    // ends below.
                    response.result?.let { result ->
                        raffles = result.supportedActive
                    }

                    loading.postValue(false)
                } else if (id == GetRaffleStampRpcRequest.REQUEST_ID) {
                    val response: GetRaffleStampRpcResponse = ApiHelper.getResponse(item, GetRaffleStampRpcResponse::class.java)
                    stampReply = true
                    // The let block ends in an assignment and so yields Unit; the fallback below
                    // therefore runs only when result is null.
                    response.result?.let { result ->
                        stamp = result.stamp
                        reward = result.reward
                    } ?: kotlin.run {
                        // this error code asks the user to sign up
                        if (response.hasError() && response.errorCode == 1073) {
                            fragment?.showSignUpDialog()
                            // Only the sign-up error clears the flag; any other reply without a
                            // result still reports the claim, as claimedStamp(0, null, raffle).
                            stampReply = false
                        }

                        // Cleared so that the raffle response reports stamp 0 and no reward
                        // instead of an earlier claim.
                        stamp = null
                        reward = null
                    }
                } else if (id == GetRaffleRpcRequest.REQUEST_ID) {
                    val response: GetRaffleRpcResponse = ApiHelper.getResponse(item, GetRaffleRpcResponse::class.java)
                    // A raffle reply without a result leaves raffle unchanged and reports nothing.
                    response.result?.let { result ->
                        raffle = result.raffle

                        // Reported only after this batch's stamp response; a missing stamp is passed as 0.
                        if (stampReply) {
                            fragment?.claimedStamp(stamp ?: 0, reward, raffle)
                        }
                    }
                }
            }
        }
    }
}
