/*
 * Copies the last-withdraw info from a batched reply into WithdrawFormViewModel. A successful
 * batch clears isLoading and stores paypalUserDetail in paypalUserInfo. That is a plain property,
 * so no LiveData observer is notified. A transport error posts finished true instead.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.feature.withdraw.client.LastWithdrawInfoRpcRequest
import com.galvibex.android.app.client.rpc.response.LastWithdrawInfoRpcResponse
import com.galvibex.android.app.helper.ApiHelper

class WithdrawFormLoadDataCallback(private val viewModel: WithdrawFormViewModel) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onError(throwable: Throwable) {
        viewModel.finished.postValue(true)
    }

    override fun onNext(responses: ArrayList<Any>) {
        viewModel.isLoading.postValue(false)
        responses.forEach {
            val responseId = ApiHelper.getResponseId(it)

            when (responseId) {
                LastWithdrawInfoRpcRequest.REQUEST_ID -> {
                    val response: LastWithdrawInfoRpcResponse =
                            ApiHelper.getResponse(it, LastWithdrawInfoRpcResponse::class.java)
                    // A null result leaves paypalUserInfo with whatever it held before.
                    if (response.result != null) {
                        viewModel.paypalUserInfo = response.result!!.paypalUserDetail
                    }
                }
            }
        }
    }
}
