/*
 * Runs the SDK start-up sequence for one app key and its settings. The order is device properties
 * and local init, then init settings, the consent provider, start-up logging, optional consent
 * automation, and finally the mediation initializer with the two result callbacks. The steps run
 * strictly one after another because each suspend call is awaited before the next begins. Consent
 * automation runs only when the CMP toggle is on and the settings' consent information enables
 * automation.
 */
package com.drabenex.xmediator.core.domain.initialization

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.drabenex.xmediator.core.api.entities.InitResult
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.MediationResult
import com.drabenex.xmediator.core.di.ServiceContainer
import com.drabenex.xmediator.core.domain.cmp.CmpAutomation
import com.drabenex.xmediator.core.domain.cmp.CmpProviderLoader
import com.drabenex.xmediator.core.domain.cmp.CmpResult
import com.drabenex.xmediator.core.domain.initialization.utils.initialization
import com.drabenex.xmediator.core.domain.strictmode.detectStrictModeViolations
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.coroutineScope
import java.lang.ref.WeakReference

internal class InitializationRunner(
    private val initializer: MediationInitializer,
    private val activity: Activity,
    private val appKey: String,
    private val settings: InitSettings,
    private val onResult: (InitResult) -> Unit,
    private val onMediationResult: (MediationResult) -> Unit
) {

    suspend fun run(){
        // coroutineScope returns only after the localInit coroutine launched by load completes, so
        // the later steps never overlap local initialization.
        coroutineScope {
            DevicePropertiesLoader(activity, initializer).load(this)
        }
        ServiceContainer.initSettingsProvider.run()

        // The consent provider is initialized only when CMP is enabled; the same toggle also gates
        // the automation in initializeCMP.
        if (XMediatorToggles.isCMPEnabled()) {
            ServiceContainer.consentManager.provider.init()
        }

        // Messages are passed as lambdas, so the logger decides whether the app version and
        // lifecycle state are read at all.
        XMediatorLogger.info(Category.initialization) { buildInitMessage(appKey, settings) }
        XMediatorLogger.debug(Category.initialization) { describeAppState() }

        initializeCMP(activity, settings)
    }


    private suspend fun initializeCMP(
        activity: Activity,
        settings: InitSettings
    ) {
        if (XMediatorToggles.detectStrictModeViolationsEnabled) {
            detectStrictModeViolations() // Detect strictMode problems
        }

        if (XMediatorToggles.isCMPEnabled()) {
            val consentInformation = settings.consentInformation
            // A null consentInformation compares unequal to true, so automation is skipped and
            // initialization proceeds.
            if (consentInformation?.isCMPAutomationEnabled() == true) {
                val cmpAutomation = ServiceContainer.cmpAutomation
                val activityReference = WeakReference(activity)
                val application = activity.application
                val provider = CmpProviderLoader.findProvider()
                // When no provider is found, a ProviderNotFound result carrying no other data is
                // logged and published instead of prompting for consent.
                if (provider == null) {
                    val status = CmpResult.Status.ProviderNotFound
                    CmpAutomation.logStatus(status)
                    cmpAutomation.resultPublisher.publish(CmpResult(status, null, null, null))
                } else {
                    val params = CmpAutomation.Params(
                        activityReference,
                        application,
                        provider,
                        consentInformation
                    )
                    // The deferred is created before the canRequestAds check, so it exists even
                    // when consent resolves directly with CanRequestAds.
                    val consentDeferred = CmpAutomation.createConsentDeferred(params)
                    // Without a pending consent prompt the automation completes right away
                    if (provider.canRequestAds(activityReference, application)) {
                        cmpAutomation.resolveConsent(params, CmpResult.Status.CanRequestAds)
                    } else {
                        cmpAutomation.resolveConsent(params, consentDeferred)
                    }
                }
            }
        }

        // Reached in every branch, including when CMP is disabled or no provider is found; the
        // callbacks given at construction are handed on here.
        initializer.initialize(
            activity,
            settings,
            onResult,
            onMediationResult
        )
    }

    private companion object {
        fun buildInitMessage(appKey: String, settings: InitSettings): String {
            return buildString {
                append("Running XMediator 1.139.0")
                append(" | AppKey: $appKey")
                append(" | AppVersion: ${ServiceContainer.appVersionLazy.value}")
                append(" | Client version: ${settings.clientVersion}")
            }
        }

        fun describeAppState(): String {
            // Lifecycle states are ordered, so STARTED and RESUMED count as foreground, while
            // CREATED, INITIALIZED and DESTROYED give the background message.
            val isForegrounded =
                ProcessLifecycleOwner.get().lifecycle.currentState >= Lifecycle.State.STARTED
            return if (isForegrounded) "App is in foreground" else "App is in background"

        }

    }
}
