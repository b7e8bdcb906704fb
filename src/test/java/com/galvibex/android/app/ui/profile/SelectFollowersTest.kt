/*
 * Seeds the legacy backend with user 1 followed by user 2 and opens SelectFollowersActivity
 * through its createIntent. The test picks the follower's row and confirms the choice. It then
 * reads the result code and the ids handed back in the result intent.
 */
package com.galvibex.android.app.ui.profile

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.SelectFollowersActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Picking followers to challenge: the user's followers from the old REST stand-in, one picked and handed back. */
@RunWith(RobolectricTestRunner::class)
class SelectFollowersTest : LegacyRestTest() {

    @Test
    fun aPickedFollowerIsHandedBack() {
        // bob (1) is followed by carl (2)
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        backend.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        // Sent while user 2 is the current legacy login, so user 2 follows user 1.
        backend.handle("follow-user", """{"user_id":1}""")
        Profile.loggedInUser = Profile(1)

        // Built through the activity's own factory, so the extras are the ones the activity reads.
        val intent = SelectFollowersActivity.createIntent(RuntimeEnvironment.getApplication(), false, IntArray(0))
        val activity = Robolectric.buildActivity(SelectFollowersActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // The follower is the second child, so at least two must be laid out.
        GuestSession.await { list.childCount >= 2 }
        val row = list.getChildAt(1)
        // removePrefix lets the check pass whether or not the row shows an @.
        assertEquals("carl", row.findViewById<TextView>(R.id.text_nickname)!!.text.toString().removePrefix("@"))

        // Tapping the row selects the follower; the challenge button then returns the selection.
        row.findViewById<android.view.View>(R.id.layout_root)!!.performClick()
        activity.findViewById<android.view.View>(R.id.layout_challenge_followers)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The ids come back under extra_followers_ids.
        assertArrayEquals(intArrayOf(2), shadowOf(activity).resultIntent.getIntArrayExtra("extra_followers_ids"))
    }
}
