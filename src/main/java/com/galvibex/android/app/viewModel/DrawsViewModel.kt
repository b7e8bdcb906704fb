/*
 * Fetches the first page of ten draws as a one-entry batch, stores the list in draws and then
 * calls the callback passed to loadDraws. The callback is kept in a field so the response handler
 * can reach it, and a later loadDraws call replaces it. On a network error only a message is
 * shown, and loaded() is not called.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetDrawsRpcRequest
import com.galvibex.android.app.client.rpc.response.GetDrawsRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.Draw
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import javax.inject.Inject

class DrawsViewModel @Inject constructor() : BaseViewModel() {
    private var callback: Callback? = null

    var draws = ArrayList<Draw>()

    fun loadDraws(callback: Callback?) {
        this.callback = callback
        val requests = arrayOf(
                GetDrawsRpcRequest(Pagination(10, 0)) as Any
        ).toCollection(ArrayList())
        ApiManager.makeApiCall(apiService().batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onError(t: Throwable) {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
            }

            override fun onNext(response: ArrayList<Any>) {
                for (r in response) {
                    val id = ApiHelper.getResponseId(r)
                    when {
                        id == GetDrawsRpcRequest.REQUEST_ID -> {
                            val drawsResponse  = ApiHelper.getResponse(r, GetDrawsRpcResponse::class.java)
                            // When result is null, draws keeps its previous list; otherwise the
                            // whole list is replaced, not merged.
                            drawsResponse.result?.let { draws = drawsResponse.result!!.draws}

                        }
                    }
                }
                // loaded() runs after the loop whether or not a draws entry was found.
                this@DrawsViewModel.callback?.loaded()
            }
        })
    }

    interface Callback {
        fun loaded()
    }
}
