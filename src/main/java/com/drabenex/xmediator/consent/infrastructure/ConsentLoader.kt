/*
 * Copies four IAB consent values from shared preferences into the reader's holders, then calls
 * replayConsent with the load callback.
 */
package com.drabenex.xmediator.consent.infrastructure

import com.drabenex.xmediator.consent.ConsentLoadCallback

internal class ConsentLoader(
    private val consentStorage: SharedPreferencesConsentReader,
    private val onLoaded: ConsentLoadCallback
) {

    fun load() {
        consentStorage.tcString.set(
            consentStorage.preferences.value.getString("IABTCF_TCString", null)
        )
        consentStorage.additionalConsent.set(
            consentStorage.preferences.value.getString("IABTCF_AddtlConsent", null)
        )
        consentStorage.usPrivacy.set(
            consentStorage.preferences.value.getString("IABUSPrivacy_String", null)
        )
        // -1 is stored when the key is absent.
        consentStorage.gdprApplies.set(
            consentStorage.preferences.value.getInt("IABTCF_gdprApplies", -1)
        )
        // Runs last so the callback sees all four values just set.
        consentStorage.replayConsent(onLoaded)
    }
}
