package com.galvibex.android.app.ui.feed

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.FeedFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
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
}
