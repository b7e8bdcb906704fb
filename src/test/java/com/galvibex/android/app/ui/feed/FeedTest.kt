package com.galvibex.android.app.ui.feed

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.legacy.LegacyRestBackend
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.fragment.FeedFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class FeedHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().add(android.R.id.content, FeedFragment()).commitNow()
    }
}

/** The older feed: after its quests, it loads its page from the old REST stand-in and lists the scores as stories. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {

    private val session = GuestSession()
    private val backend = LegacyRestBackend()
    private val server = LegacyRestServer(backend)

    @After
    fun stop() {
        server.close()
        session.close()
    }

    @Test
    fun theFeedListsAPlayersScoreAsAStory() {
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        backend.handle("set-score-v3", """{"game_id":7,"score":120}""")

        val activity = Robolectric.buildActivity(FeedHostActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        GuestSession.await { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter!!
        val authors = (0 until adapter.itemCount).mapNotNull { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            holder.itemView.findViewById<TextView>(R.id.text_author)?.text?.toString()
        }
        assertTrue(authors.toString(), authors.any { "bob" in it })
    }
}
