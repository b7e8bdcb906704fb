/*
 * Manages a full-screen ad shown when the user returns to the app. loadAd and showAd use the
 * XMediator interstitial for one placement, and showAd first asks canShowReturnAd, which checks
 * the global ad switch, a remote config flag and a cooldown since the last display. The last
 * display time is kept in preferences, so the cooldown survives restarts. The companion keeps one
 * shared instance created through newInstance.
 */
package com.galvibex.android.app.helper

import android.app.Activity
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.weldedor.android.xmediator.core.api.XMediatorAds
import timber.log.Timber

class AppReturnAdHelper(
    private val myActivity: Activity,
    private val service: ApiNewService,
    private val placementKey: String
) : InterstitialAdHelper(myActivity, service) {

    override fun isAdReady(): Boolean {
        return XMediatorAds.interstitial.isReady(placementKey)
    }

    override fun loadAd() {
        // Loading only happens while the remote flag is on; a failing load is swallowed, so the ad
        // simply stays not ready.
        if (RemoteConfig.getBooleanValue("app_show_return_ad")) {
            Timber.d("Loading return ad for placement: $placementKey")
            try {
                XMediatorAds.interstitial.load(placementKey)
            } catch (e: Exception) {
            }
        }
    }

    override fun showAd(activityDataModel: AdSaveActionRpcRequest.Companion.DataModel?) {
        // When the ad is not ready, a load is started instead, so a later call can show it; this
        // call shows nothing.
        if (Companion.canShowReturnAd()) {
            val intAd = XMediatorAds.interstitial
            if (intAd.isReady(placementKey)) {
                Timber.d("Showing return ad for placement: $placementKey")
                XMediatorAds.interstitial.show(myActivity)

                // Save timestamp for return ad shown
                PrefsUtils.setLong(
                    "pref_last_return_ad_timestamp",
                    System.currentTimeMillis()
                )
            } else {
                Timber.d("Return ad not ready, loading...")
                loadAd()
            }
        } else {
            Timber.d("Return ad should not be shown - conditions not met")
        }
    }

    companion object {
        private var instance: AppReturnAdHelper? = null

        fun getInstance(): AppReturnAdHelper? {
            return instance
        }

        /**
         * A non-null ref is returned as is and the stored instance is left unchanged; only a null
         * ref creates a new helper and replaces the stored one.
         */
        fun newInstance(
            ref: AppReturnAdHelper?,
            myActivity: Activity,
            service: ApiNewService,
            placementKey: String
        ): AppReturnAdHelper {
            if (ref != null) {
                return ref
            }

            instance = AppReturnAdHelper(myActivity, service, placementKey)
            return instance!!
        }

        /**
         * Checks run in order: global ad switch, remote flag, then cooldown; the first failing
         * check returns false.
         */
        fun canShowReturnAd(): Boolean {
            // Check if ads are completely disabled globally
            if (Utility.areAdsDisabled()) {
                Timber.d("Return ad blocked - ads disabled globally")
                return false
            }

            // Check if return ads are enabled in RemoteConfig
            if (!RemoteConfig.getBooleanValue("app_show_return_ad")) {
                Timber.d("Return ad blocked - return ads disabled in config")
                return false
            }

            // Check cooldown timer
            val lastTimeShown = PrefsUtils.getLong2("pref_last_return_ad_timestamp")
            val currentTime = System.currentTimeMillis()
            // The remote value is in seconds; with the default 180 the cooldown is 180000 ms, so
            // an ad shown at time t blocks further return ads until t + 180000.
            val cooldownMs = RemoteConfig.getIntValue("app_return_ad_time", 180) * 1000L
            // If the device clock moves back, this difference can be negative and the ad stays
            // blocked.
            val timeSinceLastShow = currentTime - lastTimeShown

            Timber.d("Return ad cooldown check: lastShown=$lastTimeShown, current=$currentTime, cooldown=${cooldownMs}, timeSince=${timeSinceLastShow}")

            if (timeSinceLastShow < cooldownMs) {
                Timber.d("Return ad blocked - cooldown not expired")
                return false
            }

            return true
        }
    }
}
