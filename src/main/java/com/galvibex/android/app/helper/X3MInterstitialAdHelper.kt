/*
 * Shows interstitial ads for one placement key through the mediation SDK's shared interstitial
 * object. Building an instance registers its listener on that shared object. showAd checks that
 * the user is not pro and meets a remote-config minimum level, then stores the caller's ad data
 * and either shows a ready ad or starts a load. Listener callbacks fill in that stored data,
 * report view and click actions through the inherited logAdAction, send analytics on impression,
 * and reload after an impression or a dismissal.
 */
package com.galvibex.android.app.helper

import android.app.Activity
import android.os.Bundle
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.utils.AppsFlyerUtils
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.weldedor.android.xmediator.core.api.InterstitialAds
import com.weldedor.android.xmediator.core.api.XMediatorAds
import java.util.Objects
import timber.log.Timber

class X3MInterstitialAdHelper(
    private val activity: Activity,
    private val api: ApiNewService,
    private val placementKey: String
) : InterstitialAdHelper(activity, api) {

    /**
     * adInfo keeps the latest impression data so that later show and click reports can carry its
     * ad network.
     */
    private val interstitialListener = object : InterstitialAds.Listener {
        var adInfo: ImpressionData? = null

        override fun onClicked(placementId: String) {
            // apply changes the stored adData object itself, so the network and the click action
            // set here stay on it for later reports.
            val adData = adData?.apply {
                adNetwork = adInfo?.adNetwork
                adAction = AdSaveActionRpcRequest.AD_ACTION_CLICK
            }
            adData?.let {
                logAdAction(AdSaveActionRpcRequest(Objects.requireNonNull(it)))
            }
            AppsFlyerUtils.trackAdClick(
                AppController.appContext,
                AppsFlyerUtils.AD_INTERSTITIAL
            )
        }

        // Dismissal starts loading the next ad and resets the stored play-time counter to 0.
        override fun onDismissed(placementId: String) {
            loadAd()
            PrefsUtils.setInt(0, "pref_play_time_from_last_ad")
        }

        override fun onFailedToShow(placementId: String, error: ShowError) {
        }

        // Copies eCPM, revenue and network into the stored adData so later click reports include
        // them. The revenue is logged as "value" under two event names.
        override fun onImpression(placementId: String, data: ImpressionData) {
            adInfo = data
            adData?.apply {
                adEcpm = data.ecpm.toFloat()
                adRevenue = data.revenue.toFloat()
                adNetwork = data.adNetwork
            }
            AppsFlyerUtils.trackAdView(AppController.appContext, AppsFlyerUtils.AD_INTERSTITIAL)
            FirebaseAnalyticsUtils.trackAdImpression(
                activity,
                data.adNetwork,
                "interstitial",
                data.revenue
            )
            val bundle = Bundle()
            bundle.putDouble("value", data.revenue)
            FirebaseAnalyticsUtils.logEvent(activity, "ad_impression", bundle)
            FirebaseAnalyticsUtils.logEvent(activity, "custom_ad_impression", bundle)
            // loadAd only requests a new ad when none is ready, so a load already finished is not
            // repeated.
            loadAd()
        }

        override fun onLoaded(placementId: String, data: LoadResult) {
        }

        override fun onShowed(placementId: String) {
            Timber.d("")
            val adData = adData?.apply {
                adNetwork = adInfo?.adNetwork
                adAction = AdSaveActionRpcRequest.AD_ACTION_VIEW
            }
            adData?.let {
                logAdAction(AdSaveActionRpcRequest(Objects.requireNonNull(it)))
            }
        }
    }

    init {
        XMediatorAds.interstitial.addListener(interstitialListener)
    }

    override fun isAdReady(): Boolean {
        return XMediatorAds.interstitial.isReady()
    }

    override fun loadAd() {
        if (!isAdReady()) {
            XMediatorAds.interstitial.load(placementKey)
        }
    }

    /**
     * The pro and level checks return before adData is stored, so a blocked call leaves the
     * earlier data in place. loggedInUser!! throws if no user is set. The minimum level defaults
     * to 0 when the config key is absent.
     */
    override fun showAd(adData: AdSaveActionRpcRequest.Companion.DataModel?) {
        if (Utility.isUserPro()) return

        val minUserLevel = RemoteConfig.getIntValue("ads_min_user_lvl", 0)
        if (Profile.loggedInUser!!.level < minUserLevel) {
            return
        }

        this.adData = adData
        // When no ad is ready, this call only starts a load and shows nothing, so the caller must
        // call showAd again later.
        if (XMediatorAds.interstitial.isReady()) {
            XMediatorAds.interstitial.show(activity)
        } else {
            loadAd()
        }
    }

    companion object {
        fun newInstance(
            adHelper: InterstitialAdHelper?,
            activity: Activity,
            api: ApiNewService,
            placementKey: String
        ): InterstitialAdHelper {
            // Reuses the given helper and builds a new one, which adds a listener to the shared
            // interstitial object, only when it is null.
            return adHelper ?: X3MInterstitialAdHelper(activity, api, placementKey)
        }
    }
}
