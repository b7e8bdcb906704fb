/*
 * Drives the first sign-up step. A first name plus a surname of only spaces must keep Next
 * disabled and the surname label invisible, and a surname with a trailing space must enable it.
 * The click must start SignUpFinishAccountActivity with a NewProfile extra whose names are trimmed
 * and whose photoBase64 is non-empty, though no photo is chosen here. use closes the controller
 * when the block ends.
 */
package com.galvibex.android.app.ui.legacy

import android.view.View
import android.widget.EditText
import com.galvibex.android.app.R
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.app.ui.activity.SignUpCreateProfileActivity
import com.galvibex.android.app.ui.activity.SignUpFinishAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older sign-up's first step: both names are needed (a blank one keeps Next off), then the profile goes on to the account step. */
@RunWith(RobolectricTestRunner::class)
class SignUpCreateProfileTest {

    @Test
    fun aBlankSurnameKeepsNextOffAndBothNamesGoOnToTheAccountStep() {
        Robolectric.buildActivity(SignUpCreateProfileActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val next = activity.findViewById<View>(R.id.btnNext)!!
            activity.findViewById<EditText>(R.id.firstName)!!.setText("Bo")
            val surname = activity.findViewById<EditText>(R.id.surname)!!
            // Whitespace alone counts as blank, so Next must stay off.
            surname.setText("   ")
            assertFalse(next.isEnabled)
            // The label is expected to be INVISIBLE rather than GONE.
            assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.surnameLabel)!!.visibility)

            surname.setText("Ray ")
            assertTrue(next.isEnabled)
            next.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(SignUpFinishAccountActivity::class.java.name, started.component!!.className)
            val profile = started.getParcelableExtra<NewProfile>("extra_profile")!!
            assertEquals("Bo", profile.firstName)
            // "Ray " was typed, so getting "Ray" shows the trailing space is trimmed before the
            // profile is built.
            assertEquals("Ray", profile.lastName)
            // No photo was picked in this test, so the non-empty string must come from the screen
            // itself.
            assertTrue(profile.photoBase64!!.isNotEmpty())
        }
    }
}
