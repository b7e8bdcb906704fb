/*
 * Drives a consent-management flow through a CMPProvider and reports its final status to a
 * ConsentEventSink. A caller gets a deferred from requestConsentInfoUpdate and passes it to
 * awaitConsentUpdate. That method waits on it and, on success, runs runAutomation, which asks the
 * provider to gather consent if required and publishes Completed or GatherConsentFailed. A failed
 * update publishes ConsentInfoUpdateFailed instead, so each outcome publishes one status. The
 * provider, activity reference, application and consent settings travel together in
 * CMPProviderContext.
 */
package com.drabenex.xmediator.core.domain.cmp

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.domain.cmp.CmpStatusEvent.CmpStatus
import com.drabenex.xmediator.core.domain.consent.ConsentEventSink
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CompletableDeferred
import java.lang.ref.WeakReference

internal class CmpAutomation(
    private val consentEventSink: ConsentEventSink,
) {

    private val cmpProviderLoader = CmpProviderLoader

    suspend fun runAutomation(cmpProviderContext: CMPProviderContext) {

        val gatherConsentIfRequiredResponse = gatherConsentIfRequired(cmpProviderContext)

        // The Either is matched exhaustively; a Success carries only Unit and just signals that
        // consent gathering finished without error.
        when (gatherConsentIfRequiredResponse) {
            is Either.Success -> publishResult(cmpProviderContext, CmpStatus.Completed)
            is Either.Error -> {
                logError(gatherConsentIfRequiredResponse.error.reason)
                publishResult(cmpProviderContext, CmpStatus.GatherConsentFailed)
            }
        }

    }

    suspend fun awaitConsentUpdate(
        cmpProviderContext: CMPProviderContext,
        awaitConsentUpdate: CompletableDeferred<Either<CMPError, Unit>>,
    ) {

        // Suspends until the provider completes the deferred; if it is never completed, no status
        // is published on this path.
        val updateResponse = awaitConsentUpdate.await()

        // A successful update continues into runAutomation, which then publishes the final status
        // itself.
        when (updateResponse) {
            is Either.Success -> runAutomation(cmpProviderContext)
            is Either.Error -> {
                logError(updateResponse.error.reason)
                publishResult(cmpProviderContext, CmpStatus.ConsentInfoUpdateFailed)
            }
        }
    }

    /**
     * Logs the status and sends it to the sink with the provider's name, version and canRequestAds
     * answer, which is queried at publish time after gathering has run.
     */
    private suspend fun publishResult(
        cmpProvider: CMPProviderContext,
        provider: CmpStatus,
    ) {
        logResult(provider)
        this.consentEventSink.setCmpConsent(
            CmpStatusEvent(
                provider,
                cmpProvider.cmpProvider.CMPName,
                cmpProvider.cmpProvider.CMPVersion,
                cmpProvider.cmpProvider.canRequestAds(
                    cmpProvider.activityWeakReference,
                    cmpProvider.application
                )
            )
        )
    }

    companion object {

        /**
         * Kept in the companion so it can be called without a CmpAutomation instance; it only logs
         * and delegates to the provider.
         */
        suspend fun gatherConsentIfRequired(
            cmpProviderContext: CMPProviderContext,
        ): Either<CMPError, Unit> {
            XMediatorLogger.info(Category.cmp) { gatherConsentMessage() }
            return cmpProviderContext.cmpProvider.gatherConsentIfRequired(
                cmpProviderContext.activityWeakReference,
                cmpProviderContext.application,
            )
        }

        /**
         * Starts the update and returns the provider's deferred without awaiting it; the caller
         * hands it to awaitConsentUpdate. A null isChildDirected is sent as false, e.g. consent
         * information with no child-directed flag yields CMPParams(false, cmpDebugSettings).
         */
        fun requestConsentInfoUpdate(cmpProviderContext: CMPProviderContext): CompletableDeferred<Either<CMPError, Unit>> {
            XMediatorLogger.info(Category.cmp) { updateRequestedMessage() }
            return cmpProviderContext.cmpProvider.requestConsentInfoUpdate(
                cmpProviderContext.activityWeakReference,
                cmpProviderContext.application,
                CMPParams(
                    cmpProviderContext.consentInformation.isChildDirected
                        ?: false,
                    cmpProviderContext.consentInformation.cmpDebugSettings
                )
            )
        }

        fun logResult(result: CmpStatus) {
            XMediatorLogger.info(Category.cmp) {
                resultMessage(result)
            }
        }

        fun logError(error: String?) {
            XMediatorLogger.error(Category.cmp) {
                errorMessage(error)
            }
        }

        fun gatherConsentMessage() = "Gather consent if required called..."

        fun updateRequestedMessage() = "Consent requirements update requested..."

        fun resultMessage(result: CmpStatus) = "CMP Automation complete! Result: ${result.value}"

        /**
         * A null reason renders as "Error: null".
         */
        fun errorMessage(error: String?) = "Error: $error"
    }

    /**
     * Bundles everything a provider call needs; the activity is held weakly so this flow does not
     * keep it alive, and the reference may itself hold null.
     */
    internal data class CMPProviderContext(
        val activityWeakReference: WeakReference<Activity?>,
        val application: Application,
        val cmpProvider: CMPProvider,
        val consentInformation: ConsentInformation,
    )
}
