/*
 * Runs the data verification job once under Robolectric for a guest session and checks what it
 * leaves behind: the server received a checkData call, a tier multiplier was stored, the
 * push-token flag was cleared, and a saved sync date means the check is no longer due.
 */
package com.galvibex.android.app.service

import android.content.Intent
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataVerificationTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun dataVerificationChecksWithTheServerAndStoresTheSyncDate() {
        val prefs = UnchangingPrefsUtils.unchangingPrefs()
        // The flag starts as true, so finding it false afterwards shows the job cleared it.
        prefs.edit().putBoolean("key_push_token_uploaded", true).commit()
        assertTrue(Utility.isDataVerificationDue())
        val intent = Intent(RuntimeEnvironment.getApplication(), DataVerificationIntentService::class.java)
        // handleIntent runs the job's onHandleIntent on the test thread, so the assertions below
        // see its finished effects.
        Robolectric.buildIntentService(DataVerificationIntentService::class.java, intent).create().handleIntent()

        assertTrue(session.backend.receivedMethods().contains("checkData"))
        // The default of 5 differs from the expected 4, so a missing key fails the check.
        assertEquals(4f, prefs.getFloat("lucky_multiplier_tier_1", 5f))
        // The guest registered no device, so the server knows no push token: it goes up again.
        assertFalse(prefs.getBoolean("key_push_token_uploaded", true))
        assertNotNull(PrefsUtils.getString2("pref_data_verification_sync_date", null))
        assertFalse(Utility.isDataVerificationDue())
    }
}
