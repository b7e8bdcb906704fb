/*
 * Builds Consent snapshots from the sink's state and the CMP values held by ConsentManager.
 * loadSnapshot suspends and goes through loadConsentInformation, which may read the store and
 * refreshes the cache. getSnapshot only reads the cache, so it reflects the last load or save.
 */
package com.drabenex.xmediator.core.domain.consent

import com.drabenex.xmediator.consent.ConsentManager
import com.drabenex.xmediator.core.utils.XMediatorToggles

internal class ConsentSnapshotProvider(
    private val consentSource: ConsentEventSink,
    private val consentStore: ConsentManager
) {

    suspend fun loadSnapshot(): Consent = Consent(
        consentInformation = consentSource.loadConsentInformation(),
        cmpConsent = getCmpConsentData(),
        economicArea = consentSource.getConsentString(),
        cmpStatusEvent = consentSource.getCmpConsent(),
    )


    fun getSnapshot(): Consent = Consent(
        consentInformation = consentSource.getCachedConsentInformation(),
        cmpConsent = getCmpConsentData(),
        economicArea = consentSource.getConsentString(),
        cmpStatusEvent = consentSource.getCmpConsent(),
    )

    private fun getCmpConsentData():CmpConsentData{
        return if (XMediatorToggles.isCMPConsentStringEnabled) {
            // A negative gdprApplies becomes null, so for example -1 is dropped while 0 and 1 pass
            // through.
            CmpConsentData(
                gdprApplies = consentStore.gdprApplies.get().takeIf { it >= 0 },
                additionalConsent = consentStore.additionalConsent.get(),
                usPrivacy = consentStore.usPrivacy.get(),
                tcString = consentStore.tcString.get()
            )
        } else {
            // With the toggle off, every CMP field is null whatever the manager holds.
            CmpConsentData(null, null, null, null)
        }
    }
}
