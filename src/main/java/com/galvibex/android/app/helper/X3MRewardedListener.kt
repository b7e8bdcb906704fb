/*
 * Receives the rewarded-ad SDK callbacks for one helper and turns them into helper state, server
 * action reports and analytics events. Impression data arrives in onImpression and is kept in
 * adInfo, so later callbacks (shown, clicked, reward) can read the network and revenue. The reward
 * flag on the helper is set in onEarnedReward and read and reset in onDismissed, so a reward only
 * counts if that callback comes before dismissal. Most callbacks write into helper.dataModel,
 * which the helper sets in showAd.
 */
package com.galvibex.android.app.helper

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.util.Log
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.galvibex.android.app.AppController
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.core.utils.AppsFlyerUtils
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.weldedor.android.xmediator.core.api.RewardedAds

class X3MRewardedListener(private val helper: X3MRewardedVideoHelper, private val activity: Activity) :
    RewardedAds.Listener {
    /**
     * Last impression received; stays null until onImpression runs, and callbacks fall back or
     * skip when it is null.
     */
    var adInfo: ImpressionData? = null

    override fun onImpression(placementId: String, data: ImpressionData) {
        adInfo = data
        // eCPM and revenue are narrowed to Float for the data model, while analytics below still
        // gets the full Double revenue.
        helper.dataModel?.adEcpm = data.ecpm.toFloat()
        helper.dataModel?.adRevenue = data.revenue.toFloat()
        helper.dataModel?.adNetwork = data.adNetwork
        // Any exception from the tracking calls is swallowed, so an analytics failure never
        // escapes the SDK callback.
        try {
            AppsFlyerUtils.trackRevenue(activity, data.adNetwork, data.revenue, helper.dataModel?.adPlace)
            val revenue = data.revenue
            val bundle = Bundle()
            bundle.putDouble("value", revenue)
            FirebaseAnalyticsUtils.logEvent(activity, "ad_impression", bundle)
            FirebaseAnalyticsUtils.logEvent(activity, "custom_ad_impression", bundle)
        } catch (e: Exception) {
        }
    }

    override fun onLoaded(placementId: String, loadResult: LoadResult) {
        Log.d("Presenter", "Rewarded loaded. Placement $placementId, result: $loadResult")
    }

    override fun onFailedToShow(placementId: String, error: ShowError) {
        Log.d("Presenter", "Rewarded failed to show, $placementId: ${error.message}")
    }

    override fun onShowed(placementId: String) {
        AppsFlyerUtils.trackAdView(AppController.getAppContext(), AppsFlyerUtils.AD_REWARDED)
        // Falls back to the literal "X3M" when no impression has arrived before the show callback.
        helper.dataModel?.adNetwork = adInfo?.adNetwork ?: "X3M"
    }

    override fun onClicked(placementId: String) {
        // A click is reported to the server only while a data model is set; the click listener and
        // tracking run either way.
        helper.dataModel?.let {
            it.adAction = AdSaveActionRpcRequest.AD_ACTION_CLICK
            it.adNetwork = adInfo?.adNetwork
            helper.sendRequest(AdSaveActionRpcRequest(it), false)
        }
        helper.listener?.onRewardedVideoClicked()
        AppsFlyerUtils.trackAdClick(AppController.getAppContext(), AppsFlyerUtils.AD_REWARDED)
    }

    override fun onDismissed(placementId: String) {
        // Dismissal after onEarnedReward grants the reward; otherwise observers receive
        // NOT_REWARDED.
        if (helper.rewardEarned) {
            helper.onRewardReceived()
        } else {
            helper.state.postValue(RewardedVideoHelper.State.NOT_REWARDED)
        }
        // Reset so the next ad starts out unrewarded even if showAd is not called again.
        helper.rewardEarned = false
        helper.listener?.onRewardedVideoClosed()
        // The model is cleared one second later rather than now, so callbacks arriving just after
        // dismissal can still use it.
        Handler().postDelayed({ helper.dataModel = null }, 1000)
    }

    override fun onEarnedReward(placementId: String) {
        helper.rewardEarned = true
        helper.listener?.onRewardedVideoCompleted()
        // Reward analytics run only when impression data was received.
        adInfo?.let {
            helper.dataModel?.adNetwork = it.adNetwork
            FirebaseAnalyticsUtils.trackAdImpression(activity, it.adNetwork, "rewarded", it.revenue)
            FirebaseAnalyticsUtils.logEvent(AppController.getAppContext(), "ad_played", Bundle())
        }
    }
}
