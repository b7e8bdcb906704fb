package com.drabenex.xmediator.mediation.stack.utils

import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import io.bidmachine.BidMachine

private val STACK_CATEGORY = Category("NW-STACK")

internal val Category.Companion.stack: Category get() = STACK_CATEGORY

/** The adapter's calls into BidMachine that every request shares. */
internal object Stack {
    /**
     * Hands the request's consent to BidMachine before an auction. Unknown values (null) are left
     * as BidMachine has them.
     */
    fun updateConsent(consent: ConsentConfiguration) {
        XMediatorLogger.debug(Category.stack) { "updateConsent: $consent" }
        consent.hasUserConsent?.let { BidMachine.setConsentConfig(it, null) }
        consent.economicArea?.let { BidMachine.setSubjectToGDPR(it.value.equals("eea", ignoreCase = true)) }
        consent.isChildDirected?.let { BidMachine.setCoppa(it) }
        consent.doNotSell?.let { BidMachine.setUSPrivacyString(if (it) "1YYN" else "1YNN") }
    }
}
