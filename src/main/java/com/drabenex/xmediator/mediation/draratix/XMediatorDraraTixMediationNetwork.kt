/*
 * Connects a mediation layer to the DraraTix SDK. Each entry point first parses the raw params map
 * into DraraTixInitParams or DraraTixLoadParams, and returns the parse error unchanged if parsing
 * fails. Initialization pushes consent to the SDK and calls DraraTix.initialize. On a successful
 * callback it records the params in a SingleInit object, which isInitialized later queries. Each
 * adapter factory re-applies consent from its load params before it builds a fullscreen or banner
 * adapter, so consent changes reach the SDK between loads.
 */
package com.drabenex.xmediator.mediation.draratix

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
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.draratix.utils.logInfo
import com.draratix.android.sdk.consent.ConsentStatus
import com.draratix.android.sdk.core.DraraTix
import com.draratix.android.sdk.core.InitResult
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "Init"
private const val DRARATIX_USER_ID_KEY = "hyprUserId"

class XMediatorDraraTixMediationNetwork : MediationNetwork {

    /**
     * Shared between initialize and isInitialized. It is written only from a successful SDK init
     * callback and is read with freshly parsed params.
     */
    private val initOrchestrator = SingleInit()

    override suspend fun initialize(
        params: Map<String, Any>,
        applicationContext: Context,
        activity: WeakReference<Activity>
    ): Either<AdapterLoadError, Unit> = when (val either = DraraTixInitParams.createFrom(params)) {
        is Either.Error -> error(either.error)
        is Either.Success -> initializeDraraTix(applicationContext, either.value)
    }

    override suspend fun isInitialized(
        params: Map<String, Any>,
        applicationContext: Context
    ): Either<AdapterLoadError, Boolean> =
        when (val either = DraraTixInitParams.createFrom(params)) {
            is Either.Error -> error(either.error)
            is Either.Success -> initOrchestrator.isInitializedFor(either.value)
        }

    override suspend fun createInterstitialAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, InterstitialAdapter> =
        when (val either = DraraTixLoadParams.createFrom(params)) {
            is Either.Error -> error(either.error)
            is Either.Success -> {
                // Consent is set globally on the SDK, so the latest load params override whatever
                // init or an earlier load applied.
                updateConsent(either.value)
                // Interstitial and rewarded creation build the same DraraTixFullscreenAdapter from
                // the same two arguments.
                success(DraraTixFullscreenAdapter(either.value, isAvoidInUse(params)))
            }
        }

    override suspend fun createBannerAdapter(
        bannerSize: BannerSize,
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, BannerAdapter> =
        when (val either = DraraTixLoadParams.createFrom(params)) {
            is Either.Error -> error(either.error)
            is Either.Success -> {
                updateConsent(either.value)
                success(DraraTixBannerAdapter(either.value, activityWeakReference, bannerSize))
            }
        }

    override suspend fun createRewardedAdapter(
        params: Map<String, Any>,
        application: Application,
        activityWeakReference: WeakReference<Activity>
    ): Either<AdapterLoadError, RewardedAdapter> =
        when (val either = DraraTixLoadParams.createFrom(params)) {
            is Either.Error -> error(either.error)
            is Either.Success -> {
                updateConsent(either.value)
                success(DraraTixFullscreenAdapter(either.value, isAvoidInUse(params)))
            }
        }

    /**
     * Only the key's presence turns the flag on. Its value is never read, so an entry holding
     * false still yields true.
     */
    private fun isAvoidInUse(params: Map<String, Any?>) =
        params.containsKey("adapter_draratix_avoid_in_use")

    private fun updateConsent(loadParams: DraraTixLoadParams) {
        val consentStatus = consentStatus(loadParams.consent)
        DraraTix.setConsentStatus(consentStatus)
        // When isChildDirected is null, no call is made, and any age restriction set earlier on
        // the SDK stays in place.
        loadParams.consent.isChildDirected?.let {
            DraraTix.setAgeRestrictedUser(it)
        }
    }

    private suspend fun initializeDraraTix(
        applicationContext: Context,
        initParams: DraraTixInitParams
    ): Either<AdapterLoadError, Unit> {
        // The suspension ends when the SDK callback resumes the continuation. A failed init
        // becomes AdapterLoadError.Initialization and leaves initOrchestrator untouched.
        return wrapCallback(coroutineContext) { continuation ->
            val consent = initParams.consent
            // Consent and the age restriction are pushed before DraraTix.initialize so the SDK
            // starts up with the current choices from the init params.
            DraraTix.setConsentStatus(consentStatus(consent))
            consent.isChildDirected?.let {
                DraraTix.setAgeRestrictedUser(it)
            }
            DraraTix.initialize(
                applicationContext,
                initParams.distributorId
            ) { initResult: InitResult ->
                val (isSuccess, message) = initResult
                logInfo(TAG) { "callback onInitialized result -> $isSuccess|$message" }
                if (isSuccess) {
                    // The params are recorded before resuming, so a caller that checks
                    // isInitialized right after initialize returns already sees them.
                    initOrchestrator.wasInitializedWith(initParams)
                    continuation.resume(success(Unit))
                } else {
                    continuation.resume(error(AdapterLoadError.Initialization))
                }
            }
        }
    }

    /**
     * Maps the three-valued consent flag. True gives CONSENT_GIVEN, false gives CONSENT_DECLINED,
     * and null (no answer recorded) gives CONSENT_STATUS_UNKNOWN. The same mapping serves both
     * init and every adapter load.
     */
    private fun consentStatus(consent: Consent) =
        when (consent.hasUserConsent) {
            true -> ConsentStatus.CONSENT_GIVEN
            false -> ConsentStatus.CONSENT_DECLINED
            null -> {
                ConsentStatus.CONSENT_STATUS_UNKNOWN
            }
        }

    private suspend fun getUserId(activity: Activity): String =
        withContext(Dispatchers.IO) {
            val hyprSharedPreferences = activity.getSharedPreferences("draratix_prefs", Context.MODE_PRIVATE)
            hyprSharedPreferences.getString(DRARATIX_USER_ID_KEY, null) ?: run {
                val id = UUID.randomUUID().toString()
                hyprSharedPreferences.edit().putString(DRARATIX_USER_ID_KEY, id).apply()
                id
            }
        }
}
