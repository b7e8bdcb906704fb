/*
 * Checks the consent data built for requests. ConsentSnapshotProvider combines what
 * ConsentRepository saved with the IAB values that ConsentManager reads from the default shared
 * preferences. Gson serializes ConsentDTO so the test can inspect the JSON keys. Internal toggles
 * decide which parts appear. The other tests check that saved consent loads back unchanged and
 * that clearing the additional consent string clears vendor consent.
 */
package com.drabenex.xmediator.core.domain.consent

import com.drabenex.xmediator.consent.ConsentLoadCallback
import com.drabenex.xmediator.consent.ConsentManager
import com.drabenex.xmediator.core.api.entities.ConsentInformation
import com.drabenex.xmediator.core.infrastructure.dto.ConsentDTO
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConsentSnapshotTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Toggles are global; clearing them after each test keeps them from leaking into others.
     */
    @After
    fun resetToggles() = XMediatorToggles.setInternalToggles(emptySet())

    @Test
    fun theRequestsConsentHoldsThePublishersFlagsAndTheIabValuesOnlyWhileTheToggleIsOn() {
        // Written to the app's default preferences file before ConsentManager is created; commit
        // finishes the write before the next step.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("IABTCF_TCString", "tc-string").putString("IABUSPrivacy_String", "1YNN")
            .putInt("IABTCF_gdprApplies", 1).commit()
        val manager = ConsentManager(app)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s while getGdprApplies still returns -1, so the stored values are in
        // place before the snapshot is read.
        while (manager.getGdprApplies() == -1 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        XMediatorToggles.setInternalToggles(setOf("consent_information"))
        val repository = ConsentRepository()
        runBlocking { repository.saveConsentInformation(ConsentInformation(hasUserConsent = true, doNotSell = false)) }
        val provider = ConsentSnapshotProvider(repository, manager)

        // Rebuilds the snapshot on each call, so a toggle change shows in the next body without a
        // new provider.
        fun body(): JsonObject = Gson().toJsonTree(ConsentDTO.ConsentMapper.fromDomain(provider.getSnapshot())).asJsonObject

        // With only consent_information on, the publisher's flags are written and there is no
        // consent_string key.
        val withoutCmp = body()
        assertEquals(true, withoutCmp["has_user_consent"].asBoolean)
        assertEquals(false, withoutCmp["do_not_sell"].asBoolean)
        assertFalse(withoutCmp.has("consent_string"))

        // Adding cmpconsent_string makes the same provider include the stored TC string, US
        // privacy string and gdprApplies value.
        XMediatorToggles.setInternalToggles(setOf("consent_information", "cmpconsent_string"))
        val withCmp = body()
        assertEquals("tc-string", withCmp["consent_string"].asString)
        assertEquals("1YNN", withCmp["us_privacy_string"].asString)
        assertEquals(1, withCmp["gdpr_applies"].asInt)
    }

    @Test
    fun savedConsentWithoutAChildDirectedFlagKeepsItsOtherFields() {
        XMediatorToggles.setInternalToggles(setOf("consent_information"))
        val repository = ConsentRepository()
        // No child-directed flag is given; the loaded value must still equal the saved one.
        val consent = ConsentInformation(hasUserConsent = true, isCMPAutomationEnabled = true)
        runBlocking { repository.saveConsentInformation(consent) }

        assertEquals(consent, runBlocking { repository.loadConsentInformation() })
    }

    @Test
    fun aWithdrawnAdditionalConsentStringLeavesNoVendorConsent() {
        val manager = ConsentManager(app)
        val callback = ConsentLoadCallback(manager)
        // After this string, vendor 35 reads as consented; a null string afterwards makes the same
        // lookup return null.
        callback.onAdditionalConsentChanged("2~1.35.41")
        assertEquals(true, manager.getAcVendorConsent(35))

        callback.onAdditionalConsentChanged(null)
        assertNull(manager.getAcVendorConsent(35))
    }
}
