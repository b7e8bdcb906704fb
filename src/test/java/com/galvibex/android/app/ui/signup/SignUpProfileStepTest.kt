/*
 * Walks the e-mail sign-up from SignUpProfileActivity through ConnectContactsActivity in one test
 * against a GuestSession backend. The test hands the profile step a Profile carrying the e-mail
 * and password, fills both names and ticks the terms. It checks that the backend holds one user
 * with that e-mail whose id became Profile.loggedInUser. The intent the profile step started is
 * then built into the contacts step, whose skip button must start the newer onboarding with the
 * e-mail parent type.
 */
package com.galvibex.android.app.ui.signup

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ConnectContactsActivity
import com.galvibex.android.app.ui.activity.SignUpProfileActivity
import com.galvibex.android.app.view.CheckableEditText
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older e-mail sign-up's profile step registers the account, then the contacts step leads on to the onboarding. */
@RunWith(RobolectricTestRunner::class)
class SignUpProfileStepTest {

    /**
     * A fresh session per test; stop idles the looper before closing it.
     */
    private val session = GuestSession()

    @After
    fun stop() {
        // ButterKnife's click guard turns itself on again on the main looper; later tests' clicks need it on
        shadowOf(Looper.getMainLooper()).idle()
        session.close()
    }

    @Test
    fun theProfileStepRegistersTheAccountAndGoesOnToTheContactsStep() {
        val profile = Profile().apply { email = "new@x.io"; password = "secret1" }
        // as SignUpActivity's next step starts it
        val intent = Intent(RuntimeEnvironment.getApplication(), SignUpProfileActivity::class.java)
            .putExtra("extra_profile", profile as android.os.Parcelable)
        // The Parcelable cast picks putExtra's Parcelable overload, so the activity can read the
        // profile back as a Parcelable.
        val activity = Robolectric.buildActivity(SignUpProfileActivity::class.java, intent).setup().get()
        activity.findViewById<CheckableEditText>(R.id.input_name_container)!!.setText("Ann")
        activity.findViewById<CheckableEditText>(R.id.input_surname_container)!!.setText("Lee")
        activity.findViewById<CheckBox>(R.id.checkbox_terms)!!.performClick()
        val next = activity.findViewById<View>(R.id.btn_next)!!
        // Both names plus the ticked terms are enough to enable Next.
        assertTrue(next.isEnabled)
        next.performClick()

        // The screen finishing marks that registration answered, so the backend can be searched.
        GuestSession.await { activity.isFinishing }
        // single fails if no user, or more than one, carries the e-mail, so the sign-up must
        // create exactly one account.
        val user = session.backend.users().single { it.getAsJsonObject("personal").get("email")?.asString == "new@x.io" }
        // The new account's id is the one the app now treats as logged in.
        assertEquals(user["id"].asInt, Profile.loggedInUser!!.id)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ConnectContactsActivity::class.java.name, started.component!!.className)

        val contacts = Robolectric.buildActivity(ConnectContactsActivity::class.java, started).setup().get()
        contacts.findViewById<View>(R.id.btn_skip)!!.performClick()
        val onboarding = shadowOf(contacts).nextStartedActivity
        // The class is named by string since this test does not import it.
        assertEquals("com.galvibex.android.app.ui.activity.NewOnboardingActivity", onboarding.component!!.className)
        // The parent type tells the onboarding that the sign-up came by e-mail.
        assertEquals("email", onboarding.getStringExtra("extra_parent_type"))
        assertTrue(contacts.isFinishing)
    }
}
