/*
 * Drives FeedFollowSuggestionsItem as a list adapter would: getView inflates the row, and after
 * each click it is called again with the old view as convertView. That second call rebinds the row
 * from the Profile's follow state. The follow and unfollow buttons are shown one at a time, and
 * each click reaches the ProfileClickListener with the same Profile instance.
 */
package com.galvibex.android.app.model.section

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.helper.listener.ProfileClickListener
import com.galvibex.android.app.model.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The feed's follow-suggestion row: follow, then unfollow, the suggested profile. */
@RunWith(RobolectricTestRunner::class)
class FollowSuggestionRowTest {

    @Test
    fun followThenUnfollowReachesTheListenerAndSwapsTheButtonsOnTheNextBind() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val ana = Profile(7).apply { nickName = "ana"; firstName = "Ana"; lastName = "Lee" }
        val clicked = mutableListOf<Pair<Profile, Boolean>>()
        // The listener records the profile and its follow state at the moment of the call.
        val row = FeedFollowSuggestionsItem(context, ana, object : ProfileClickListener<Profile> {
            override fun onFollowClick(item: Profile, position: Int) {
                clicked += item to item.isFollowing()
            }
        }, 3, true)

        // A null convertView makes the row inflate a new view.
        var view = row.getView(LayoutInflater.from(context), null, parent)
        assertEquals("ana", view.findViewById<TextView>(R.id.text_nickname)!!.text.toString())
        assertEquals("Ana Lee", view.findViewById<TextView>(R.id.text_name)!!.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.button_unfollow)!!.visibility)

        view.findViewById<View>(R.id.button_follow)!!.performClick()
        // Button visibility is checked only after this rebind. The click itself changes the
        // profile, which the next line checks on the original object.
        view = row.getView(LayoutInflater.from(context), view, parent)
        assertTrue(ana.isFollowing())
        assertEquals(View.GONE, view.findViewById<View>(R.id.button_follow)!!.visibility)

        view.findViewById<View>(R.id.button_unfollow)!!.performClick()
        view = row.getView(LayoutInflater.from(context), view, parent)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.button_follow)!!.visibility)
        // The listener sees the state before each click: not following, then following.
        assertEquals(listOf(false, true), clicked.map { it.second })
        assertSame(ana, clicked[0].first)
    }
}
