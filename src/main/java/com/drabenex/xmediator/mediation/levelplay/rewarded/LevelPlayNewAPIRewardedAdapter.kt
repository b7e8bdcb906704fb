/*
 * Adapts a LevelPlay rewarded ad to the mediation layer's rewarded adapter. onLoad sets the price
 * floor and bidding data, creates the ad, attaches the inner Listener and starts the load. It also
 * registers the same Listener for the SDK-wide impression feed. Listener turns SDK callbacks into
 * calls on the load, show and reward listeners, wrapping SDK error codes and messages. It also
 * records the auction id that is later used to filter impressions. onDestroy undoes both
 * registrations and drops the ad.
 */
package com.drabenex.xmediator.mediation.levelplay.rewarded

import android.app.Activity
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.mediation.adapters.ShowableFromAdSpace
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.levelplay.LevelPlayNewAPILoadParams
import com.drabenex.xmediator.mediation.levelplay.getEcpm
import com.drabenex.xmediator.mediation.levelplay.levelPlay
import com.drabenex.xmediator.mediation.levelplay.loggerCategory
import com.drabenex.xmediator.mediation.levelplay.setPriceFloorForAdType
import com.drabenex.xmediator.mediation.levelplay.toAdapterImpressionInfo
import com.drabenex.xmediator.mediation.levelplay.toExtrasMap
import com.drabenex.xmediator.mediation.levelplay.aps.LevelPlayMediationAPS
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

class LevelPlayNewAPIRewardedAdapter(private val loadParams: LevelPlayNewAPILoadParams) :
    RewardedAdapter(), ShowableFromAdSpace {

    /**
     * Null before onLoad and after onDestroy, so isReady then reports false and both onShowed
     * overloads do nothing.
     */
    private var rewardedAd: LevelPlayRewardedAd? = null
    /**
     * One instance serves as both the ad listener and the global impression listener, so onDestroy
     * can remove exactly what onLoad registered.
     */
    private val adListener = Listener()
    /**
     * Auction of the most recently loaded or updated ad, used to pick this ad's impressions out of
     * the global feed.
     */
    private var auctionId: String? = null

    override fun isReady(): Boolean = rewardedAd?.isAdReady() ?: false

    override fun onDestroy() {
        // The impression listener is registered on IronSource itself, not on the ad, so it stays
        // attached until removed here.
        IronSource.removeImpressionDataListener(adListener)
        // Detaching before dropping the reference keeps late SDK callbacks from reaching this
        // adapter's listeners.
        rewardedAd?.setListener(null)
        rewardedAd = null
    }

    override fun onLoad() {
        XMediatorLogger.info(loggerCategory) { "#Rewarded ${hashCode()} called onLoad with params: $loadParams" }
        // The floor and APS data are set before the ad object is created so that this load request
        // carries them.
        IronSource.AD_UNIT.REWARDED_VIDEO.setPriceFloorForAdType(loadParams.priceFloor)
        LevelPlayMediationAPS.setLevelPlayAPSNetworkDataFor(loadParams.biddingPayload)
        // The listener is attached before loadAd so a quick load result is not missed.
        rewardedAd = LevelPlayRewardedAd(loadParams.levelPlayAdUnitId).apply {
            setListener(adListener)
            loadAd()
        }
        IronSource.addImpressionDataListener(adListener)
    }

    override fun onShowed(activity: Activity) {
        // Passing null shows the ad without a placement; the other overload forwards the ad space
        // name.
        rewardedAd?.showAd(activity, null)
    }

    override fun onShowed(activity: Activity, adSpace: String) {
        rewardedAd?.showAd(activity, adSpace)
    }

    inner class Listener : LevelPlayRewardedAdListener, ImpressionDataListener {
        override fun onAdClicked(adInfo: LevelPlayAdInfo) {
            XMediatorLogger.debug(Category.levelPlay) { "#Rewarded onAdClicked: $adInfo" }
            showListener?.onClicked()
        }

        override fun onAdClosed(adInfo: LevelPlayAdInfo) {
            XMediatorLogger.debug(Category.levelPlay) { "#Rewarded onAdClosed: $adInfo" }
            showListener?.onDismissed()
        }

        override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
            XMediatorLogger.warning(Category.levelPlay) { "#Rewarded onAdDisplayFailed: $error - $adInfo" }
            showListener?.onFailedToShow(
                AdapterShowError.ShowFailed(
                    error.errorCode,
                    error.errorMessage
                )
            )
        }

        override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
            XMediatorLogger.debug(Category.levelPlay) { "#Rewarded onAdDisplayed: $adInfo" }
            showListener?.onShowed()
        }

        override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
            // Keeps the filter in onImpressionSuccess in step when the SDK reports new ad info for
            // the loaded ad.
            auctionId = adInfo.auctionId
            XMediatorLogger.info(Category.levelPlay) { "#Rewarded onAdInfoChanged: $adInfo" }
        }

        override fun onAdLoadFailed(error: LevelPlayAdError) {
            XMediatorLogger.info(Category.levelPlay) { "#Rewarded onAdLoadFailed: $error" }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    error.errorCode,
                    error.errorMessage
                )
            )
        }

        override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
            auctionId = adInfo.auctionId
            XMediatorLogger.info(Category.levelPlay) { "#Rewarded onAdLoaded: $adInfo" }
            // Load success reports the serving network and an extras map built from the ad info's
            // eCPM.
            loadListener?.onLoaded(
                AdapterLoadInfo(
                    subNetwork = adInfo.adNetwork,
                    extras = adInfo.getEcpm().toExtrasMap()
                )
            )
        }

        override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {
            XMediatorLogger.info(Category.levelPlay) { "#Rewarded onAdRewarded: $reward - $adInfo" }
            rewardListener?.onEarnReward()
        }

        override fun onImpressionSuccess(impressionData: ImpressionData) {
            // The feed carries impressions of every ad. An event with adFormat "rewarded_video"
            // and auctionId "a1" passes only if the last load or info change stored "a1".
            // Interstitial impressions and other rewarded auctions are dropped.
            if ((impressionData.adFormat != "rewarded_video") || (impressionData.auctionId != auctionId)) return
            XMediatorLogger.info(Category.levelPlay) { "#Rewarded onAdImpression: $impressionData" }
            showListener?.onNetworkImpression(impressionData.toAdapterImpressionInfo())
        }
    }
}
