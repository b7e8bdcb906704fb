package com.galvibex.android.app.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.di.AdSaveActionCallback
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest

/**
 * Shows rewarded videos for the screens that offer one. A screen observes [stateListener]: REWARDED
 * once the user earned the reward of the ad it asked for, NOT_REWARDED when the ad was closed early
 * or none could be shown. Every ad action (view, click, reward, unavailable) is sent to the backend
 * as ad.saveAction with the screen's [dataModel].
 */
abstract class RewardedVideoHelper {

    enum class State { INIT, REWARDED, NOT_REWARDED }

    var state: MutableLiveData<State> = MutableLiveData<State>()

    /** What screens observe; the same data as [state]. */
    val stateListener: LiveData<State> get() = state

    /** The request of the ad being shown; null between ads. */
    var dataModel: AdSaveActionRpcRequest.Companion.DataModel? = null

    /** The action of the last requested ad, kept when a show comes without a data model. */
    var adAction: String? = null

    var apiService: ApiNewService? = null

    abstract fun isReady2(): Boolean

    /**
     * The older screens' form: a screen that shows the ad itself hears what happened to
     * it (clicked, watched to the end, closed) through [listener].
     */
    interface RewardedVideoListener {
        fun onRewardedVideoClosed()
        fun rewardedVideoLoadFail()
        fun rewardedVideoLoadSuccess()
        fun onRewardedVideoCompleted()
        fun onRewardedVideoClicked()
    }

    var listener: RewardedVideoListener? = null

    fun isRewardedVideoAvailable(): Boolean = isReady2()

    fun showRewardedVideo() = showAd(null)

    /** The id the ad network knows the user by: the signed-in user's, null for a guest. */
    fun getUserId(): String? = Profile.loggedInUser?.id?.toString()

    abstract fun showAd(dataModel: AdSaveActionRpcRequest.Companion.DataModel?)

    /**
     * Sends one ad action to the backend. [unavailable] marks the report of an ad that could not be
     * shown: screens then hear NOT_REWARDED.
     */
    fun sendRequest(request: AdSaveActionRpcRequest, unavailable: Boolean) {
        apiService?.let { ApiManager.makeApiCall(it.baseRequest(request), AdSaveActionCallback()) }
        if (unavailable) {
            state.postValue(State.NOT_REWARDED)
        }
    }

    /**
     * The user earned the reward: the backend credits it for the ad's action, and screens hear
     * REWARDED.
     */
    fun onRewardReceived() {
        dataModel?.let {
            adAction?.let { action -> it.adAction = action }
            sendRequest(AdSaveActionRpcRequest(it), false)
        }
        state.postValue(State.REWARDED)
    }
}
