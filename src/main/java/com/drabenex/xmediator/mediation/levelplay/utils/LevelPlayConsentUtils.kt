/*
 * Pushes the app's privacy settings into LevelPlay. Before initialization it resolves user consent
 * for the configured AC vendor and writes the do-not-sell, child-directed and device-id opt-out
 * metadata. After initialization only the vendor consent is resolved again. The last consent value
 * passed on is cached, so LevelPlay.setConsent is called only when that value changes.
 */
package com.drabenex.xmediator.mediation.levelplay.utils

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.ironsource.Consent
import com.drabenex.xmediator.mediation.levelplay.levelPlay
import com.unity3d.mediation.LevelPlay
import com.weldedor.android.xmediator.core.api.ConsentUtils

internal object LevelPlayConsentUtils {

    /**
     * Last value given to setHasUserConsent, null until the first one.
     */
    private var hasUserConsent: Boolean? = null

    private fun setDoNotSell(doNotSell: Boolean?) {
        doNotSell?.let {
            XMediatorLogger.debug(Category.levelPlay) { "Setting doNotSell: $it" }
            LevelPlay.setMetaData("do_not_sell", if (it) "true" else "false")
        }
    }

    private fun setHasUserConsent(hasUserConsent: Boolean?) {
        this.hasUserConsent = hasUserConsent

        // The cache is updated even when the value is null, but LevelPlay only receives non-null
        // values.
        hasUserConsent?.let {
            LevelPlay.setConsent(it)
        }
    }

    private fun setIsChildDirected(isChildDirected: Boolean?) {
        isChildDirected?.let {
            XMediatorLogger.debug(Category.levelPlay) { "Setting isChildDirected: $it" }
            LevelPlay.setMetaData("is_child_directed", if (it) "true" else "false")
        }
    }

    private fun setIsDeviceIdOptOut(isChildDirected: Boolean?) {
        isChildDirected?.let {
            XMediatorLogger.debug(Category.levelPlay) { "Setting isDeviceIdOptOut: $it" }
            LevelPlay.setMetaData("is_deviceid_optout", if (it) "true" else "false")
        }
    }

    private fun updateWithConsentResolver() {
        val acVendorId = Consent.acVendorId
        // Without a vendor id nothing is resolved and the cached value is left unchanged.
        if (acVendorId == null) {
            XMediatorLogger.debug(Category.levelPlay) { "acVendorId is null. Not setting hasUserConsent" }
            return
        }
        val logBuilder = StringBuilder("")
        val newHasUserConsent = ConsentUtils.hasAcConsent(acVendorId)
        // Example: if the previous call sent true and hasAcConsent reports true again, LevelPlay
        // is not called, while a change to false is sent.
        if (newHasUserConsent == hasUserConsent) {
            logBuilder.append("Skipping setHasUserConsent because it has not changed")
        } else {
            logBuilder.append("Setting setHasUserConsent of vendorId: $acVendorId")
            logBuilder.append(" with value: $newHasUserConsent")
            setHasUserConsent(newHasUserConsent)
        }
        XMediatorLogger.debug(Category.levelPlay) { logBuilder.toString() }
    }

    internal fun setupConsentBeforeInit(consent: Consent) {
        updateWithConsentResolver()
        setDoNotSell(consent.doNotSell)
        setIsChildDirected(consent.isChildDirected)
        setIsDeviceIdOptOut(consent.isChildDirected)
    }

    /**
     * Metadata flags are not resent here, only the vendor consent.
     */
    internal fun updateConsentAfterInit() {
        updateWithConsentResolver()
    }
}
