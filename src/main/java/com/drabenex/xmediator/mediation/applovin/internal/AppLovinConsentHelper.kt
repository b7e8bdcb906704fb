/*
 * Applies AC vendor consent to the AppLovin privacy settings, and always logs what was set.
 */
package com.drabenex.xmediator.mediation.applovin.internal

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.api.ConsentUtils

/**
 * Handles applying user consent (AC vendor consent) to the AppLovin SDK.
 */
internal object AppLovinConsentHelper {
    /**
     * The vendor ID must be a String holding an integer, such as "42". If the string is not
     * numeric, the value is not a String, or the consent lookup returns null, settings are left
     * untouched and the log shows only the prefix.
     */
    fun applyUserConsent(map: Map<String, *>, context: Context, tag: Category) {
        buildString {
            append("Setting setHasUserConsent of vendorId:")
            (map["ac_vendor_id"] as? String)?.toIntOrNull()?.let { vendorId ->
                append(" $vendorId")
                ConsentUtils.hasAcConsent(vendorId)?.let { hasConsent ->
                    append(" with value: $hasConsent")
                    AppLovinPrivacySettings.setHasUserConsent(hasConsent, context)
                }
            }
        }.also { XMediatorLogger.debug(tag) { it } }
    }
}
