/*
 * Turns a batched reply into calls on the listener held by UnlockEventViewModel. It reads only
 * responses whose id matches StartMiningRpcRequest and parses them as GetMiningRpcResponse. A
 * transport error shows a network-error toast and never reaches the listener.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.StartMiningRpcRequest
import com.galvibex.android.app.client.rpc.response.GetMiningRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

class UnlockEventApiCallback(private val viewModel: UnlockEventViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onError(throwable: Throwable) {
        MessageUtils.toast(Utility.getString(R.string.msg_network_error))
    }

    override fun onNext(responses: ArrayList<Any>) {
        val callback = viewModel.callback
        responses.forEach {
            if (ApiHelper.getResponseId(it) == StartMiningRpcRequest.REQUEST_ID) {
                val unlockEventResponse = ApiHelper.getResponse(it, GetMiningRpcResponse::class.java)
                // An error wins over any result. A result with no error passes its miningEvent to
                // success, and an empty result calls failed. Each matching response fires the
                // listener once, and a null listener drops it.
                when {
                    unlockEventResponse.hasError() -> callback?.failed()
                    unlockEventResponse.result != null -> callback?.success(unlockEventResponse.result!!.miningEvent!!)
                    else -> callback?.failed()
                }
            }
        }
    }
}
