/*
 * Before each test, bob and then ana each log in and like feed 5 on the legacy REST backend, then
 * carl logs in, and the current profile is pinned to id 3. The test opens the likers screen for
 * feed 5 through the extra and waits until both likers are bound and laid out. It then taps the
 * first row's follow button twice. After each tap it checks through get-profile for id 1 that
 * is_follow flipped on the backend, and after the first tap that the label reads Following.
 */
package com.galvibex.android.app.ui.legacy

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.LikersActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The older likers screen against the old REST stand-in: who liked a post, then follow and unfollow one. */
@RunWith(RobolectricTestRunner::class)
class LikersTest : LegacyRestTest() {

    @Before
    fun start() {
        for (nick in listOf("bob", "ana")) {
            // Each like call follows its own login, so the order of these calls decides who is
            // recorded as liking the post.
            call("login", """{"email":"$nick@x.io","password":"pw","nickname":"$nick"}""")
            call("like-feed", """{"feed_id":5}""")
        }
        call("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        // The current profile is set directly, with no reply involved, so the screen acts as id 3
        // from the start.
        Profile.loggedInUser = Profile(3)
    }

    @Test
    fun theLikersOfAPostAreListedAndOneIsFollowedThenUnfollowed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LikersActivity::class.java).putExtra("extra_feed_id", 5)
        val activity = Robolectric.buildActivity(LikersActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // itemCount alone is not enough; childCount also waits until both rows are laid out, so
        // getChildAt(0) exists.
        GuestSession.await { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("bob", list.getChildAt(0).findViewById<TextView>(R.id.text_nickname)!!.text.toString())

        // The button is looked up afresh on every use rather than kept, so a row rebound after the
        // follow is read as it is at that moment.
        val button = { list.getChildAt(0).findViewById<Button>(R.id.button_follow_profile)!! }
        button().performClick()
        // The backend state is awaited first and the label second, because the label can change
        // only after the reply.
        GuestSession.await { call("get-profile", """{"id":1}""").asJsonObject["is_follow"].asBoolean }
        GuestSession.await { button().text.toString() == "Following" }
        assertEquals("Following", button().text.toString())

        button().performClick()
        GuestSession.await { !call("get-profile", """{"id":1}""").asJsonObject["is_follow"].asBoolean }
        // The await above already saw false; this assertion states it as the test's final result.
        assertEquals(false, call("get-profile", """{"id":1}""").asJsonObject["is_follow"].asBoolean)
    }
}
