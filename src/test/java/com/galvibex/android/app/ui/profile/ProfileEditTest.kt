/*
 * Tests ProfileEditActivity and CreatePasswordActivity against the guest session's backend. Each
 * test sets Profile.loggedInUser locally, builds the activity, edits fields and clicks.
 * Asynchronous replies are awaited through the activity finishing, the backend's log of received
 * methods, or a dialog appearing. The backend record of user 1 is then compared with the local
 * profile.
 */
package com.galvibex.android.app.ui.profile

import android.widget.EditText
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.CreatePasswordActivity
import com.galvibex.android.app.ui.activity.ProfileEditActivity
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile edit screen, started by intent as Android would, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun editedNamesAreSentAndBecomeTheLoggedInProfile() {
        // The form is filled from loggedInUser, while the update goes to backend user 1, the
        // guest.
        Profile.loggedInUser = Profile().apply { firstName = "Ann"; lastName = "Lee"; nickName = "ann" }
        val activity = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get()
        val save = activity.findViewById<android.view.View>(R.id.save)!!
        assertEquals("Ann", activity.findViewById<EditText>(R.id.name)!!.text.toString())
        // Save starts disabled while no field differs from the loaded values.
        assertFalse(save.isEnabled)

        activity.findViewById<EditText>(R.id.name)!!.setText("Anna")
        activity.findViewById<EditText>(R.id.nickname)!!.setText("anna7")
        assertTrue(save.isEnabled)
        save.performClick()
        // Finishing marks that the update's reply has been handled.
        GuestSession.await { activity.isFinishing }

        // The backend keeps the edited names under personal in the user's record.
        val personal = session.backend.user(1).getAsJsonObject("personal")
        assertEquals("Anna", personal["firstname"].asString)
        assertEquals("anna7", personal["nickname"].asString)
        // The local profile takes the new nickname too, not just the backend.
        assertEquals("anna7", Profile.loggedInUser!!.nickName)
    }

    @Test
    fun anEmptyNicknameIsRefusedAndTheScreenStaysOpen() {
        Profile.loggedInUser = Profile().apply { firstName = "Ann"; lastName = "Lee"; nickName = "ann" }
        val activity = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.nickname)!!.setText("")
        activity.findViewById<android.view.View>(R.id.save)!!.performClick()
        // Waiting for user.updateProfile shows that the empty nickname is sent rather than stopped
        // on the screen.
        GuestSession.await { session.backend.receivedMethods().contains("user.updateProfile") }
        // No event marks a refused reply, so the test sleeps to let the reply arrive and then
        // drains the main looper so its handling has run.
        Thread.sleep(300)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        // After the refusal the local nickname keeps its old value.
        assertEquals("ann", Profile.loggedInUser!!.nickName)
    }

    @Test
    fun createPasswordOpensFromTheEditScreenAndRefusesDifferingPasswords() {
        Profile.loggedInUser = Profile().apply { id = 1; firstName = "Ann"; lastName = "Lee"; nickName = "ann" }
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get()
        edit.findViewById<android.view.View>(R.id.btnCreatePassword)!!.performClick()
        // The button's intent is read from the shadow and used to build the password screen.
        val intent = org.robolectric.Shadows.shadowOf(edit).nextStartedActivity
        val activity = Robolectric.buildActivity(CreatePasswordActivity::class.java, intent).setup().get()
        val label = activity.findViewById<TextView>(R.id.newPasswordConfirmLabel)!!

        activity.findViewById<EditText>(R.id.newPassword)!!.setText("secret9")
        activity.findViewById<EditText>(R.id.newPasswordConfirm)!!.setText("secret8")
        activity.findViewById<android.view.View>(R.id.btnCreatePassword)!!.performClick()
        // With differing passwords the mismatch message appears in the confirm label.
        GuestSession.await { label.text == activity.getString(R.string.msg_password_doesnt_match) }

        activity.findViewById<EditText>(R.id.newPasswordConfirm)!!.setText("secret9")
        activity.findViewById<android.view.View>(R.id.btnCreatePassword)!!.performClick()
        // Once the passwords match, a dialog appears and the screen has already set RESULT_OK.
        GuestSession.await { ShadowDialog.getLatestDialog() != null }
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).resultCode)
    }
}
