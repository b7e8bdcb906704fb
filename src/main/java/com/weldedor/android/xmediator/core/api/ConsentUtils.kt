package com.weldedor.android.xmediator.core.api

import com.drabenex.xmediator.consent.ConsentManager

/**
 * The user's IAB consent as the networks' adapters read it: the TCF string and the consent given
 * to one vendor, through TCF or Google's additional consent. Null means unknown (no consent store
 * yet, or the CMP stored nothing): the adapter then leaves the network's own default.
 */
object ConsentUtils {

    /** The app's consent store; set when the SDK starts. */
    @Volatile
    var consentManager: ConsentManager? = null

    @JvmStatic
    fun getTcString(): String? = consentManager?.getTcString()

    @JvmStatic
    fun hasTcConsent(vendorId: Int): Boolean? = consentManager?.getTcfVendorConsent(vendorId)

    @JvmStatic
    fun hasAcConsent(vendorId: Int): Boolean? = consentManager?.getAcVendorConsent(vendorId)
}
