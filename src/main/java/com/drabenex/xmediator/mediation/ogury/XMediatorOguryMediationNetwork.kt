/*
 * Connects the Ogury SDK to the mediation layer. It parses the incoming params, pushes privacy
 * consent into the SDK, starts the SDK, and builds interstitial and rewarded adapters. initialize
 * suspends on Ogury.start until InitStartListener resumes it; that listener also stores the params
 * in initOrchestrator, which isInitialized reads later. Consent is applied again on every adapter
 * creation, and on initialize when its params parse, so each of these calls pushes whatever its
 * own params carry.
 */
package com.drabenex.xmediator.mediation.ogury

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
import com.drabenex.xmediator.core.utils.wrapCallback
import com.ogury.sdk.Ogury

import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext

class XMediatorOguryMediationNetwork : MediationNetwork {

    /**
     * Shared with InitStartListener, which writes the params of a successful start here. This
     * class only reads it, through isInitialized.
     */
    internal val initOrchestrator = SingleInit()

    // Child privacy treatment: 2 = child directed, 1 = not child directed, 0 = not specified
    private fun getOguryChildTreatment(consent: Consent): Int = when (consent.isChildDirected) {
        true -> 2
        false -> 1
        else -> 0
    }

    /**
     * doNotSell is sent under both opt-out keys only when it is present. Child privacy is applied
     * on every call and uses 0 when isChildDirected is unknown.
     */
    private fun updateConsent(context: Context, consent: Consent) {
        val doNotSell = consent.doNotSell
        doNotSell?.let {
            Ogury.setPrivacyData(context, "us_optout", doNotSell)
            Ogury.setPrivacyData(context, "us_optout_partner", doNotSell)
        }
        Ogury.applyChildPrivacy(getOguryChildTreatment(consent))
    }

    /**
     * If the init params fail to parse, their error is returned before consent is touched or the
     * SDK is started.
     */
    override suspend fun initialize(
        params: Map<String, Any>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> =
        when (val either = OguryInitParams.createFrom(params as? Map<String, String> ?: emptyMap())) {
            is Either.Error -> error(either.error)
            is Either.Success -> {
                val initParams = either.value
                updateConsent(applicationContext, Consent.createFrom(params))
                // wrapCallback supplies the continuation that InitStartListener must resume. The
                // call stays suspended until the SDK reports either success or an Initialization
                // error.
                wrapCallback(coroutineContext) { safeContinuation ->
                    Ogury.start(
                        applicationContext.applicationContext,
                        initParams.assetKey,
                        InitStartListener(safeContinuation, this@XMediatorOguryMediationNetwork, initParams)
                    )
                }
            }
        }

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError.InvalidConfiguration, InterstitialAdapter> {
        // Unlike initialize, consent is pushed here before the load params are checked, so it is
        // applied even when parsing fails.
        updateConsent(application, Consent.createFrom(params))
        return when (val either = OguryLoadParams.createFrom(params as? Map<String, String> ?: emptyMap())) {
            is Either.Error -> error(either.error)
            is Either.Success -> success(OguryInterstitialAdapter(either.value, application))
        }
    }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> {
        // Same order as the interstitial path: consent first, then the load params are parsed.
        updateConsent(application, Consent.createFrom(params))
        return when (val either = OguryLoadParams.createFrom(params as? Map<String, String> ?: emptyMap())) {
            is Either.Error -> error(either.error)
            is Either.Success -> success(OguryRewardedAdapter(either.value, application))
        }
    }

    override suspend fun isInitialized(
        params: Map<String, Any>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> {
        // A failed cast is passed to createFrom as null here, while the other methods substitute
        // an empty map.
        val either = OguryInitParams.createFrom(params as? Map<String, String>)
        val initOrchestrator = this.initOrchestrator
        // A parse error is returned as is. Otherwise SingleInit decides the result: false before
        // any start, true for the same asset key, and ReInitialization for a different one.
        return when (either) {
            is Either.Error -> error(either.error)
            is Either.Success -> initOrchestrator.isInitializedFor(either.value)
        }
    }

}
