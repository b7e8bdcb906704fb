/*
 * Opens the two comparison screens for the same pair of players and reads their header. The newer
 * screen's header is the RecyclerView's first child, and the older one's is position 0 of a
 * ListView's adapter. Both tests register two players, set the signed-in profile with 120
 * experience, and pass the other player's id, name and experience by intent, so the header can
 * show values from both sides. The newer screen prints the experience numbers as they are, while
 * the older one formats yours through the text_users_compare_xp string.
 */
package com.galvibex.android.app.ui.profile

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.UserVsUserActivity
import com.galvibex.android.app.ui.activity.UsersCompareActivity
import android.widget.ListView
import android.view.View
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** You versus another player (and the older comparison screen): the comparison the old REST backend answers,
 * under the two players' header. */
@RunWith(RobolectricTestRunner::class)
class UserVsUserTest : LegacyRestTest() {

    @Before
    fun start() {
        // Each test builds activities that talk to the backend, so the API client is set up with
        // the application first.
        ApiClient.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theComparisonShowsBothPlayers() {
        backend.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        // The signed-in profile has id 2 and the intent names id 1 as carl, so the header pairs
        // you against carl; this 120 is what the you side shows.
        Profile.loggedInUser = Profile(2).apply { experience = 120 }

        // as a ranking row opens it: the other player's id, name, avatar, level and experience, your level
        val intent = Intent(RuntimeEnvironment.getApplication(), UserVsUserActivity::class.java)
            .putExtra("extra_user_id", 1).putExtra("extra_user_name", "carl")
            .putExtra("extra_user_level", 3).putExtra("extra-user_experience", 80).putExtra("extra_you_level", 4)
        val activity = Robolectric.buildActivity(UserVsUserActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // The header is the list's first child, so waiting for one child waits for the comparison
        // to be bound.
        GuestSession.await { list.childCount == 1 }
        val header = list.getChildAt(0)
        assertEquals("carl", header.findViewById<TextView>(R.id.text_nickname_user)!!.text.toString())
        assertEquals("120", header.findViewById<TextView>(R.id.text_total_experience_you)!!.text.toString())
        assertEquals("80", header.findViewById<TextView>(R.id.text_total_experience_user)!!.text.toString())
    }

    @Test
    fun theOlderComparisonShowsBothPlayers() {
        backend.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        Profile.loggedInUser = Profile(2).apply { experience = 120 }

        // as the compare row of a profile opens it (AppUtils.openUsersCompare)
        val intent = Intent(RuntimeEnvironment.getApplication(), UsersCompareActivity::class.java)
            .putExtra("extra_user_id", 1).putExtra("extra_user_name", "carl").putExtra("extra-user_experience", 80)
        val activity = Robolectric.buildActivity(UsersCompareActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)!!
        // The list is shown only once the comparison has loaded, so its visibility is the signal
        // to read the header row.
        GuestSession.await { list.visibility == View.VISIBLE }
        val header = list.adapter.getView(0, null, list)
        assertEquals("carl", header.findViewById<TextView>(R.id.text_nickname_user)!!.text.toString())
        // Your 120 experience goes through the string resource, so the expected text is built the
        // same way rather than as a literal.
        assertEquals(activity.getString(R.string.text_users_compare_xp, 120),
            header.findViewById<TextView>(R.id.text_total_experience_you)!!.text.toString())
    }
}
