/*
 * Handles the batched reply to a single-card burn request in the same way as the burn-all handler,
 * but it matches the AVATAR_INVENTORY_BURN response id and parses AvatarInventoryBurnRpcResponse.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.AvatarInventoryBurnRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

class BurnCardCallback(
    private val model: CardsViewModel,
    private val callback: CardsViewModel.BurnCallback
) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    /**
     * Shows the generic network error message first, then reports failure to the BurnCallback.
     */
    override fun onError(t: Throwable) {
        MessageUtils.showError(Utility.getString(R.string.msg_network_error))
        callback.onBurnError()
    }

    override fun onNext(response: ArrayList<Any>) {
        for (responseObject in response) {
            when (ApiHelper.getResponseId(responseObject)) {
                "AVATAR_INVENTORY_BURN" -> {
                    val burnResponse =
                        ApiHelper.getResponse(
                            responseObject,
                            AvatarInventoryBurnRpcResponse::class.java
                        )
                    if (burnResponse.result != null) {
                        // The tokens are posted before onBurnSuccess runs, and postValue hands
                        // them to observers later on the main thread, so the callback cannot rely
                        // on the LiveData already holding them.
                        model.burnedTokensLiveData.postValue(burnResponse.result?.virtualTokens)
                        callback.onBurnSuccess()
                    } else {
                        callback.onBurnError()
                    }
                }
            }
        }
    }
}
