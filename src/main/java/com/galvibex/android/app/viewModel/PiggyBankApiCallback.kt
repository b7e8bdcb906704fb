/*
 * Applies the piggy-bank info reply to PiggyBankViewModel. The matching response's settings and
 * ticket count are copied into the view model, and the loading flag is then set to false. The view
 * model exposes that flag as piggyBankLiveData, so the sheet rebinds.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetPiggyBankInfoRpcRequest
import com.galvibex.android.app.client.rpc.response.PiggyBankRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility

class PiggyBankApiCallback(
    private val viewModel: PiggyBankViewModel
) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onError(t: Throwable) {
        MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
        // Errors also clear the loading flag after the message is shown, so the loading state does
        // not persist.
        viewModel.isLoading.postValue(false)
    }

    override fun onNext(response: ArrayList<Any>) {
        for (rsp in response) {
            if (ApiHelper.getResponseId(rsp) == GetPiggyBankInfoRpcRequest.REQUEST_ID) {
                // A null result leaves settings and tickets at their earlier values.
                ApiHelper.getResponse(rsp, PiggyBankRpcResponse::class.java).result?.let {
                    viewModel.settings = it.settings
                    viewModel.tickets = it.piggyBankTickets
                }
            }
        }

        viewModel.isLoading.postValue(false)
    }
}
