/*
 * Builds FairBid mediation and bidder adapters for banner, interstitial and rewarded ads, and
 * starts the FairBid SDK. initialize parses the init params, keeps the activity and xifa, and
 * starts mediation through InitUtils. isInitialized stores the app context and sets the banner V2
 * toggle that both network classes share. Each create method first compares the child-directed
 * flag of the new request with lastConsent and fails with is_child_directed_changed when they
 * differ. The bidder paths also apply the request's consent once a context is known, and mediation
 * adapters take load params parsed from the data map, while bidder adapters take the bidder
 * configuration directly.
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
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.adapter.bidder.FairBidBannerBidderAdapter
import com.drabenex.xmediator.mediation.fairbid.adapter.bidder.FairBidBannerBidderAdapterV2
import com.drabenex.xmediator.mediation.fairbid.adapter.bidder.FairBidInterstitialBidderAdapter
import com.drabenex.xmediator.mediation.fairbid.adapter.bidder.FairBidRewardedBidderAdapter
import com.drabenex.xmediator.mediation.fairbid.adapter.mediation.FairBidBannerAdapter
import com.drabenex.xmediator.mediation.fairbid.adapter.mediation.FairBidBannerAdapterV2
import com.drabenex.xmediator.mediation.fairbid.adapter.mediation.FairBidInterstitialAdapter
import com.drabenex.xmediator.mediation.fairbid.adapter.mediation.FairBidRewardedAdapter
import com.drabenex.xmediator.mediation.fairbid.domain.entities.Consent
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidBannerLoadParams
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidBannerLoadParamsV2
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidInitParams
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidLoadParams
import com.drabenex.xmediator.mediation.fairbid.utils.applyConsent
import com.drabenex.xmediator.mediation.fairbid.utils.fairBidCategory
import com.drabenex.xmediator.mediation.fairbid.utils.InitUtils
import com.drabenex.xmediator.mediation.fairbid.utils.lastConsent
import com.drabenex.xmediator.mediation.fairbid.utils.toConsent
import com.fyber.fairbid.ads.FairBid
import java.lang.ref.WeakReference

class XMediatorFairBidMediationNetwork : ClientBidderNetwork, MediationNetwork {

    /**
     * Only initialize sets this; createBannerBidderAdapter reads it, so calling that method before
     * initialize throws because the lateinit property is still unset.
     */
    private lateinit var activityWeakReference: WeakReference<Activity>
    /**
     * Interstitial and rewarded adapters copy this value when they are built, so adapters made
     * before initialize get this placeholder.
     */
    private var xifa: String = "xifa_not_set"
    /**
     * isInitialized sets this; while it is null, the bidder paths skip applyConsent.
     */
    private var context: Context? = null

    override suspend fun createBannerAdapter(
        size: BannerSize,
        data: Map<String, Any>,
        application: Application,
        activityRef: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> = checkChildDirectedChanged(data) {
        // toggleBannerV2 is read at call time, so the last isInitialized to run, in this network
        // or the postbid one, decides the banner adapter version.
        if (toggleBannerV2) {
            when (val params = FairBidBannerLoadParamsV2.createFrom(data)) {
                is Either.Error -> error(params.error)
                is Either.Success -> success(FairBidBannerAdapterV2(params.value, activityRef))
            }
        } else {
            // Only the legacy adapter receives the requested size; the V2 adapter gets just the
            // parsed params and the activity reference.
            when (val params = FairBidBannerLoadParams.createFrom(data)) {
                is Either.Error -> error(params.error)
                is Either.Success -> success(FairBidBannerAdapter(params.value, activityRef, size))
            }
        }
    }

    override suspend fun createBannerBidderAdapter(
        configuration: BannerBidderConfiguration
    ): Either<AdapterLoadError, BidderAdapter> =
        checkChildDirectedChangedAndApplyConsent(configuration.consent.toConsent()) {
            // The labelled return leaves only the lambda, whose error the check helper then
            // returns; a cleared activity yields Unexpected rather than activity_not_found.
            val activity = activityWeakReference.get() ?: return@checkChildDirectedChangedAndApplyConsent error(
                AdapterLoadError.Unexpected
            )

            if (toggleBannerV2) {
                success(FairBidBannerBidderAdapterV2(configuration, activity))
            } else {
                success(FairBidBannerBidderAdapter(configuration, activity))
            }
        }

    override suspend fun createInterstitialAdapter(
        data: Map<String, Any>,
        application: Application,
        activityRef: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> = checkChildDirectedChanged(data) {
        when (val params = FairBidLoadParams.createFrom(data)) {
            is Either.Error -> error(params.error)
            is Either.Success -> success(FairBidInterstitialAdapter(params.value, xifa))
        }
    }

    override suspend fun createInterstitialBidderAdapter(
        configuration: BidderConfiguration
    ): Either<AdapterLoadError, BidderAdapter> =
        checkChildDirectedChangedAndApplyConsent(configuration.consent.toConsent()) {
            success(FairBidInterstitialBidderAdapter(configuration))
        }

    override suspend fun createRewardedAdapter(
        data: Map<String, Any>,
        application: Application,
        activityRef: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> = checkChildDirectedChanged(data) {
        when (val params = FairBidLoadParams.createFrom(data)) {
            is Either.Error -> error(params.error)
            is Either.Success -> success(FairBidRewardedAdapter(params.value, xifa))
        }
    }

    override suspend fun createVideoBidderAdapter(
        configuration: BidderConfiguration
    ): Either<AdapterLoadError, BidderAdapter> =
        checkChildDirectedChangedAndApplyConsent(configuration.consent.toConsent()) {
            success(FairBidRewardedBidderAdapter(configuration))
        }

    override suspend fun initialize(
        data: Map<String, Any>,
        appContext: Context,
        activityRef: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> {
        // Parsing comes first, so bad init data returns its error before any state is changed.
        val initParams = when (val params = FairBidInitParams.createFrom(data)) {
            is Either.Error -> return error(params.error)
            is Either.Success -> params.value
        }
        // A cleared activity also stops initialization before the activity reference or xifa is
        // stored.
        val activity = activityRef.get() ?: return error(AdapterLoadError.RequestFailed(errorName = "activity_not_found"))
        activityWeakReference = WeakReference(activity)
        // A missing or non-String xifa entry becomes unknown_xifa, which keeps it distinct from
        // the placeholder used before initialize.
        xifa = data["xifa"] as? String ?: "unknown_xifa"
        // Consent is read from the raw data map here, and the same value goes to both InitUtils
        // calls.
        val consent = Consent.createFrom(data)
        InitUtils.init(activity, appContext, consent, xifa, initParams)
        // initialize returns the result of starting mediation; nothing checks the result of
        // InitUtils.init.
        return InitUtils.startMediation(initParams, consent, activity)
    }

    override suspend fun isInitialized(
        data: Map<String, Any>,
        appContext: Context
    ): Either<AdapterLoadError, Boolean> = appContext.let { context = it; FairBid.hasStarted() }.also {
        XMediatorLogger.info(Category.fairBidCategory) { "isInitialized: $it" }
        // The toggle is true only when the key is present, whatever its value; an absent key
        // resets it to false even if the postbid network had set it.
        toggleBannerV2 = data.containsKey("adapter_fairbid_banner_v2")
    }.let { success(it) }

    /**
     * With no lastConsent the check always passes; otherwise the request fails when its parsed
     * child-directed flag differs. Example: lastConsent child-directed true and data parsed as
     * false returns is_child_directed_changed without running onCheckPassed.
     */
    private inline fun <T> checkChildDirectedChanged(
        data: Map<String, Any>,
        onCheckPassed: () -> Either<AdapterLoadError, T>
    ): Either<AdapterLoadError, T> = lastConsent?.takeIf { it isChanged Consent.createFrom(data) }
        ?.let { childDirectedChangedError() }
        ?: onCheckPassed.invoke()

    /**
     * Runs the same check on a Consent that is already built; consent is applied only after the
     * check passes, and only if isInitialized has stored a context.
     */
    private inline fun <T> checkChildDirectedChangedAndApplyConsent(
        consent: Consent,
        onCheckPassed: () -> Either<AdapterLoadError, T>
    ): Either<AdapterLoadError, T> {
        lastConsent?.takeIf { it isChanged consent }?.let { return childDirectedChangedError() }
        context?.let { applyConsent(consent, it) }
        return onCheckPassed.invoke()
    }

    /**
     * Only isChildDirected is compared, so other consent fields may change freely; a null on one
     * side counts as changed unless the other side's flag is also null.
     */
    private infix fun Consent?.isChanged(other: Consent?) =
        this?.isChildDirected != other?.isChildDirected

    private fun childDirectedChangedError() = error(AdapterLoadError.RequestFailed(errorName = "is_child_directed_changed"))

    /**
     * The toggle lives in the companion so this class and the postbid network read and write the
     * same value.
     */
    internal companion object {

        // Selects the V2 banner adapters when set.
        internal var toggleBannerV2: Boolean = false
    }
}
