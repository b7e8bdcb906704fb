package com.galvibex.android.app.ui.profile

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.fragment.ProfileFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The older own profile page (ProfileFragment) against the old REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderProfilePageTest : LegacyRestTest() {

    private var screen: ActivityController<AppCompatActivity>? = null

    // the page listens on the event bus while it is started: it goes with its test
    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
    }

    private fun open(): Pair<AppCompatActivity, RecyclerView> {
        // hosted as ProfileActivity adds it: into a container of a plain activity
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().also { screen = it }.get()
        host.setContentView(FrameLayout(host).apply { id = R.id.container })
        host.supportFragmentManager.beginTransaction().add(R.id.container, ProfileFragment.newInstance()).commitNow()
        return host to host.findViewById(R.id.recycler_view)!!
    }

    // lays the list out as a frame would (it shows every row it has; a change of the rows shown is a scroll)
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
    }

    @Test
    fun theProfileFillsPagesInMoreStoriesAndAStoryIsLiked() {
        val game = backend.addGame(JsonParser.parseString("""{"name":"Bubble Pop"}""").asJsonObject)
        call("login", """{"email":"ann@x.io","password":"pw","nickname":"ann","firstname":"Ann","lastname":"Lee"}""")
        val stories = (1..7).map { call("set-score-v3", """{"game_id":$game,"score":${it * 10}}""").asInt }
        val (host, list) = open()

        // header, last results, the stories' title and the three stories the profile brings; the short list asks
        // for more at once: the stories from offset 5 on (two)
        GuestSession.await { list.laidOut().adapter?.itemCount == 8 }
        assertEquals(8, list.adapter!!.itemCount)
        assertEquals("@ann", host.findViewById<Toolbar>(R.id.toolbar)!!.title.toString())
        GuestSession.await { list.laidOut().findViewHolderForAdapterPosition(3) != null }
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.layout_likes_count)!!.performClick()
        GuestSession.await { call("get-feed-item", """{"id":${stories.last()}}""").asJsonObject["likes"].asInt == 1 }
        assertEquals(1, call("get-feed-item", """{"id":${stories.last()}}""").asJsonObject["likes"].asInt)
    }

    @Test
    fun aProfileWithNothingPlayedShowsTheEmptyRow() {
        call("login", """{"email":"bob@x.io","password":"pw","nickname":"bob","firstname":"Bob","lastname":"Ray"}""")
        val (_, list) = open()

        GuestSession.await { list.adapter?.itemCount == 2 }
        GuestSession.await { list.laidOut().findViewHolderForAdapterPosition(1) != null }
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_discover_games)!!.visibility)
    }
}
