package com.galvibex.android.app.ui.feed

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.FeedFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older Home's feed page (no host in this version): a plain activity holds the fragment. */
class FeedHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().add(android.R.id.content, FeedFragment()).commitNow()
    }
}

/** The older feed: after its quests (old RPC), it loads its page from the old REST stand-in and lists the scores as stories. */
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

    @Test
    fun theFeedListsAPlayersScoreAsAStory() {
        host.rest.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob","firstname":"Bob","lastname":"Stone"}""")
        host.rest.handle("set-score-v3", """{"game_id":7,"score":120}""")
        Profile.loggedInUser = Profile(session.backend.users()[0]["id"].asInt)

        val activity = Robolectric.buildActivity(FeedHostActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        val authors = {
            val adapter = list.adapter
            (0 until (adapter?.itemCount ?: 0)).mapNotNull { i ->
                val holder = adapter!!.createViewHolder(list, adapter.getItemViewType(i))
                adapter.bindViewHolder(holder, i)
                holder.itemView.findViewById<TextView>(R.id.text_author)?.text?.toString()
            }
        }
        GuestSession.await { authors().any { "Bob Stone" in it } }
        assertTrue(session.backend.receivedMethods().toString(), "quest.getQuests" in session.backend.receivedMethods())
        assertTrue(authors().toString(), authors().any { "Bob Stone" in it })
    }
}
