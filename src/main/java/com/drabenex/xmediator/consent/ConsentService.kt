/*
 * Answers consent queries from the IAB values held in ConsentManager. Each consent answer comes
 * from the stored strings and decoders, except when the matching toggle is on and no additional
 * consent string is stored. In that case it comes from the snapshot given by
 * ConsentSnapshotProvider. The three string getters always read the store directly.
 */
package com.drabenex.xmediator.consent

import com.drabenex.xmediator.consent.domain.ConsentProvider
import com.drabenex.xmediator.consent.infrastructure.TcfConsentDecoder
import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider
import com.drabenex.xmediator.core.utils.XMediatorToggles

internal class ConsentService(
    private val acConsentStore: ConsentManager,
    private val consentProvider: ConsentSnapshotProvider
) : ConsentProvider {

    override fun getTcString(): String? {
        return acConsentStore.tcString.get()
    }

    override fun getUsPrivacyString(): String? {
        return acConsentStore.usPrivacy.get()
    }

    override fun getAdditionalConsent(): String? {
        return acConsentStore.additionalConsent.get()
    }

    override fun hasPurposeConsent(purposeId: Int): Boolean? {
        return if (XMediatorToggles.hasConsentByHasUserConsentEnabled
            && acConsentStore.additionalConsent.get() == null
        ) {
            // Gives the same snapshot value for every purpose id, since purposeId is ignored on
            // this branch.
            consentProvider.getSnapshot().consentInformation.hasUserConsent
        } else {
            (acConsentStore.tcfVendorConsent as TcfConsentDecoder).getPurposeConsent(purposeId)
        }
    }

    override fun hasVendorConsent(vendorId: Int): Boolean? {
        return if (XMediatorToggles.hasConsentByHasUserConsentEnabled
            && acConsentStore.additionalConsent.get() == null
        ) {
            // vendorId is likewise ignored here.
            consentProvider.getSnapshot().consentInformation.hasUserConsent
        } else {
            acConsentStore.tcfVendorConsent.getVendorConsent(vendorId)
        }
    }

    override fun getGdprApplies(): Int {
        if (XMediatorToggles.gdprAppliesByEconomicAreaEnabled
            && acConsentStore.additionalConsent.get() == null
        ) {
            // Maps the area to the IAB flag: "eea" gives 1, any other area such as "us" gives 0,
            // and no area gives -1.
            return consentProvider.getSnapshot().economicArea?.let {
                if (it == "eea") 1 else 0
            } ?: -1
        } else {
            return acConsentStore.gdprApplies.get()
        }
    }

}
