/*
 * Forwards interstitial and rewarded ad callbacks to Firebase and AppsFlyer analytics, and reports
 * selected ad actions to the backend as AdSaveActionRpcRequest calls. Impression callbacks store
 * revenue and eCPM in pending fields. The next backend report for that ad kind reads those values
 * and clears them, so each impression's revenue is attached to at most one request. Interstitial
 * reports go out on show and on click, while rewarded reports go out only when a reward is earned.
 * setCurrentGameId supplies the fallback game id.
 */
package com.galvibex.android.app.di

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerAdNetworkEventType
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.core.utils.AppsFlyerUtils
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.feature.ads.manager.AdContext
import com.galvibex.android.feature.ads.tracker.AdAnalyticsTracker

class AdAnalyticsTrackerImpl(
    private val context: Context,
    private val apiNewService: ApiNewService
) : AdAnalyticsTracker {

    /**
     * Revenue and eCPM from the latest interstitial impression, held until the next show or click
     * report consumes them; null before any impression and once consumed.
     */
    private var pendingRevenue: Float? = null
    private var pendingEcpm: Float? = null
    /**
     * Rewarded counterparts, plus the network name, set on each rewarded impression and consumed
     * by the next onRewardedEarned that receives an AdContext.
     */
    private var pendingRewardedRevenue: Float? = null
    private var pendingRewardedEcpm: Float? = null
    private var pendingRewardedNetwork: String? = null
    /**
     * Sent with interstitial reports, and used for rewarded reports when the AdContext has no game
     * id; 0 until setCurrentGameId is called.
     */
    private var gameId: Int = 0

    override fun onInterstitialImpression(adNetwork: String?, revenue: Float, ecpm: Float) {
        pendingRevenue = revenue
        pendingEcpm = ecpm
        // A null network is sent to Firebase as an empty string but to AppsFlyer as "X3M".
        FirebaseAnalyticsUtils.trackAdImpression(context, adNetwork ?: "", "interstitial", revenue.toDouble())
        AppsFlyerUtils.trackAdView(context, AppsFlyerUtils.AD_INTERSTITIAL)
        AppsFlyerUtils.trackRevenue(
            context,
            adNetwork ?: "X3M",
            revenue.toDouble(),
            "in-game",
            AppsFlyerAdNetworkEventType.INTERSTITIAL
        )
    }

    override fun onInterstitialClicked(adNetwork: String?) {
        // If a show was already reported after the last impression, that view request took the
        // revenue and this click sends nulls: impression 0.02, show, click sends 0.02 then null.
        sendAdAction("click", adNetwork)
        AppsFlyerUtils.trackAdClick(context, AppsFlyerUtils.AD_INTERSTITIAL)
    }

    override fun onInterstitialShowed(adNetwork: String?) {
        sendAdAction("view", adNetwork)
    }

    override fun onRewardedImpression(adNetwork: String?, revenue: Float, ecpm: Float, adPlace: String?) {
        pendingRewardedRevenue = revenue
        pendingRewardedEcpm = ecpm
        pendingRewardedNetwork = adNetwork
        FirebaseAnalyticsUtils.trackAdImpression(context, adNetwork ?: "", "rewarded", revenue.toDouble())
        // Unlike the interstitial path, this call passes the ad place, falling back to "in-game",
        // and omits the event type argument.
        AppsFlyerUtils.trackRevenue(context, adNetwork ?: "X3M", revenue.toDouble(), adPlace ?: "in-game")
    }

    override fun onRewardedClicked(adNetwork: String?) {
        AppsFlyerUtils.trackAdClick(context, AppsFlyerUtils.AD_REWARDED)
    }

    override fun onRewardedShowed(adNetwork: String?) {
        AppsFlyerUtils.trackAdView(context, AppsFlyerUtils.AD_REWARDED)
    }

    override fun onRewardedEarned(adContext: AdContext?) {
        // ad_played is logged only while a rewarded impression is pending, that is, one has
        // arrived since the last rewarded report.
        if (pendingRewardedRevenue != null) {
            FirebaseAnalyticsUtils.logEvent(context, "ad_played", Bundle())
        }
        // With a null AdContext nothing is sent and the pending rewarded values stay, so they
        // carry over to the next earned callback.
        adContext?.let {
            sendRewardedSaveAction(it, pendingRewardedNetwork)
        }
    }

    fun setCurrentGameId(gameId: Int) {
        this.gameId = gameId
    }

    private fun sendAdAction(action: String, adNetwork: String?) {
        // Reading and then clearing hands the stored values to this request alone; a second call
        // before the next impression sends null revenue and eCPM.
        val revenue = pendingRevenue
        pendingRevenue = null
        val ecpm = pendingEcpm
        pendingEcpm = null
        val request = AdSaveActionRpcRequest(gameId, action, adNetwork ?: "X3M",
            revenue, ecpm, Utility.isAdFree())
        sendRequest(request)
    }

    private fun sendRequest(request: AdSaveActionRpcRequest) {
        // Responses and errors go to AdSaveActionCallback, which ignores both, so callers get no
        // result back.
        ApiManager.makeApiCall(apiNewService.baseRequest(request), AdSaveActionCallback())
    }

    private fun sendRewardedSaveAction(adContext: AdContext, adNetwork: String?) {
        val revenue = pendingRewardedRevenue
        pendingRewardedRevenue = null
        val ecpm = pendingRewardedEcpm
        pendingRewardedEcpm = null
        // Clearing the network does not affect this request, because the caller read adNetwork
        // from the field before passing it in.
        pendingRewardedNetwork = null
        // A game id in the AdContext takes precedence over gameId. The ad kind is fixed to
        // "rewarded", and a null network falls back to "X3M".
        val request = AdSaveActionRpcRequest(
            AdSaveActionRpcRequest.Companion.DataModel(
                adContext.gameId ?: gameId,
                adContext.adAction,
                "rewarded",
                adContext.adPlace,
                adNetwork ?: "X3M",
                adContext.ticketsCount,
                adContext.ticketMultiplier,
                false,
                adContext.miningEventId,
                null,
                adContext.multiplier,
                adRevenue = revenue,
                adEcpm = ecpm,
                adDisabled = Utility.isAdFree()
            )
        )
        sendRequest(request)
    }

}
