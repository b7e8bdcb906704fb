/*
 * Parses the additional-consent string into a list of vendor ids and answers per-vendor consent
 * from it. setTcString must run before getVendorConsent, which returns null until a supported
 * string has been parsed.
 */
package com.drabenex.xmediator.consent.infrastructure

import com.drabenex.xmediator.consent.consent
import com.drabenex.xmediator.consent.domain.VendorConsent
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class AcConsentParser : VendorConsent {
    private var version: String? = null
    private var consentIds: List<String>? = null

    /**
     * Expected form is "version~id.id…", for example "2~1.35.41", which gives ids 1, 35 and 41;
     * only versions 1 and 2 set the ids; any other input clears them.
     */
    override fun setTcString(tcString: String?) {
        // Cleared first so a null or unsupported string leaves no ids from an earlier call.
        consentIds = null
        if (tcString == null) {
            version = null
            return
        }
        val splitConsent = tcString.split("~")
        if (splitConsent.isNotEmpty()) {
            version = splitConsent[0]
            // A version such as "3" is still stored, but no ids are kept.
            if ((version == "1" || version == "2") && splitConsent.size > 1) {
                consentIds = splitConsent[1].split(".")
            }
        } else {
            XMediatorLogger.error(Category.consent) { "Error decoding AC consent: $tcString" }
        }
    }

    override fun getVendorConsent(consentId: Int): Boolean? {
        return consentIds ?.contains(consentId.toString())
    }
}
