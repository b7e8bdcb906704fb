/*
 * Writes the IAB consent keys into the app's default shared preferences, builds ConsentManager,
 * polls until it has loaded, then reads each value back.
 */
package com.drabenex.xmediator.consent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun awaitLoaded(manager: ConsentManager) {
        val deadline = System.currentTimeMillis() + 5_000
        // -1 is read as not loaded yet. Polls every 20 ms and gives up after 5 seconds, which
        // leaves the first assert to fail.
        while (manager.getGdprApplies() == -1 && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun readsTheIabKeysFromTheDefaultPreferences() {
        // commit writes synchronously, so the values are stored before the manager is created;
        // mode 0 is private.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("IABTCF_TCString", "tc-string")
            .putString("IABTCF_AddtlConsent", "2~1.35.41")
            .putString("IABUSPrivacy_String", "1YNN")
            .putInt("IABTCF_gdprApplies", 1)
            .commit()

        val manager = ConsentManager(app)
        awaitLoaded(manager)

        assertEquals(1, manager.getGdprApplies())
        assertEquals("tc-string", manager.getTcString())
        assertEquals("1YNN", manager.getUsPrivacy())
        assertEquals("2~1.35.41", manager.getAdditionalConsent())
        assertEquals(true, manager.getAcVendorConsent(35))
        assertEquals(false, manager.getAcVendorConsent(2))
        // The TC string is not a valid TCF string, so vendor consent can't be told.
        assertNull(manager.getTcfVendorConsent(1))
    }
}
