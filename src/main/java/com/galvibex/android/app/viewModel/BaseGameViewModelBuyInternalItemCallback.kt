/*
 * Scans a batched reply for the buy-internal-item response and tells gameFragment the item was
 * bought when a purchasedItem is present. A transport error reports boughtItemError.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.BuyInternalItemRpcRequest
import com.galvibex.android.app.client.rpc.response.BuyInternalItemRpcResponse
import com.galvibex.android.app.helper.ApiHelper

class BaseGameViewModelBuyInternalItemCallback(
    private val model: BaseGameViewModel
) : ApiManager.SimpleCallback<ArrayList<Any>>()
{
        override fun onError(error: Throwable) {
            model.gameFragment?.boughtItemError()
        }

        override fun onNext(result: ArrayList<Any>) {
            result.forEach {
                val id = ApiHelper.getResponseId(it)
                if (id == BuyInternalItemRpcRequest.REQUEST_ID) {
                    val response = ApiHelper.getResponse(it, BuyInternalItemRpcResponse::class.java)
                    // A response without purchasedItem triggers no fragment callback at all.
                    if (response.result?.purchasedItem != null) {
                        model.gameFragment?.boughtItem()
                    }
                }
            }
        }
}
