/*
 * Walks the onboarding chain from the connect contacts screen to phone verification and on to the
 * next onboarding step. Each activity is built from the intent the one before it started. The
 * phone check is played by building AccountKitActivity from the request intent, with the static
 * verifiedPhoneToken set beforehand, and feeding its result back to the verify screen. The outcome
 * is checked on the GuestSession's backend, on the signed-in profile and on the next started
 * activity.
 */
package com.galvibex.android.app.ui.profile

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.facebook.accountkit.ui.AccountKitActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ConnectContactsTestActivity
import com.galvibex.android.app.ui.activity.VerifyPhoneActivity
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The onboarding's phone step: a phone verified through Account Kit is linked to the account on the server. */
@RunWith(RobolectricTestRunner::class)
class VerifyPhoneTest {

    private val session = GuestSession()

    @After
    fun close() {
        // verifiedPhoneToken is static, so it is cleared here and later tests in the same process
        // do not see a verified phone.
        AccountKitActivity.verifiedPhoneToken = null
        session.close()
    }

    @Test
    fun aVerifiedPhoneIsLinkedAndTheOnboardingGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val contacts = Robolectric.buildActivity(ConnectContactsTestActivity::class.java,
            Intent(app, ConnectContactsTestActivity::class.java).putExtra("extra_type", "facebook")).setup().get()
        contacts.findViewById<View>(R.id.btn_connect_contacts)!!.performClick()
        val verify = Robolectric.buildActivity(VerifyPhoneActivity::class.java, shadowOf(contacts).nextStartedActivity).setup().get()

        // Set before the click, so it is already in place when AccountKitActivity is built and set
        // up from the request below.
        AccountKitActivity.verifiedPhoneToken = "phone-token-1"
        verify.findViewById<View>(R.id.btn_connect_account_kit)!!.performClick()
        val request = shadowOf(verify).nextStartedActivityForResult
        val accountKit = Robolectric.buildActivity(AccountKitActivity::class.java, request.intent).setup().get()
        // Hands AccountKitActivity's result code and intent to the verify screen as its activity
        // result, completing the round trip.
        shadowOf(verify).receiveResult(request.intent, shadowOf(accountKit).resultCode, shadowOf(accountKit).resultIntent)

        // The verify screen finishes after the server call, so waiting for isFinishing orders the
        // checks below after it.
        GuestSession.await { verify.isFinishing }
        assertEquals(true, session.backend.receivedMethods().contains("user.authentication.connectAccountKit"))
        assertEquals(1, Profile.loggedInUser!!.id)
        val next = shadowOf(verify).nextStartedActivity
        assertEquals("com.galvibex.android.app.ui.activity.NewOnboardingActivity", next.component!!.className)
        // The extra_type given to the contacts screen travels through the verify screen into
        // extra_parent_type.
        assertEquals("facebook", next.getStringExtra("extra_parent_type"))
        // ButterKnife's click guard turns itself on again on the main looper; later tests' clicks need it on
        shadowOf(Looper.getMainLooper()).idle()
    }
}
