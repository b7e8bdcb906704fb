/*
 * Builds postbid FairBid adapters for banner, interstitial and rewarded ads and starts the FairBid
 * SDK. initialize parses the init params, stores the activity and xifa, and starts mediation
 * through InitUtils using the consent carried by those params. Each create method first compares
 * lastConsent's child-directed flag with the one parsed from the request data and fails with
 * is_child_directed_changed when they differ. isInitialized also turns on the banner V2 toggle
 * shared with XMediatorFairBidMediationNetwork.
 */
package com.drabenex.xmediator.mediation.fairbid

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidInitParams
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidLoadParams
import com.drabenex.xmediator.mediation.fairbid.domain.entities.Consent
import com.drabenex.xmediator.mediation.fairbid.postbid.FairBidManualRefreshBannerAdapter
import com.drabenex.xmediator.mediation.fairbid.postbid.FairBidPostbidBannerAdapter
import com.drabenex.xmediator.mediation.fairbid.postbid.FairBidPostbidBannerLoadParams
import com.drabenex.xmediator.mediation.fairbid.postbid.FairBidPostbidInterstitialAdapter
import com.drabenex.xmediator.mediation.fairbid.postbid.FairBidPostbidRewardedAdapter
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidPobCategory
import com.drabenex.xmediator.mediation.fairbid.utils.InitUtils
import com.drabenex.xmediator.mediation.fairbid.utils.lastConsent
import com.fyber.fairbid.ads.FairBid
import java.lang.ref.WeakReference

class XMediatorFairBidPostbidMediationNetwork : MediationNetwork {

    /**
     * This starts as an empty reference, and each successful initialize replaces it.
     */
    private var activityReference = WeakReference<Activity>(null)
    /**
     * Interstitial and rewarded adapters copy this value when they are built, so adapters made
     * before initialize carry this placeholder.
     */
    private var xifa: String = "xifa_not_set"
    private var context: Context? = null

    override suspend fun createBannerAdapter(
        size: BannerSize,
        data: Map<String, Any>,
        application: Application,
        activityRef: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> = checkChildDirectedChanged(data) {
        // Because checkChildDirectedChanged is inline, this return exits createBannerAdapter
        // directly; the activity comes from this call's own reference, not the one stored by
        // initialize.
        val activity = activityRef.get() ?: return error(AdapterLoadError.RequestFailed(errorName = "activity_not_found"))
        val bannerLoadParams = when (val params = FairBidPostbidBannerLoadParams.createFrom(data)) {
            is Either.Error -> return error(params.error)
            is Either.Success -> params.value
        }
        // enableAutorefresh picks the adapter: true gives the postbid banner adapter and false the
        // manual refresh one, and both get the same params, activity and size.
        if (bannerLoadParams.enableAutorefresh) {
            success(FairBidPostbidBannerAdapter(bannerLoadParams, activity, size))
        } else {
            success(FairBidManualRefreshBannerAdapter(bannerLoadParams, activity, size))
        }
    }

    override suspend fun createInterstitialAdapter(
        data: Map<String, Any>,
        application: Application,
        activityRef: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> = checkChildDirectedChanged(data) {
        when (val params = FairBidLoadParams.createFrom(data)) {
            is Either.Error -> error(params.error)
            is Either.Success -> success(FairBidPostbidInterstitialAdapter(params.value, xifa))
        }
    }

    override suspend fun createRewardedAdapter(
        data: Map<String, Any>,
        application: Application,
        activityRef: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> = checkChildDirectedChanged(data) {
        when (val params = FairBidLoadParams.createFrom(data)) {
            is Either.Error -> error(params.error)
            is Either.Success -> success(FairBidPostbidRewardedAdapter(loadParams = params.value, xifa = xifa))
        }
    }

    override suspend fun initialize(
        data: Map<String, Any>,
        appContext: Context,
        activityRef: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> {
        // A parse failure returns before any state changes.
        val initParams = when (val params = FairBidInitParams.createFrom(data)) {
            is Either.Error -> return error(params.error)
            is Either.Success -> params.value
        }
        // A cleared activity returns activity_not_found before activityReference and xifa are
        // updated.
        val activity = activityRef.get() ?: return error(AdapterLoadError.RequestFailed(errorName = "activity_not_found"))
        activityReference = WeakReference(activity)
        // A missing or non-String entry becomes unknown_xifa.
        xifa = data["xifa"] as? String ?: "unknown_xifa"
        // Consent comes from the parsed init params, unlike the non-postbid network, which builds
        // it with Consent.createFrom on the raw map.
        val consent = initParams.consent
        InitUtils.init(activity, appContext, consent, xifa, initParams)
        return InitUtils.startMediation(initParams, consent, activity)
    }

    override suspend fun isInitialized(
        data: Map<String, Any>,
        context: Context
    ): Either<AdapterLoadError, Boolean> {
        this.context = context
        // Every call sets the shared toggle to true, but the other network's isInitialized
        // overwrites it from its own data, so the order of calls decides the final value.
        XMediatorFairBidMediationNetwork.toggleBannerV2 = true

        // Whether FairBid has started is logged and returned.
        return FairBid.hasStarted()
            .also { XMediatorLogger.info(Category.fairBidPobCategory) { "isInitialized: $it" } }
            .let { success(it) }
    }

    /**
     * With no lastConsent the check passes; otherwise a differing child-directed flag returns
     * is_child_directed_changed without running onCheckPassed. Example: lastConsent false and data
     * parsed as true fails the check.
     */
    private inline fun <T> checkChildDirectedChanged(
        data: Map<String, Any>,
        onCheckPassed: () -> Either<AdapterLoadError, T>
    ): Either<AdapterLoadError, T> = lastConsent?.takeIf { it.isChanged(data) }
        ?.let { error(AdapterLoadError.RequestFailed(errorName = "is_child_directed_changed")) }
        ?: onCheckPassed.invoke()

    /**
     * Each call parses a fresh Consent from data and compares only isChildDirected.
     */
    private fun Consent?.isChanged(data: Map<String, Any>) =
        this?.isChildDirected != Consent.createFrom(data).isChildDirected
}
