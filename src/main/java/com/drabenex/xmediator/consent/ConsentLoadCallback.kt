package com.drabenex.xmediator.consent

import com.drabenex.xmediator.consent.domain.ConsentListener

/**
 * Keeps [ConsentManager]'s values in step with the stored consent: each change from the reader is
 * stored, and the TC and additional-consent strings are handed to their decoders.
 */
class ConsentLoadCallback(private val manager: ConsentManager) : ConsentListener {

    override fun onGdprAppliesChanged(gdpr: Int) {
        manager.gdprApplies.set(gdpr)
    }

    override fun onUsPrivacyChanged(usPrivacy: String?) {
        manager.usPrivacy.set(usPrivacy)
    }

    override fun onTcStringChanged(tcString: String?) {
        manager.tcString.set(tcString)
        manager.tcfVendorConsent.setTcString(tcString)
    }

    override fun onAdditionalConsentChanged(acString: String?) {
        manager.additionalConsent.set(acString)
        manager.acVendorConsent.setTcString(acString)
    }
}
