/*
 * Drives rewarded video ads through XMediatorAds on top of RewardedVideoHelper. newInstance reuses
 * a given helper or builds one, starting the SDK with the user id and consent settings, loading
 * ads once the SDK reports it has started, and registering an X3MRewardedListener bound to the new
 * helper. showAd saves the caller's data model for that listener, then either shows the ad or,
 * when none is ready, shows a toast and reports the ad as unavailable. The rewardEarned flag is
 * shared with the listener, which sets it when the reward is earned and reads it on dismissal.
 */
package com.galvibex.android.app.helper

import android.app.Activity
import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.Utility
import com.weldedor.android.xmediator.core.api.XMediatorAds
import timber.log.Timber

class X3MRewardedVideoHelper : RewardedVideoHelper() {

    /**
     * Set to true by the listener's reward callback; reset in showAd and after dismissal.
     */
    var rewardEarned = false
    /**
     * Assigned only in newInstance; load and showAd throw if this is still unassigned.
     */
    lateinit var activity: Activity

    companion object {

        fun newInstance(rewardedVideoHelper: RewardedVideoHelper?,
                        activity: Activity, apiNewService: ApiNewService?): RewardedVideoHelper {
            Timber.v("REWARDED - newInstance" + DateUtils.currentTimeString())
            // A helper passed in is returned unchanged, so the SDK start and the listener
            // registration only happen when none is passed.
            rewardedVideoHelper ?: return X3MRewardedVideoHelper().apply {
                state = MutableLiveData<RewardedVideoHelper.State>()
                dataModel = null
                adAction = null
                this.apiService = apiNewService
                this.activity = activity

                XMediatorAds.startWith(
                    activity,
                    activity.getString(R.string.x3m_app_key),
                    InitSettings(
                        // Guests are reported with user id "0"
                        UserProperties(if (Profile.loggedInUser == null) "0" else (Profile.loggedInUser?.id ?: 0).toString()),
                        ConsentInformation(hasUserConsent = true, isCMPAutomationEnabled = false),
                        clientVersion = "5.15.1.0",
                        test = false,
                        verbose = false
                    )
                ) { load() }

                // Only the instance built here gets a listener, and the listener holds this helper
                // and activity.
                XMediatorAds.rewarded.addListener(X3MRewardedListener(this, activity))
            }
            return rewardedVideoHelper
        }
    }

    /**
     * Runs once the SDK has started: loads the rewarded placement and reloads the interstitial
     * and app-return ads (either helper may not be set yet).
     */
    fun load() {
        XMediatorAds.rewarded.load(activity.getString(R.string.x3m_rewarded_ad_placement))
        AppController.interstitialAdHelper?.loadAd()
        AppController.appReturnAdHelper?.loadAd()
    }

    override fun isReady2(): Boolean {
        return XMediatorAds.rewarded.isReady()
    }

    override fun showAd(dataModel: AdSaveActionRpcRequest.Companion.DataModel?) {
        val activity = this.activity
        // Cleared before each show so an earlier reward cannot carry over.
        rewardEarned = false
        this.dataModel = dataModel
        if (dataModel != null) {
            adAction = dataModel.adAction
        }
        // Example: when shouldDelayAd is true and the place is in-game, the code still takes the
        // immediate branch below.
        if (Utility.shouldDelayAd() && dataModel?.adPlace != AdSaveActionRpcRequest.AD_PLACE_IN_GAME) {
            // After a 5 ms delay, this path shows the ad without checking isReady2 and without the
            // unavailable fallback.
            Handler().postDelayed({ XMediatorAds.rewarded.show(this.activity) }, 5)
        } else {
            if (isReady2()) {
                XMediatorAds.rewarded.show(activity)
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.text_ad_is_not_available_right_now),
                    Toast.LENGTH_LONG
                ).show()
                // The clear runs one second later, so the block below still sees the model that
                // was just set.
                Handler().postDelayed({ this.dataModel = null }, 1000)
                this.dataModel?.let {
                    // Flags the saved model as unavailable before it is reported to the server
                    // with the flag argument set to true.
                    it.adUnavailable = true
                    sendRequest(AdSaveActionRpcRequest(it), true)
                }
            }
        }
    }

}
