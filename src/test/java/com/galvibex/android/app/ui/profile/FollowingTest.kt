package com.galvibex.android.app.ui.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.FollowersActivity
import com.galvibex.android.app.ui.activity.FollowingActivity
import com.galvibex.android.app.ui.fragment.dialog.UnFollowDialogFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.galvibex.android.feature.registerPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The followings list (old REST) and its unfollow / follow, and a user's followers list and following one back
 * (JSON-RPC), against both stand-ins. */
@RunWith(RobolectricTestRunner::class)
class FollowingTest {

    private val session = GuestSession()
    private val host = LegacyHost(session)
    /**
     * A getter, so each use reads host.rest as it is at that moment.
     */
    private val legacy get() = host.rest

    @After
    fun stop() {
        // The host is closed before the session it was built on.
        host.close()
        session.close()
    }

    @Test
    fun aFollowedUserIsUnfollowedThenFollowedAgain() {
        // User 2 on both stand-ins (the guest is 1): bob (1) follows carl (2) on the old backend.
        session.backend.registerPlayer()
        // Logins carrying a nickname create the account, and the later login without one makes bob
        // the acting user again before the follow.
        legacy.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        legacy.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        legacy.handle("login", """{"email":"bob@x.io","password":"pw"}""")
        legacy.handle("follow-user", """{"user_id":2}""")
        Profile.loggedInUser = Profile(1)

        val intent = Intent(RuntimeEnvironment.getApplication(), FollowingActivity::class.java).putExtra("extra_user_id", 1)
        val activity = Robolectric.buildActivity(FollowingActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        GuestSession.await { list.childCount == 1 }
        // A lambda, so each call reads the row currently at position 0 after any rebind.
        val row = { list.getChildAt(0) }
        assertEquals("@carl", row().findViewById<TextView>(R.id.text_nickname)!!.text.toString())

        row().findViewById<View>(R.id.button_unfollow)!!.performClick()
        // Runs the click's posted work so the unfollow dialog is in the fragment manager for the
        // tag lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(UnFollowDialogFragment.TAG) as UnFollowDialogFragment
        dialog.requireView().findViewById<View>(R.id.btn_unfollow)!!.performClick()
        // Waiting on has() first avoids reading a missing followers member, which JsonObject.get
        // returns as null.
        GuestSession.await { session.backend.user(2).has("followers") }
        assertEquals(0, session.backend.user(2)["followers"].asInt)
        GuestSession.await { row().findViewById<View>(R.id.button_follow)!!.visibility == View.VISIBLE }

        row().findViewById<View>(R.id.button_follow)!!.performClick()
        GuestSession.await { session.backend.user(2)["followers"].asInt == 1 }
        assertEquals(1, session.backend.user(2)["followers"].asInt)
        // the row changes when the app's own reply comes, which may be after the stand-in counted the follow
        GuestSession.await { row().findViewById<View>(R.id.button_unfollow)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.button_unfollow)!!.visibility)
    }

    @Test
    fun aFollowerIsFollowedBack() {
        // User 2 on both stand-ins (the guest is 1): carl (2) follows bob (1) on the old backend.
        session.backend.registerPlayer()
        legacy.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        legacy.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        // Here carl follows before bob logs back in, the reverse of the first test's order.
        legacy.handle("follow-user", """{"user_id":1}""")
        legacy.handle("login", """{"email":"bob@x.io","password":"pw"}""")
        Profile.loggedInUser = Profile(1)

        val intent = Intent(RuntimeEnvironment.getApplication(), FollowersActivity::class.java).putExtra("extra_id", 1)
        val activity = Robolectric.buildActivity(FollowersActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        GuestSession.await { list.childCount == 1 }
        val row = { list.getChildAt(0) }
        assertEquals("@carl", row().findViewById<TextView>(R.id.text_nickname)!!.text.toString())

        row().findViewById<View>(R.id.button_follow)!!.performClick()
        // The has() check comes first so the count is read only once the member exists.
        GuestSession.await { session.backend.user(2).has("followers") && session.backend.user(2)["followers"].asInt == 1 }
        assertEquals(1, session.backend.user(2)["followers"].asInt)
        // Also waits for the row to switch to its unfollow button once the app has handled its own
        // reply.
        GuestSession.await { row().findViewById<View>(R.id.button_unfollow)!!.visibility == View.VISIBLE }
    }
}
