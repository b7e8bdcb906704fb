/*
 * Turns a batched reply into calls on the listener held by UnlockLuckyGameViewModel. It reads only
 * responses whose id matches LuckyGameUnlockRpcRequest and parses them as
 * LuckyGameSpinRpcResponse. A transport error only shows a network-error toast.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.LuckyGameUnlockRpcRequest
import com.galvibex.android.app.client.rpc.response.LuckyGameSpinRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

class UnlockLuckyGameApiCallback(private val viewModel: UnlockLuckyGameViewModel):
        ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onError(throwable: Throwable) {
        MessageUtils.toast(Utility.getString(R.string.msg_network_error))
    }

    override fun onNext(responses: ArrayList<Any>) {
        val callback = viewModel.callback
        responses.forEach {
            if (ApiHelper.getResponseId(it) == LuckyGameUnlockRpcRequest.REQUEST_ID) {
                val spinResponse = ApiHelper.getResponse(it, LuckyGameSpinRpcResponse::class.java)
                // Any response without an error counts as success, even one with a null result,
                // because the body is never read.
                when {
                    spinResponse.hasError() -> callback?.failed()
                    else -> callback?.success()
                }
            }
        }
    }

}
