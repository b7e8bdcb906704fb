/*
 * Exercises ProfileRecyclerAdapter directly, with no backend. A hand-built Profile for another
 * user goes into the header, and a RecentlyPlayedGamesViewHolder fills the row after it. The
 * RecyclerView is measured and laid out by hand inside a themed activity so both rows exist as
 * children. The test clicks follow twice and checks the counts, the follow state and the calls the
 * listener received.
 */
package com.galvibex.android.app.ui.profile

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ProfileRecyclerAdapter
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder
import com.galvibex.android.app.adapter.viewholder.profile.RecentlyPlayedGamesViewHolder
import com.galvibex.android.app.model.LastResult
import com.galvibex.android.app.model.Profile
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older profile list: its header (name, follow counts, bio) over the rows the profile brings, and following
 * another user from the header. */
@RunWith(RobolectricTestRunner::class)
class ProfileListTest {

    @Test
    fun anotherUsersHeaderShowsTheCountsAndAFollowCountsOnce() {
        // The theme is set on the activity before setup so inflation uses the app theme.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // Holds each isFollow and position pair the adapter reports, in order.
        val heard = mutableListOf<Pair<Boolean, Int>>()
        // Extends EmptyProfileActionListener and overrides only the follow callback.
        val adapter = ProfileRecyclerAdapter(host, false, object : ProfileRecyclerAdapter.EmptyProfileActionListener() {
            override fun onFollowChanged(isFollow: Boolean, position: Int) {
                heard += isFollow to position
            }
        })
        val carl = Profile(2).apply {
            firstName = "Carl"
            lastName = "Marks"
            followersCount = 10
            followingCount = 3
            verifiedBio = "Plays at https://carl.example"
        }
        // The view holder is given its data and a source label, and the adapter renders it as the
        // row under the header.
        val played = RecentlyPlayedGamesViewHolder().apply {
            setData(listOf(Gson().fromJson("""{"game":{"name":"Karate Kido"},"last_score":120}""", LastResult::class.java)), "profile")
        }
        // The header row comes from this profile, not from the items list.
        adapter.setProfile(carl)
        // position 0 is the header whatever stands there
        adapter.setItems(listOf<FeedViewHolder?>(null, played))
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(list)
        list.adapter = adapter
        // Exact specs large enough that the header and the game row are both laid out, as children
        // 0 and 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        val header = list.getChildAt(0)
        assertEquals("10", header.findViewById<TextView>(R.id.text_followers_count)!!.text.toString())
        assertEquals("3", header.findViewById<TextView>(R.id.text_following_count)!!.text.toString())
        assertEquals("Plays at https://carl.example", header.findViewById<TextView>(R.id.text_website)!!.text.toString())
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.btn_follow)!!.visibility)
        assertEquals("Karate Kido", list.getChildAt(1).findViewById<TextView>(R.id.text_name)!!.text.toString())

        // Two clicks on the same button.
        header.findViewById<View>(R.id.btn_follow)!!.performClick()
        header.findViewById<View>(R.id.btn_follow)!!.performClick()
        assertTrue(carl.isFollowing())
        // The count goes from 10 to 11 only once over the two clicks.
        assertEquals(11, carl.followersCount)
        // The listener heard false and then true, both at header position 0.
        assertEquals(listOf(false to 0, true to 0), heard)
    }
}
