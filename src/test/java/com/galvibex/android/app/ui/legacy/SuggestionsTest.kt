/*
 * The first test logs bob and carl in on the legacy REST backend and sets the current profile to
 * id 2. The suggestions screen must then list two rows, bob first, with the second row's follow
 * button GONE. Tapping the first row's button must set is_follow for profile 1 and relabel it
 * Following, and a second tap must clear it and restore Follow. The second test makes no login
 * calls and expects the empty text shown with the list gone.
 */
package com.galvibex.android.app.ui.legacy

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.SuggestionsActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older suggestions screen against the old REST stand-in: follow a suggested user, then unfollow. */
@RunWith(RobolectricTestRunner::class)
class SuggestionsTest : LegacyRestTest() {

    @Test
    fun aSuggestedUserIsFollowedThenUnfollowed() {
        call("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        call("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        Profile.loggedInUser = Profile(2)
        val activity = Robolectric.buildActivity(SuggestionsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Both counts are required, so the rows exist as children before getChildAt is used.
        GuestSession.await { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        assertEquals("bob", list.getChildAt(0).findViewById<TextView>(R.id.text_nickname)!!.text.toString())
        // Only the first row has a visible follow button, so it is the one toggled below.
        assertEquals(View.GONE, list.getChildAt(1).findViewById<Button>(R.id.button_follow_profile)!!.visibility)

        // Looked up again on each use, so the row is read as rebound after each reply.
        val button = { list.getChildAt(0).findViewById<Button>(R.id.button_follow_profile)!! }
        button().performClick()
        // The backend change is awaited before the label, since the label follows the reply.
        GuestSession.await { call("get-profile", """{"id":1}""").asJsonObject["is_follow"].asBoolean }
        GuestSession.await { button().text.toString() == "Following" }

        button().performClick()
        GuestSession.await { !call("get-profile", """{"id":1}""").asJsonObject["is_follow"].asBoolean }
        GuestSession.await { button().text.toString() == "Follow" }
        assertEquals("Follow", button().text.toString())
    }

    @Test
    fun noSuggestionsShowsTheEmptyText() {
        val activity = Robolectric.buildActivity(SuggestionsActivity::class.java).setup().get()
        // Loading is asynchronous, so the empty text is polled for before the list's visibility is
        // checked.
        GuestSession.await { activity.findViewById<View>(R.id.text_empty)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recycler_view)!!.visibility)
    }
}
