package com.drabenex.xmediator.consent.domain

/**
 * The consent values the CMP stored (IAB TCF / US Privacy keys). gdprApplies is -1 when unknown;
 * a null vendor consent means it can't be told.
 */
interface ConsentProvider {
    fun getTcString(): String?

    fun getGdprApplies(): Int

    fun getUsPrivacy(): String?

    fun getAdditionalConsent(): String?

    fun getTcfVendorConsent(id: Int): Boolean?

    fun getAcVendorConsent(id: Int): Boolean?
}
