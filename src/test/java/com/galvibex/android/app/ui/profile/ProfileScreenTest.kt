/*
 * Opens ProfileActivity through AppUtils.openProfile, as a row would. It does so first for the
 * guest's own id and then for a newly registered player. The recorded intent builds the activity,
 * and the test checks which fragment fills the container and that the nickname loads.
 */
package com.galvibex.android.app.ui.profile

import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ProfileActivity
import com.galvibex.android.app.ui.fragment.MyProfileFragment
import com.galvibex.android.app.ui.fragment.NotMyProfileFragment
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.registerPlayerId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile screen as a row opens it: the signed-in user's own profile, or another user's page. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    private fun open(userId: Int): ProfileActivity {
        // The start goes through the application context; Robolectric only records it, so it is
        // read back from the shadow application.
        AppUtils.openProfile(session.app, false, userId)
        val intent = shadowOf(session.app).nextStartedActivity
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    @Test
    fun theOwnProfileAndAnotherUsersOpenFromARow() {
        // The guest's id is read from the backend's first user instead of being assumed.
        val me = session.backend.users()[0]["id"].asInt
        // The logged-in id matches the one opened first, so that open is treated as the user's own
        // profile.
        Profile.loggedInUser = Profile(me)
        val mine = open(me)
        assertTrue(mine.supportFragmentManager.findFragmentById(R.id.container) is MyProfileFragment)
        // The nickname loads asynchronously, so the test waits for the text before asserting it.
        GuestSession.await { mine.findViewById<TextView>(R.id.nickname)!!.text.toString() == "@Guest$me" }
        assertEquals("@Guest$me", mine.findViewById<TextView>(R.id.nickname)!!.text.toString())

        // A newly registered player gives an id that differs from the logged-in one.
        val id = session.backend.registerPlayerId()
        val other = open(id)
        assertTrue(other.supportFragmentManager.findFragmentById(R.id.container) is NotMyProfileFragment)
        GuestSession.await { other.findViewById<TextView>(R.id.nickname)!!.text.toString() == "@Guest$id" }
        assertEquals("@Guest$id", other.findViewById<TextView>(R.id.nickname)!!.text.toString())
    }
}
