package com.galvibex.android.app.service

import android.content.Intent
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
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

    @Test
    fun dataVerificationRunStoresTheSyncDate() {
        assertTrue(Utility.isDataVerificationDue())
        val intent = Intent(RuntimeEnvironment.getApplication(), DataVerificationIntentService::class.java)
        Robolectric.buildIntentService(DataVerificationIntentService::class.java, intent).create().handleIntent()
        assertNotNull(PrefsUtils.getString2("pref_data_verification_sync_date", null))
        assertFalse(Utility.isDataVerificationDue())
    }
}
