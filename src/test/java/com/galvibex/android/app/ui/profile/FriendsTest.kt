/*
 * Drives FriendsActivity under Robolectric against two in-process backends. The guest session's
 * backend serves the suggestions list and the follow action, and the legacy REST host built on
 * that same session serves the Facebook friends path. Each test seeds users straight on a backend,
 * sets Profile.loggedInUser and builds the activity. It then polls with GuestSession.await until
 * the asynchronously loaded list reaches the expected size before it reads rows. The after-hook
 * clears the Facebook token and closes the host and the session in reverse order of creation.
 */
package com.galvibex.android.app.ui.profile

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.FriendsActivity
import com.galvibex.android.app.ui.activity.FriendsFacebookActivity
import com.google.gson.Gson
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.galvibex.android.feature.registerPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The friends screen: the suggested players (JSON-RPC through the old client) and following one of them; its
 * Facebook row opens the user's Facebook friends (old REST). */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    private val session = GuestSession()
    private val host = LegacyHost(session)
    /**
     * A getter, so host.rest is read again at every use rather than held in a field.
     */
    private val legacy get() = host.rest

    @Before
    fun start() {
        // Runs the Facebook SDK's init provider under the app's authority, as app start would on a
        // device, before any test creates an AccessToken.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
    }

    @After
    fun stop() {
        // The current access token is process-wide state set by the Facebook test, so it is
        // cleared before the next test runs.
        AccessToken.setCurrentAccessToken(null)
        host.close()
        session.close()
    }

    @Test
    fun aSuggestedPlayerIsFollowed() {
        // A second player (2) on the stand-in; the guest is 1.
        session.backend.registerPlayer()
        // With the guest as user 1, player 2 is the only other user and so the only possible
        // suggestion.
        Profile.loggedInUser = Profile(1)

        val activity = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)!!
        // the two header rows (connect and invite; the title), then the suggestions, then the loading footer
        GuestSession.await { list.adapter.count - list.footerViewsCount == 3 }
        // Position 2 is that single suggestion; getView builds a fresh row, and the test relies on
        // its follow button working outside the list.
        val row = list.adapter.getView(2, null, list)
        assertEquals("@" + session.backend.user(2)["nickname"].asString, row.findViewById<TextView>(R.id.nickname)!!.text.toString())

        row.findViewById<View>(R.id.followBtn)!!.performClick()
        // The follow is sent asynchronously, so the test waits until player 2's record gains a
        // followers field.
        GuestSession.await { session.backend.user(2).has("followers") }
        assertEquals(1, session.backend.user(2)["followers"].asInt)
        // A successful follow shows the message button on the same row view that was clicked.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.messageBtn)!!.visibility)
    }

    @Test
    fun theFacebookRowListsTheFacebookFriends() {
        // bob (1) and carl (2) on the old backend; bob, signed in, has carl among his friends.
        legacy.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        legacy.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        // A login without a nickname signs user 1 back in, so the follow below is made by user 1
        // towards user 2.
        legacy.handle("login", """{"email":"bob@x.io","password":"pw"}""")
        legacy.handle("follow-user", """{"user_id":2}""")
        // Parsed with Gson so fb_uid is filled; it matches the user id of the token set below.
        Profile.loggedInUser = Gson().fromJson("""{"id":1,"nickname":"bob","fb_uid":"fb-user-1"}""", Profile::class.java)
        val app = RuntimeEnvironment.getApplication()
        // The token carries the app's own Facebook app id and the user_friends permission, and its
        // user id equals the profile's fb_uid.
        AccessToken.setCurrentAccessToken(AccessToken("fb-token", app.getString(R.string.facebook_app_id), "fb-user-1",
            listOf("public_profile", "user_friends"), null, null, null, null, null, null))

        val friends = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        val list = friends.findViewById<ListView>(R.id.list)!!
        // At least two rows means the header is present, and the Facebook row sits at position 0.
        GuestSession.await { list.adapter.count - list.footerViewsCount >= 2 }
        list.adapter.getView(0, null, list).findViewById<View>(R.id.layout_facebook)!!.performClick()
        // Under Robolectric the click only records the intent, so the next screen is built by hand
        // from it.
        val next = shadowOf(friends).nextStartedActivity
        assertEquals(FriendsFacebookActivity::class.java.name, next.component!!.className)

        val facebook = Robolectric.buildActivity(FriendsFacebookActivity::class.java, next).setup().get()
        val rows = facebook.findViewById<ListView>(R.id.list)!!
        // Exactly one Facebook friend is expected: the user followed on the legacy backend.
        GuestSession.await { rows.adapter.count == 1 }
        assertEquals("@carl", rows.adapter.getView(0, null, rows).findViewById<TextView>(R.id.nickname)!!.text.toString())
        assertEquals(View.VISIBLE, rows.visibility)
    }
}
