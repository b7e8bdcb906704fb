/*
 * Handles the reply to a batched mining-team request. Each response whose id matches the friends
 * request replaces the view model's friend list. Both success and error then clear the view
 * model's loading flag.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetMiningFriendsRpcRequest
import com.galvibex.android.app.client.rpc.response.MiningFriendsRpcResponse
import com.galvibex.android.app.helper.ApiHelper

class MiningTeamLoadCallback(
    private val viewModel: MiningTeamViewModel
) : ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onNext(response: ArrayList<Any>) {
        for (rsp in response) {
            if (ApiHelper.getResponseId(rsp) == GetMiningFriendsRpcRequest.REQUEST_ID) {
                // A missing result or friend list resets the team to empty
                viewModel.friends = ApiHelper.getResponse(rsp, MiningFriendsRpcResponse::class.java).result?.friends ?: arrayListOf()
            }
        }
        viewModel.isLoading.postValue(false)
    }

    /**
     * An error leaves the previously loaded friend list as it was and shows no message.
     */
    override fun onError(t: Throwable) = viewModel.isLoading.postValue(false)
}
