/*
 * Runs the older Twitter friends screen over LegacyHost, which exposes a legacy REST backend as
 * rest. friendCount reads the current backend user's friends so the test can check what the
 * screen's clicks did. Before the activity is built, two users are registered, the first follows
 * the second, and Profile.loggedInUser is set to match. Teardown clears that static profile, then
 * closes the host before the guest session.
 */
package com.galvibex.android.app.ui.older

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.FriendsTwitterActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The older Twitter friends screen: the registered friends (old REST get-my-friends), unfollowing one, following all. */
@RunWith(RobolectricTestRunner::class)
class FriendsTwitterTest {
    private val session = GuestSession()
    /**
     * Built on the guest session, and closed before the session in stop.
     */
    private val host = LegacyHost(session)
    /**
     * A getter, so each use reads host.rest afresh.
     */
    private val legacy get() = host.rest

    @After
    fun stop() {
        Profile.loggedInUser = null
        host.close()
        session.close()
    }

    /**
     * Parses the get-my-friends reply and counts its result array, acting as whichever user last
     * logged in on the backend.
     */
    private fun friendCount() =
        JsonParser.parseString(legacy.handle("get-my-friends", "{}")).asJsonObject["result"].asJsonArray.size()

    @Test
    fun aFriendIsUnfollowedAndFollowedAgainByFollowAll() {
        // bob (1) and carl (2) on the old backend; bob, signed in, follows carl.
        legacy.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        legacy.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        // Logging in again without a nickname switches back to the first user, so the follow and
        // all later calls act for that user.
        legacy.handle("login", """{"email":"bob@x.io","password":"pw"}""")
        legacy.handle("follow-user", """{"user_id":2}""")
        // The app's static profile is set to id 1 to match the user signed in on the backend.
        Profile.loggedInUser = Gson().fromJson("""{"id":1,"nickname":"bob"}""", Profile::class.java)

        val screen = Robolectric.buildActivity(FriendsTwitterActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.list)!!
        // Waits for two rows: a header row that is a plain TextView, and the one followed friend.
        GuestSession.await { list.adapter != null && list.adapter.count == 2 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(screen.getString(R.string.text_already_in_gamee), (list.adapter.getView(0, null, list) as TextView).text)

        // Unfollows through the friend row's button, then reads the backend until the count drops
        // to zero.
        list.adapter.getView(1, null, list).findViewById<View>(R.id.button_unfollow)!!.performClick()
        GuestSession.await { friendCount() == 0 }
        assertEquals(0, friendCount())

        // Follow-all brings the single friend back.
        screen.findViewById<View>(R.id.layout_follow_all_friends)!!.performClick()
        GuestSession.await { friendCount() == 1 }
        assertEquals(1, friendCount())

        // everyone followed: following all again only says so
        screen.findViewById<View>(R.id.layout_follow_all_friends)!!.performClick()
        // The toast is read right after the click, with no wait.
        assertEquals(screen.getString(R.string.msg_you_are_following_all_friends), ShadowToast.getTextOfLatestToast())
    }
}
