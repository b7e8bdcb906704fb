/*
 * Drives AddEmailActivity with a logged-in Profile whose names fill the name view. It checks that
 * a partial address keeps the button disabled, and that a full address reaches the backend and
 * ends the screen with RESULT_OK. The second test starts RegistrationForbiddenActivity through its
 * static start(), checks the intent's flags, and builds the screen from that same intent.
 */
package com.galvibex.android.app.ui.legacy

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.AddEmailActivity
import com.galvibex.android.app.ui.activity.RegistrationForbiddenActivity
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older-version e-mail screen, started by intent as Android would, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddEmailTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun anInvalidEmailKeepsTheButtonOffAndAValidOneIsSavedToTheProfile() {
        // The profile is set before setup because the screen reads the first and last names during
        // creation and shows them joined by a space.
        Profile.loggedInUser = Profile().apply { firstName = "Ann"; lastName = "Lee" }
        val activity = Robolectric.buildActivity(AddEmailActivity::class.java).setup().get()
        assertEquals("Ann Lee", activity.findViewById<TextView>(R.id.name)!!.text.toString())
        val email = activity.findViewById<EditText>(R.id.email)!!
        val button = activity.findViewById<Button>(R.id.btnAddEmail)!!

        // An address with nothing after the @ leaves the button disabled; the enabled state
        // follows the text change without the looper being idled.
        email.setText("ann@")
        assertFalse(button.isEnabled)
        email.setText("ann@example.com")
        button.performClick()
        // The save goes through the backend asynchronously, so the test polls until the activity
        // is finishing instead of asserting right after the click.
        GuestSession.await { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // User 1 is the guest the session signed up, and the saved address is stored under that
        // user's "personal" object.
        assertEquals("ann@example.com", session.backend.user(1).getAsJsonObject("personal")["email"].asString)
    }

    @Test
    fun registrationForbiddenOpensAsTheOnlyScreenOfANewTask() {
        RegistrationForbiddenActivity.start(session.app)
        val intent = shadowOf(session.app).nextStartedActivity
        // CLEAR_TASK together with NEW_TASK makes the screen the only activity of a fresh task;
        // NEW_TASK is also needed because start() is called here with the application context.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        val activity = Robolectric.buildActivity(RegistrationForbiddenActivity::class.java, intent).setup().get()
        // The screen's message is checked as the first child of windowRoot against the
        // registration-forbidden string resource.
        assertEquals(session.app.getString(R.string.text_registration_forbidden), (activity.findViewById<android.view.ViewGroup>(R.id.windowRoot)!!.getChildAt(0) as TextView).text.toString())
    }
}
