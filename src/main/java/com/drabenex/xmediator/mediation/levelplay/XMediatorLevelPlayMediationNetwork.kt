/*
 * Checks the network params and hands the work to shared helpers. initialize parses the app key,
 * applies consent, then runs LevelPlayInitializer. isInitialized reads that initializer's flag and
 * ignores its arguments. createRewardedAdapter builds a LevelPlayNewAPIRewardedAdapter from the
 * ad_unit_id param. A parse failure returns its error before consent or the SDK is touched.
 */
package com.drabenex.xmediator.mediation.levelplay

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.MediationNetwork
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.ironsource.Consent
import com.drabenex.xmediator.mediation.levelplay.rewarded.LevelPlayNewAPIRewardedAdapter
import com.drabenex.xmediator.mediation.levelplay.utils.LevelPlayConsentUtils
import java.lang.ref.WeakReference

/**
 * The LevelPlay network of the ad unit API: starts LevelPlay with the app key (the consent set first) and makes
 * rewarded adapters for the ad unit of each instance. Its interstitial adapter is not in this SDK version.
 */
class XMediatorLevelPlayMediationNetwork : MediationNetwork {

    override suspend fun initialize(
        params: Map<String, Any>,
        applicationContext: Context,
        activity: WeakReference<Activity>,
    ): Either<AdapterLoadError, Unit> = when (val either = LevelPlayInitParams.createFrom(params)) {
        is Either.Error -> either.error.error()
        is Either.Success -> {
            // Consent is applied before initializeSdk. If the SDK is already initialized, this
            // still runs, but initializeSdk returns at once and skips the update that follows
            // init.
            LevelPlayConsentUtils.setupConsentBeforeInit(Consent.createFrom(params))
            LevelPlayInitializer.initializeSdk(either.value, applicationContext)
        }
    }

    /**
     * Reports the process-wide flag whatever the params are, so it is true once any earlier
     * initialize succeeded.
     */
    override suspend fun isInitialized(
        params: Map<String, Any>,
        applicationContext: Context,
    ): Either<AdapterLoadError, Boolean> = LevelPlayInitializer.initialized.success()

    /**
     * Refused with UnsupportedType for any params.
     */
    override suspend fun createInterstitialAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, InterstitialAdapter> = AdapterLoadError.UnsupportedType.error()

    override suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>,
    ): Either<AdapterLoadError, RewardedAdapter> {
        // ad_unit_id must be a non-blank String. For example, a missing key, "" or a number all
        // give InvalidConfiguration.
        val adUnit = params["ad_unit_id"] as? String
        if (adUnit.isNullOrBlank()) return AdapterLoadError.InvalidConfiguration.error()
        // Adapters made here never carry a price floor or an APS bidding payload.
        return LevelPlayNewAPIRewardedAdapter(LevelPlayNewAPILoadParams(adUnit, priceFloor = null, biddingPayload = null)).success()
    }
}
