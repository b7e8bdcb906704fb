/*
 * Fills a SeasonProgressViewModel from a batched request for all rewarded progresses. It posts the
 * list, the user's premium-until timestamp and a default selection. Loading is lowered once every
 * response has been read, or on error.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.RewardedProgressGetAllRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.rewardedProgress.RewardedProgress

class SeasonRewardedProgressListCallback(private val model: SeasonProgressViewModel) :
    ApiManager.SimpleCallback<ArrayList<Any>>() {

    override fun onError(t: Throwable) {
        model.loading.postValue(false)
        model.errorMessage.postValue(t.message)
    }

    override fun onNext(t: ArrayList<Any>) {
        for (response in t) {
            val id = ApiHelper.getResponseId(response)
            when (id) {
                "RewardedProgressGetAllRpcRequest" -> {
                    val responseModel = ApiHelper.getResponse(response, RewardedProgressGetAllRpcResponse::class.java)
                    // A missing result posts an empty list.
                    val list: ArrayList<RewardedProgress> = responseModel.result?.rewardedProgress ?: ArrayList()
                    model.rewardedProgressList.postValue(list)
                    model.premiumUntilTimestamp.postValue(responseModel.user?.premiumUntilTimestamp)
                    // The default selection is the first progress that is both main and active, or
                    // null when none is.
                    model.selectedProgress.postValue(
                        list.find { it.main && it.isActive }
                    )
                }
            }
        }
        model.loading.postValue(false)
    }
}
