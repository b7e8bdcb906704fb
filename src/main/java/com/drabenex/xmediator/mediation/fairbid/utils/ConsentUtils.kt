/*
 * Pushes a Consent to the FairBid SDK, logs TCF consent details and builds that Consent from the
 * core ConsentConfiguration. applyConsent keeps the first consent it sees in lastConsent, sends
 * doNotSell to FairBid as an IAB US privacy string, and logs whether a TC string and a vendor TC
 * answer exist.
 */
package com.drabenex.xmediator.mediation.fairbid.utils

import android.content.Context
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.fairbid.domain.entities.Consent
import com.fyber.fairbid.user.UserInfo
import com.weldedor.android.xmediator.core.api.ConsentUtils

/**
 * Set by applyConsent only while still null, so it keeps the first consent ever applied, not the
 * latest.
 */
internal var lastConsent: Consent? = null

internal fun applyConsent(consent: Consent, context: Context) {
    if (lastConsent == null) {
        lastConsent = consent
    }

    // Only the presence of a TC string is logged; its value is never read here.
    ConsentUtils.getTcString()?.let {
        XMediatorLogger.debug(Category.fairBidCategory) { "FAIRBID TC string found" }
    }
    // IAB US privacy string: opt-out flag is "Y" when the user asked not to sell
    consent.doNotSell?.also { hasConsent ->
        UserInfo.setIabUsPrivacyString(if (hasConsent) "1-Y-" else "1-N-", context)
    }
    // Skipped when no vendorId is set; with vendorId 42 and no TC answer the log reads "Consent
    // status of vendorId: 42".
    Consent.vendorId?.also { vendorId ->
        val status = buildString {
            append("Consent status of vendorId:")
            append(" $vendorId")
            ConsentUtils.hasTcConsent(vendorId)?.let { hasConsent ->
                append(" with value: $hasConsent")
            }
        }
        XMediatorLogger.debug(Category.fairBidCategory) { status }
    }
}

/**
 * economicArea is unwrapped to its value, and a null area stays null.
 */
internal fun ConsentConfiguration.toConsent(): Consent {
    return Consent(
        economicArea = economicArea?.value,
        doNotSell = doNotSell,
        isChildDirected = isChildDirected,
    )
}
