/*
 * Checks the developers list as a second user. A first user follows developer 7, then the second
 * user opens the list, which shows one row. The follow click is checked on the backend, where
 * developer 7's follower count reaches 2, and on the row, whose unfollow button turns visible.
 * Tapping the row then starts the developer screen with id 7.
 */
package com.galvibex.android.app.ui.legacy

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.DevelopersActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older developers list against the old REST stand-in: follow a developer, then open its page. */
@RunWith(RobolectricTestRunner::class)
class DevelopersTest : LegacyRestTest() {

    @Test
    fun aDeveloperIsFollowedFromTheListAndItsPageOpens() {
        call("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        call("follow-developer", """{"developer_id":7}""")
        call("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        val activity = Robolectric.buildActivity(DevelopersActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // Waits for exactly one laid-out child, so getChildAt(0) is the developer's row.
        GuestSession.await { list.visibility == View.VISIBLE && list.childCount == 1 }
        val row = list.getChildAt(0)

        row.findViewById<TextView>(R.id.button_follow)!!.performClick()
        // 2 counts the first user's follow plus the one just clicked.
        GuestSession.await { call("get-developer", """{"id":7}""").asJsonObject["followers"].asInt == 2 }
        // The child is looked up again instead of reusing row, because the list may rebind or
        // replace it after the follow.
        GuestSession.await { list.getChildAt(0).findViewById<View>(R.id.button_unfollow)!!.visibility == View.VISIBLE }

        list.getChildAt(0).findViewById<View>(R.id.layout_root)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.galvibex.android.app.ui.activity.DeveloperActivity", started.component!!.className)
        assertEquals(7, started.getIntExtra("extra_developer_id", 0))
    }
}
