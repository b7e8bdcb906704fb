/*
 * Adapts Google's User Messaging Platform to the mediation CMPProvider contract by turning its
 * listener callbacks into Either results. requestConsentInfoUpdate builds request parameters from
 * CMPParams, optionally adds forced-testing debug settings, and returns a CompletableDeferred that
 * the UMP success or failure listener completes. The two suspend form methods read the activity
 * from its weak reference, switch to the main dispatcher and pass wrapCallback a lambda that
 * registers a UMP listener. Both form lambdas send the nullable FormError through
 * resumeWithFormResult. The availability, canRequestAds and reset checks read UMP's stored consent
 * information directly.
 */
package com.drabenex.xmediator.mediation.google_ads

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.api.entities.CMPDebugGeography
import com.drabenex.xmediator.core.domain.cmp.CMPError
import com.drabenex.xmediator.core.domain.cmp.CMPParams
import com.drabenex.xmediator.core.domain.cmp.CMPProvider
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.wrapCallback
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class XMediatorGoogleUMPCMPProvider : CMPProvider {

    override suspend fun gatherConsentIfRequired(
        activityWeakReference: WeakReference<Activity?>,
        application: Application,
    ): Either<CMPError, Unit> {
        // Returns before any dispatcher switch when the activity has been collected, reporting
        // ShowPrivacyFormFailed with the 999 sentinel code.
        val activity = activityWeakReference.get() ?: return error(
            CMPError.ShowPrivacyFormFailed(
                reason = ACTIVITY_NOT_FOUND,
                errorCode = ACTIVITY_NOT_FOUND_CODE
            )
        )
        // UMP form calls run on the main dispatcher here, and the lambda from showConsentForm only
        // resumes the continuation from the UMP dismissal listener.
        return withContext(Dispatchers.Main) {
            wrapCallback(
                coroutineContext,
                showConsentForm(
                    activity,
                    this@XMediatorGoogleUMPCMPProvider,
                )
            )
        }
    }


    override fun isPrivacyFormAvailable(context: Context): Boolean {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        // Only REQUIRED gives true, so any other privacy options status, including an unknown one,
        // reports the form as unavailable.
        return consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    override fun requestConsentInfoUpdate(
        activityWeakReference: WeakReference<Activity?>,
        application: Application,
        params: CMPParams,
    ): CompletableDeferred<Either<CMPError, Unit>> {

        val deferred = CompletableDeferred<Either<CMPError, Unit>>()

        val activity = activityWeakReference.get()
        // A missing activity yields an already completed deferred carrying ShowPrivacyFormFailed
        // rather than RequirementsUpdateFailed, so callers awaiting it never wait.
        if (activity == null) {
            val error = CMPError.ShowPrivacyFormFailed(
                reason = ACTIVITY_NOT_FOUND,
                errorCode = ACTIVITY_NOT_FOUND_CODE
            )
            deferred.complete(error(error))
            return deferred
        }

        // Consent information is looked up through the application context, while the activity is
        // passed to the update request itself.
        val consentInformation = UserMessagingPlatform.getConsentInformation(application)

        val requestParameter = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(params.isChildDirected)

        // Debug settings are only applied when a debug geography was configured
        val debugSettings = params.cmpDebugSettings?.let {
            // When debug settings exist but carry no geography, this evaluates to null and
            // setConsentDebugSettings receives null, so no debug geography is forced.
            it.cmpDebugGeography?.let { geo ->
                ConsentDebugSettings.Builder(application)
                    .setDebugGeography(
                        when (geo) {
                            CMPDebugGeography.EEA -> ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA
                            // NotEEA and Other both map to DEBUG_GEOGRAPHY_OTHER, so the two are
                            // indistinguishable to UMP.
                            CMPDebugGeography.NotEEA -> ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_OTHER
                            CMPDebugGeography.RegulatedUSState -> ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_REGULATED_US_STATE
                            CMPDebugGeography.Other -> ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_OTHER
                            else -> ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED
                        }
                    )
                    .setForceTesting(true)
                    .build()
            }
        }

        // This call returns at once, and the deferred stays incomplete until UMP invokes one of
        // the two listeners below.
        consentInformation.requestConsentInfoUpdate(
            activity,
            requestParameter.setConsentDebugSettings(debugSettings)
                .build(),
            {
                completeWithSuccess(deferred)
            },
            { requestConsentError ->
                failRequirementsUpdate(deferred, this, requestConsentError)
            },
        )

        return deferred
    }

    override suspend fun showPrivacyOptionsForm(
        activityWeakReference: WeakReference<Activity?>,
        application: Application,
    ): Either<CMPError, Unit> {
        val activity = activityWeakReference.get() ?: return error(
            CMPError.ShowPrivacyFormFailed(
                reason = ACTIVITY_NOT_FOUND,
                errorCode = ACTIVITY_NOT_FOUND_CODE
            )
        )

        return withContext(Dispatchers.Main) {
            wrapCallback(
                coroutineContext,
                showPrivacyOptions(
                    activity,
                    this@XMediatorGoogleUMPCMPProvider
                )
            )
        }
    }

    /**
     * The activity reference is not consulted here; the answer comes from the consent state UMP
     * holds for the application.
     */
    override fun canRequestAds(
        activityWeakReference: WeakReference<Activity?>,
        application: Application,
    ): Boolean {
        val consentInformation = UserMessagingPlatform.getConsentInformation(application)
        return consentInformation.canRequestAds()
    }

    /**
     * Clears UMP's stored consent state, so later checks reflect a fresh consent request.
     */
    override fun reset(context: Context) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        consentInformation.reset()
    }

    override val CMPName: String = CMP_NAME
    override val CMPVersion: String = "24.9.0.3"

    companion object {
        const val CMP_NAME = "UMP"
        /**
         * Sentinel error code paired with ACTIVITY_NOT_FOUND whenever the weak reference no longer
         * holds an activity.
         */
        const val ACTIVITY_NOT_FOUND_CODE = 999
        const val ACTIVITY_NOT_FOUND = "Activity not found."

        private fun completeWithSuccess(deferred: CompletableDeferred<Either<CMPError, Unit>>) {
            deferred.complete(success(Unit))
        }

        /**
         * Copies the UMP FormError message and code into RequirementsUpdateFailed, keeping it
         * separate from the form display failures built in resumeWithFormResult.
         */
        private fun failRequirementsUpdate(
            deferred: CompletableDeferred<Either<CMPError, Unit>>,
            provider: XMediatorGoogleUMPCMPProvider,
            requestConsentError: FormError,
        ) {
            val error = CMPError.RequirementsUpdateFailed(
                reason = requestConsentError.message,
                errorCode = requestConsentError.errorCode
            )
            deferred.complete(error(error))
        }
    }
}

/**
 * Produces the lambda handed to wrapCallback; UMP decides whether a consent form is needed, and
 * the listener fires either way, with a null error when nothing failed.
 */
private fun showConsentForm(
    activity: Activity,
    provider: XMediatorGoogleUMPCMPProvider,
) = { continuation: SafeContinuation<Either<CMPError, Unit>> ->
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
        activity
    ) { error: FormError? ->
        resumeWithFormResult(continuation, provider, error)
    }
}

/**
 * Same shape as showConsentForm but opens the privacy options form, which the caller can gate on
 * isPrivacyFormAvailable.
 */
private fun showPrivacyOptions(
    activity: Activity,
    provider: XMediatorGoogleUMPCMPProvider,
) = { continuation: SafeContinuation<Either<CMPError, Unit>> ->
    UserMessagingPlatform.showPrivacyOptionsForm(
        activity
    ) { error: FormError? ->
        resumeWithFormResult(continuation, provider, error)
    }
}

/**
 * Shared by both form flows: a null FormError becomes success(Unit), and a non-null one becomes
 * ShowPrivacyFormFailed carrying its message and code.
 */
private fun resumeWithFormResult(
    continuation: SafeContinuation<Either<CMPError, Unit>>,
    provider: XMediatorGoogleUMPCMPProvider,
    formError: FormError?,
) {
    val result =
        if (formError != null) {
            val cmpError = CMPError.ShowPrivacyFormFailed(
                reason = formError.message,
                errorCode = formError.errorCode
            )
            error(cmpError)
        } else {
            success(Unit)
        }
    continuation.resume(result)
}
