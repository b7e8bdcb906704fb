package com.galvibex.android.app.ui.feed

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder
import com.galvibex.android.app.adapter.viewholder.feed.BattleStoryViewHolder
import com.galvibex.android.app.adapter.viewholder.gamesSection.BattlesLocationPlaceholderViewHolder
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.helper.listener.BattleStoryListener
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.Score
import com.galvibex.android.app.ui.fragment.FeedFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The older Home's feed page (no host in this version): a plain activity holds the fragment. */
class FeedHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().add(android.R.id.content, FeedFragment()).commitNow()
    }
}

/** The older feed: after its quests (old RPC), it loads its page from the old REST stand-in and lists the scores as stories; each scroll to the end brings the next page. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {

    private val session = GuestSession()
    private lateinit var host: LegacyHost

    @Before
    fun start() {
        // The old client posts its JSON-RPC calls (quest.getQuests) to the host's root: the RPC stand-in, as the guest.
        host = LegacyHost(session)
        // The library's manifest registers Picasso's provider on a device (the quest row's pictures); the test starts it.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stop() {
        host.close()
        session.close()
    }

    /** The story rows' authors, each row bound as the list binds it. */
    private fun authors(list: RecyclerView): List<String> {
        val adapter = list.adapter ?: return emptyList()
        return (0 until adapter.itemCount).mapNotNull { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            holder.itemView.findViewById<TextView>(R.id.text_author)?.text?.toString()
        }
    }

    private fun open(scores: Int): RecyclerView {
        host.rest.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob","firstname":"Bob","lastname":"Stone"}""")
        repeat(scores) { host.rest.handle("set-score-v3", """{"game_id":7,"score":${120 + it}}""") }
        Profile.loggedInUser = Profile(session.backend.users()[0]["id"].asInt)
        return Robolectric.buildActivity(FeedHostActivity::class.java).setup().get().findViewById(R.id.recycler_view)!!
    }

    @Test
    fun theFeedListsAPlayersScoreAsAStory() {
        val list = open(1)
        GuestSession.await { authors(list).any { "Bob Stone" in it } }
        assertTrue(session.backend.receivedMethods().toString(), "quest.getQuests" in session.backend.receivedMethods())
        assertTrue(authors(list).toString(), authors(list).any { "Bob Stone" in it })
    }

    @Test
    @Config(qualifiers = "h1280dp")
    fun eachScrollToTheEndLoadsTheNextPage() {
        val all = 2 * ApiClient.FEED_PAGE_SIZE + 1
        val list = open(all)
        val stories = { authors(list).count { "Bob Stone" in it } }
        GuestSession.await { stories() > 0 }
        assertTrue(stories().toString(), stories() < ApiClient.FEED_PAGE_SIZE)

        // the list loads more once two rows near its end are in view (a story row is taller than the default screen's half);
        // the pages after the first arrive with the next scroll, the one after the second too
        list.scrollBy(0, 100_000)
        GuestSession.await { stories() >= 2 * ApiClient.FEED_PAGE_SIZE - 1 }
        assertTrue(stories().toString(), stories() >= 2 * ApiClient.FEED_PAGE_SIZE - 1)
        list.scrollBy(0, 100_000)
        GuestSession.await { stories() == all }
        assertEquals(all, stories())
    }

    /** A feed row's view as the list makes and binds it. */
    private fun bound(activity: Activity, row: FeedViewHolder): View {
        val holder = row.createViewHolder(activity, FrameLayout(activity), row.viewType)
        row.bindViewHolder(activity, holder, 0)
        return holder.itemView
    }

    @Test
    fun aBattleStoryHandsItsLikeAndAuthorTapsToItsListener() {
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            val taps = mutableListOf<String>()
            val score = Gson().fromJson("""{"likes":4,"user":{"firstname":"Ada"},"battle_name":"Weekend Cup"}""", Score::class.java)
            val row = BattleStoryViewHolder()
            row.bind(object : BattleStoryListener<Score> {
                override fun onLikeClick(item: Score, position: Int) { taps.add("like ${item.likes}") }
                override fun onAuthorClick(item: Score, position: Int) { taps.add("author") }
            }, score, null)
            val view = bound(controller.get(), row)

            view.findViewById<View>(R.id.text_likes_count)!!.performClick()
            view.findViewById<View>(R.id.text_title)!!.performClick()

            assertEquals(listOf("like 5", "author"), taps)
        }
    }

    @Test
    fun theLocationPlaceholderHandsTheMapTapToItsListener() {
        Robolectric.buildActivity(Activity::class.java).setup().use { controller ->
            var tapped: View? = null
            val row = BattlesLocationPlaceholderViewHolder()
            row.setClickListener { tapped = it }
            val map = bound(controller.get(), row).findViewById<View>(R.id.btn_map)!!

            map.performClick()

            assertSame(map, tapped)
        }
    }
}
