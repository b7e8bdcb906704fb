/*
 * Checks SignUpActivity's first step: an e-mail a backend user already has shows the used-address
 * error and keeps Next disabled, and a free one enables Next, which starts the profile step
 * carrying that e-mail. After each text change the main looper's clock is moved on 600 ms so
 * delayed work on the typed text runs, and GuestSession.await then waits for the answer before
 * each assertion.
 */
package com.galvibex.android.app.ui.social

import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.SignUpActivity
import com.galvibex.android.app.view.CheckableEditText
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The e-mail sign-up's first step (the sign-in sheet and the older start screen open it): the e-mail is checked with the backend. */
@RunWith(RobolectricTestRunner::class)
class EmailSignUpTest {

    private val session = GuestSession()

    @After
    fun stop() = session.close()

    @Test
    fun aUsedEmailIsRefusedAndAFreeOneGoesOnToTheProfileStep() {
        // Gives the backend's first user the address typed below, so that address counts as taken.
        session.backend.users().first().getAsJsonObject("personal").addProperty("email", "used@x.io")
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        val email = activity.findViewById<CheckableEditText>(R.id.input_email_container)!!
        val next = activity.findViewById<android.view.View>(R.id.btn_next)!!
        activity.findViewById<CheckableEditText>(R.id.input_password_container)!!.setText("secret1")

        email.setText("used@x.io")
        // Moves the main looper's clock on 600 ms so any delayed check of the typed text runs.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // The error text is taken as the field's fourth child, so reordering CheckableEditText's
        // children breaks this cast.
        val error = email.getChildAt(3) as android.widget.TextView
        GuestSession.await { error.text == activity.getString(R.string.msg_email_is_used) }
        assertEquals(activity.getString(R.string.msg_email_is_used), error.text)
        assertFalse(next.isEnabled)

        email.setText("new@x.io")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        GuestSession.await { next.isEnabled }
        assertTrue(next.isEnabled)
        next.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.galvibex.android.app.ui.activity.SignUpProfileActivity", started.component!!.className)
        // The profile goes on as a Parcelable extra holding the e-mail that was accepted.
        assertEquals("new@x.io", started.getParcelableExtra<Profile>("extra_profile")!!.email)
    }
}
