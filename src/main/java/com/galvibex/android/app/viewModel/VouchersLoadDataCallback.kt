/*
 * Picks the voucher list out of a batched reply and posts it to VouchersViewModel.vouchers. Each
 * response is turned into a Gson JSON tree and read once as BaseJsonRpcResponse to get its id.
 * When the id matches GetVouchersRpcRequest, it is read again as GetVouchersRpcResponse. Other ids
 * are ignored, and a transport error only shows a network-error toast.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetVouchersRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.GetVouchersRpcResponse
import com.galvibex.android.app.model.Voucher
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.google.gson.GsonBuilder

class VouchersLoadDataCallback(private val viewModel: VouchersViewModel):
        ApiManager.SimpleCallback<ArrayList<Any>>()  {

    override fun onError(throwable: Throwable) {
        MessageUtils.toast(Utility.getString(R.string.msg_network_error))
    }

    override fun onNext(responses: ArrayList<Any>) {

        // serializeNulls keeps null members in the tree as JSON nulls rather than dropping them.
        val gson = GsonBuilder()
                .serializeNulls()
                .create()
        responses.forEach {
            val jobs = gson.toJsonTree(it).asJsonObject
            var restaurantsLoadDataResponse = BaseJsonRpcResponse()
            restaurantsLoadDataResponse = gson.fromJson(jobs, BaseJsonRpcResponse::class.java)

            when (restaurantsLoadDataResponse.id) {
                GetVouchersRpcRequest.REQUEST_ID -> {
                    val vouchersResponse = gson.fromJson(gson.toJsonTree(it).asJsonObject, GetVouchersRpcResponse::class.java)
                    // A null result or a null vouchers list posts an empty list, so observers get
                    // an empty list rather than null.
                    val vouchers = if (vouchersResponse.result != null && vouchersResponse.result!!.vouchers != null) {
                        vouchersResponse.result!!.vouchers!!.size
                        vouchersResponse.result!!.vouchers
                    } else {
                        ArrayList<Voucher>()
                    }
                    viewModel.vouchers.postValue(vouchers)
                }
            }
        }
    }
}
