/*
 * Keeps the season's rewarded-progress state as LiveData and runs two server calls on it.
 * loadRewardedProgress fetches one progress through a batched request and posts it with the user's
 * premium-until timestamp. claimReward sends a single claim request and posts a ClaimResult. The
 * progress list is filled by SeasonRewardedProgressListCallback. Both methods raise loading first
 * and lower it on success or failure, and failures post the throwable's message to errorMessage.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.RewardedProgressClaimRpcRequest
import com.galvibex.android.app.client.rpc.request.RewardedProgressGetRpcRequest
import com.galvibex.android.app.client.rpc.response.RewardedProgressGetRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.rewardedProgress.RewardedProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SeasonProgressViewModel @Inject constructor() : BaseViewModel() {

    val rewardedProgressList = MutableLiveData<ArrayList<RewardedProgress>>()
    val selectedProgress = MutableLiveData<RewardedProgress?>()
    val premiumUntilTimestamp = MutableLiveData<String?>()
    val errorMessage = MutableLiveData<String?>()
    val claimResult = MutableLiveData<ClaimResult?>()
    val counter = MutableLiveData<Int>()

    /**
     * Pairs the server's reward tokens with the asset pack and premium flag the caller passed to
     * claimReward; those two are echoed back, not read from the response.
     */
    data class ClaimResult(val virtualTokens: ArrayList<VirtualToken>, val assetPack: AssetPack?, val isPremium: Boolean)

    fun loadRewardedProgress(progressId: Int) {
        loading.postValue(true)
        val rpcList = arrayListOf<Any>()
        rpcList.add(RewardedProgressGetRpcRequest(progressId))
        val call = api().batchDifferentRequest(rpcList)
        ApiManager.makeApiCall(call, object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onError(t: Throwable) {
                loading.postValue(false)
                errorMessage.postValue(t.message)
            }

            override fun onNext(t: ArrayList<Any>) {
                for (response in t) {
                    val id = ApiHelper.getResponseId(response)
                    // Only a response whose id is the string "RewardedProgressGetRpcRequest" is
                    // read; other ids are skipped, and loading still drops after the loop.
                    when (id) {
                        "RewardedProgressGetRpcRequest" -> {
                            val responseModel = ApiHelper.getResponse(response, RewardedProgressGetRpcResponse::class.java)
                            selectedProgress.postValue(responseModel.result?.rewardedProgress)
                            // Here the premium timestamp is read from result.user, and null is
                            // posted when either is missing.
                            premiumUntilTimestamp.postValue(
                                responseModel.result?.user?.premiumUntilTimestamp
                            )
                        }
                    }
                }
                loading.postValue(false)
            }
        })
    }

    fun claimReward(progressId: Int, isPremium: Boolean, assetPack: AssetPack?) {
        loading.postValue(true)
        // The claim goes out as a single request, not a batch, subscribed on the IO scheduler and
        // observed on the main thread.
        val call = api().rewardedProgressClaim(RewardedProgressClaimRpcRequest(progressId, isPremium))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        call.subscribe({ contentContainerResponse ->
            claimResult.postValue(
                ClaimResult(
                    contentContainerResponse.result!!.rewards,
                    assetPack,
                    isPremium
                )
            )
            loading.postValue(false)
        }, { throwable ->
            loading.postValue(false)
            errorMessage.postValue(throwable.message)
        })
    }
}
