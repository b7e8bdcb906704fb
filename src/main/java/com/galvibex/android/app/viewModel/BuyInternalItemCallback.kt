/*
 * Handles the reply to a batched internal-currency purchase by going through each response in the
 * batch and acting on its response id. A purchase response reports success or failure through the
 * shop view model's item callback. A level-missions response refreshes the stored unlimited-lives
 * timestamp, which ShopViewModel.buildList and addBoughtItems read later. A failed call reports an
 * error through the same item callback.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.BuyInternalItemRpcRequest
import com.galvibex.android.core.network.rpc.request.GetCurrentLevelMissionsRpcRequest
import com.galvibex.android.app.client.rpc.response.BuyInternalItemRpcResponse
import com.galvibex.android.app.client.rpc.response.GetCurrentLevelMissionsRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.PrefsUtils

class BuyInternalItemCallback(private val viewModel: ShopViewModel) :
    ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onError(e: Throwable) {
        viewModel.itemCallback?.boughtItemError()
    }

    override fun onNext(t: ArrayList<Any>) {
        for (r in t) {
            when (ApiHelper.getResponseId(r)) {
                BuyInternalItemRpcRequest.REQUEST_ID -> {
                    val response = ApiHelper.getResponse<BuyInternalItemRpcResponse>(
                        r,
                        BuyInternalItemRpcResponse::class.java)
                    // The two checks are independent, so a response that carries both a purchased
                    // item and an error fires boughtItem and then boughtItemError.
                    if (response.result?.purchasedItem != null)
                        viewModel.itemCallback?.boughtItem()
                    if (response.hasError())
                        viewModel.itemCallback?.boughtItemError()
                }
                GetCurrentLevelMissionsRpcRequest.REQUEST_ID -> {
                    val jsonResponse =
                        ApiHelper.getResponse<GetCurrentLevelMissionsRpcResponse>(
                            r,
                            GetCurrentLevelMissionsRpcResponse::class.java)
                    // When the result or its lives block is absent, until stays null and null is
                    // what gets written.
                    var until : String? = null
                    if (jsonResponse.result != null
                        && jsonResponse.result!!.lives != null) {
                        until = jsonResponse.result?.lives?.unlimitedLivesUntilTimestamp
                    }
                    PrefsUtils.setString("pref_user_unlimited_lives_timestamp", until)
                }
            }
        }
    }
}
