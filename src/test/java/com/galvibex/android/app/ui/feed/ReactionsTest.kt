/*
 * Drives the reactions sheet of feed post 9 against a REST backend seeded in setup, where bob
 * likes the post, ann dislikes it, and carl signs in last and becomes the viewing profile. The
 * test opens the sheet in a bare activity and reads the second tab's title. It waits for the
 * pager's list to lay out its rows and checks the first one. It then taps that row's follow button
 * and polls the backend's profile of user 1 until it reports the follow.
 */
package com.galvibex.android.app.ui.feed

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.sheet.ReactionsBottomSheet
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The reactions sheet of a feed post: who liked and who disliked it, from the old REST stand-in; a follow from it. */
@RunWith(RobolectricTestRunner::class)
class ReactionsTest : LegacyRestTest() {

    @Before
    fun start() {
        // The calls run in order, and each emotion is set between two logins, so the two reactions
        // land on different users.
        call("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        call("set-feed-emotion", """{"feed_id":9,"emotion":1}""")
        call("login", """{"email":"ann@x.io","password":"pw","nickname":"ann"}""")
        call("set-feed-emotion", """{"feed_id":9,"emotion":-1}""")
        call("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        // Ids follow login order here: the follow is later checked on user 1, the first row's
        // player, bob. So id 3 makes carl the viewer, and he reacted to nothing.
        Profile.loggedInUser = Profile(3)
    }

    @Test
    fun theSheetListsWhoReactedByKindAndFollowsOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The post id matches the one the emotions were set on.
        ReactionsBottomSheet.newInstance(9, 1, 1).show(activity.supportFragmentManager, ReactionsBottomSheet.TAG)
        GuestSession.await { activity.supportFragmentManager.findFragmentByTag(ReactionsBottomSheet.TAG)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(ReactionsBottomSheet.TAG) as ReactionsBottomSheet
        val tabs = sheet.requireView().findViewById<TabLayout>(R.id.layout_tabs)!!
        // The second tab's custom title shows a count of "1", as each kind of reaction came from
        // exactly one user.
        assertEquals("1", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.title)!!.text.toString())

        val pager = sheet.requireView().findViewById<ViewPager>(R.id.container)!!
        val list = { pager.findViewById<RecyclerView>(R.id.list) }
        // An adapter count of two alone does not mean rows are attached. getChildAt below needs
        // laid-out children, so both counts are awaited.
        GuestSession.await { list()?.adapter?.itemCount == 2 && list()!!.childCount == 2 }
        assertEquals("@bob", list()!!.getChildAt(0).findViewById<TextView>(R.id.text_nickname)!!.text.toString())

        list()!!.getChildAt(0).findViewById<TextView>(R.id.button_follow)!!.performClick()
        // The follow reaches the backend asynchronously after the click, so its profile is read
        // again until the flag turns true.
        GuestSession.await { call("get-profile", """{"id":1}""").asJsonObject["is_follow"].asBoolean }
        assertEquals(true, call("get-profile", """{"id":1}""").asJsonObject["is_follow"].asBoolean)
    }
}
