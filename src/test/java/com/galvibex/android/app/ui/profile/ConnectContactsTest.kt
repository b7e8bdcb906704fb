package com.galvibex.android.app.ui.profile

import android.Manifest
import android.content.Intent
import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.ConnectContactsTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The onboarding's contacts step: skipping or connecting leads on to the onboarding's next step. */
@RunWith(RobolectricTestRunner::class)
class ConnectContactsTest {

    private fun open() = Robolectric.buildActivity(ConnectContactsTestActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ConnectContactsTestActivity::class.java).putExtra("extra_type", "account_kit")).setup().get()

    @Test
    fun skippingOrConnectingGoesOnToTheOnboarding() {
        val skipped = open()
        skipped.findViewById<View>(R.id.btn_skip)!!.performClick()
        val next = shadowOf(skipped).nextStartedActivity
        assertEquals("com.galvibex.android.app.ui.activity.NewOnboardingActivity", next.component!!.className)
        assertFalse(next.getBooleanExtra("extra_contacts_added", true))
        assertTrue(skipped.isFinishing)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val connected = open()
        connected.findViewById<View>(R.id.btn_connect_contacts)!!.performClick()
        assertTrue(shadowOf(connected).nextStartedActivity.getBooleanExtra("extra_contacts_added", false))
        shadowOf(android.os.Looper.getMainLooper()).idle() // lets the debounced buttons take taps again
    }
}
