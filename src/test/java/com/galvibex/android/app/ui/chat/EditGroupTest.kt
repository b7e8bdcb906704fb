/*
 * Checks that a private group's owner can edit its name and description, moving from the group
 * info screen to the edit screen and back to the backend. Robolectric does not launch started
 * activities, so each screen is built by hand from the intent its parent recorded. The backend is
 * read at the end to confirm the saved values. `Profile.loggedInUser` is set before any screen is
 * built and cleared afterwards.
 */
package com.galvibex.android.app.ui.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.EditGroupActivity
import com.galvibex.android.app.ui.activity.PrivateGroupInfoActivity
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.chat
import com.galvibex.android.feature.createGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A private group's owner edits it from its info: the new name and description are sent (group.update); a blank name can't be saved. */
@RunWith(RobolectricTestRunner::class)
class EditGroupTest {

    /**
     * Gives the test `userId`, `backend` and `awaitMain`; `stop()` shuts it down after each test.
     */
    private val session = SignedInBackend()

    @After
    fun stop() {
        // `loggedInUser` is held on the class, not the test instance, so it is cleared here to
        // keep it from leaking into the next test.
        Profile.loggedInUser = null
        session.stop()
    }

    @Test
    fun theOwnerRenamesTheGroup() {
        // Called with no members, the session user creates the group; this test treats that user
        // as its owner.
        val groupId = session.createGroup()
        Profile.loggedInUser = Profile(session.userId)

        // A bare activity is the launcher, so the info screen's start can be captured from its
        // shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivateGroupInfoActivity.start(host, Group(groupId = groupId, type = Group.TYPE_PRIVATE, name = "Night owls", memberPhotos = arrayListOf()), 3)
        // The info activity is built from the intent the host recorded; Robolectric only records
        // the start and does not run the activity.
        val info = Robolectric.buildActivity(PrivateGroupInfoActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        // The `Group` passed to `start` has no membership. The edit action is clicked only after
        // the info screen has loaded one from the backend.
        session.awaitMain { info.getGroup().userMembership != null }
        shadowOf(info).clickMenuItem(R.id.action_edit)
        val intent = shadowOf(info).nextStartedActivityForResult.intent
        assertEquals(EditGroupActivity::class.java.name, intent.component!!.className)
        val edit = Robolectric.buildActivity(EditGroupActivity::class.java, intent).setup().get()

        val name = edit.findViewById<EditText>(R.id.inputName)!!
        assertEquals("Night owls", name.text.toString())
        // A name made only of spaces must disable Save. A blank name counts as empty, not just a
        // zero-length one.
        name.setText("   ")
        assertFalse(edit.findViewById<View>(R.id.btn_next)!!.isEnabled)
        name.setText("Early birds")
        edit.findViewById<EditText>(R.id.inputDescription)!!.setText("Games before work")
        edit.findViewById<View>(R.id.btn_next)!!.performClick()

        // Saving goes over the network, so the test waits until the edit screen finishes before
        // checking its result.
        session.awaitMain { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // The group is read back as the owner, so the checks cover what the server stored and not
        // only the screen's state.
        val group = session.backend.chat("group.get", """{"groupId":$groupId}""", session.userId)["group"].asJsonObject
        assertEquals("Early birds", group["name"].asString)
        assertEquals("Games before work", group["description"].asString)
    }
}
