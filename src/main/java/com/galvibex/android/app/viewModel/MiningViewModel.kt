package com.galvibex.android.app.viewModel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.rpc.request.PurchaseMiningBoostRpcRequest
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.ClaimMiningRpcRequest
import com.galvibex.android.app.client.rpc.request.StartMiningRpcRequest
import com.galvibex.android.app.client.rpc.request.UpgradeMiningRpcRequest
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.feature.mining.client.request.GetMiningRpcRequest
import com.galvibex.android.feature.mining.client.response.ClaimMiningResponse
import com.galvibex.android.feature.mining.client.response.MiningRpcResponse
import com.galvibex.android.feature.mining.model.Mining
import javax.inject.Inject

/**
 * The mining sheet's model: the event it shows ([mining], posted to [miningLiveData]) and the
 * calls the sheet makes on it (start a session, claim what was mined, upgrade speed or storage).
 * Every call is one batch that ends with miningEvent.get, so the event shown is the one the
 * backend holds after the call.
 */
class MiningViewModel @Inject constructor() : BaseViewModel() {

    var mining: Mining? = null
        set(value) {
            field = value
            miningId = value?.id
            value?.let { claimableCooldown.postValue(cooldownSeconds(it)) }
        }
    var miningId: Int? = null
    val miningLiveData = MutableLiveData<Mining>()

    /** What the last claim moved into the user's balance. */
    val claimedRewardLiveData = MutableLiveData<VirtualToken?>()

    fun loadData(showLoading: Boolean) = makeApiCalls(arrayListOf<Any>(), showLoading)

    fun refresh(showLoading: Boolean) = loadData(showLoading)

    fun refreshMining() = loadData(false)

    /** Opens a mining session (an event that needs one takes its promo code). */
    fun startMining(code: String? = null) {
        val id = miningId ?: return
        makeApiCalls(arrayListOf<Any>(StartMiningRpcRequest(id, code)), true)
    }

    /**
     * Claims what was mined. With [keepMining] the next session starts in the same batch, as the
     * game screen claims and restarts at its end.
     */
    fun claim(keepMining: Boolean = false) {
        val id = miningId ?: return
        val requests = arrayListOf<Any>(ClaimMiningRpcRequest(id))
        if (keepMining) {
            requests.add(StartMiningRpcRequest(id))
        }
        makeApiCalls(requests, true)
    }

    /** [upgradeType] is UpgradeMiningRpcRequest.UPGRADE_TYPE_SPEED or UPGRADE_TYPE_STORAGE. */
    fun upgrade(upgradeType: String) {
        val id = miningId ?: return
        makeApiCalls(arrayListOf<Any>(UpgradeMiningRpcRequest(id, upgradeType)), true)
    }

    // The custom miner's sheet (MiningCustomBottomSheetFragment)

    /** The user holds the pro features; nothing in the app grants them yet, so it stays false until set. */
    val isProUser = MutableLiveData(false)

    /** Seconds until what was mined can be claimed: an event that pays out at its end counts down to it. */
    val claimableCooldown = MutableLiveData(0)

    /** Whether the sheet's mining session is still running (the card reports its end). */
    val sessionRunning = MutableLiveData(false)

    /** The mining event a rewarded video is watched for. */
    val contentId: Int? get() = miningId

    private fun cooldownSeconds(mining: Mining): Int =
        if (mining.getClaimType() == Mining.Companion.ClaimType.ACTIVITY_AFTER_EVENT_END)
            (DateUtils.diffFromNowMillis(mining.endTimestamp) / 1000).coerceAtLeast(0).toInt()
        else 0

    fun setSessionRunning(running: Boolean) = sessionRunning.postValue(running)

    /** Buys a boost of the running session (miningEvent.purchaseBoost). */
    fun boost() {
        val id = miningId ?: return
        makeApiCalls(arrayListOf<Any>(PurchaseMiningBoostRpcRequest(id)), true)
    }

    /** Shows the mining booster's rewarded video when one is ready. */
    fun showRewardedVideo(activity: FragmentActivity) {
        val helper = AppController.rewardedVideoHelper ?: return
        if (!helper.isReady2()) return
        helper.showAd(AdSaveActionRpcRequest.Companion.DataModel(null,
            AdSaveActionRpcRequest.Companion.AD_GET_GET_MINING_BOOSTER,
            AdSaveActionRpcRequest.Companion.AD_TYPE_REWARDED,
            AdSaveActionRpcRequest.Companion.AD_PLACE_MINING,
            AdSaveActionRpcRequest.Companion.AD_NETWORK_IRON_SOURCE,
            0, 1.0f, false, miningId))
    }

    /** The ad's reward for [contentId] was credited by its save action: the event is read again. */
    fun reportRewardedVideo(contentId: Int?) {
        if (contentId == miningId) loadData(false)
    }

    private fun makeApiCalls(requests: ArrayList<Any>, showLoading: Boolean) {
        val id = miningId ?: return
        if (showLoading) {
            loading.postValue(true)
        }
        requests.add(GetMiningRpcRequest(id))
        ApiManager.makeApiCall(apiService().batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onNext(response: ArrayList<Any>) {
                for (item in response) {
                    when (ApiHelper.getResponseId(item)) {
                        ClaimMiningRpcRequest.REQUEST_ID ->
                            ApiHelper.getResponse(item, ClaimMiningResponse::class.java).result?.claimedVirtualToken?.let {
                                claimedRewardLiveData.postValue(it)
                            }
                        GetMiningRpcRequest.REQUEST_ID ->
                            ApiHelper.getResponse(item, MiningRpcResponse::class.java).result?.miningEvent?.let {
                                mining = it
                                miningLiveData.postValue(it)
                            }
                    }
                }
                loading.postValue(false)
            }

            override fun onError(t: Throwable) {
                loading.postValue(false)
            }
        })
    }
}
