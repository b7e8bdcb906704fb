package com.galvibex.android.app.ui.feed

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.legacy.LegacyRestBackend
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.LeaderboardFollowingFragment
import com.galvibex.android.app.ui.fragment.LeaderboardFragment
import com.galvibex.android.app.ui.fragment.LeaderboardGlobalFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older Home's rankings section (no host in this version): a plain activity holds it. */
class LeaderboardHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().add(android.R.id.content, LeaderboardFragment.newInstance()).commitNow()
    }
}

/** The rankings section's pages, from the old REST stand-in: all players by experience, and the followed players with the user among them. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardTest {

    private val backend = LegacyRestBackend()
    private val server = LegacyRestServer(backend)

    @After
    fun stop() = server.close()

    @Test
    fun theAllPageRanksPlayersByExperience() {
        for ((name, score) in listOf("dan" to 100, "ann" to 900, "carl" to 300, "bob" to 500)) {
            backend.handle("login", """{"email":"$name@x.io","password":"pw","nickname":"$name","firstname":"$name","lastname":"X","global_score":$score}""")
        }
        Profile.loggedInUser = Profile(1)

        assertRanking(LeaderboardGlobalFragment::class.java, listOf("ann X", "bob X", "carl X"), "dan X")
    }

    @Test
    fun theFollowingPageRanksTheUserAmongTheFollowedPlayers() {
        for ((name, score) in listOf("ann" to 900, "carl" to 300, "dan" to 100, "bob" to 500)) {
            backend.handle("login", """{"email":"$name@x.io","password":"pw","nickname":"$name","firstname":"$name","lastname":"X","global_score":$score}""")
        }
        for (id in 1..3) backend.handle("follow-user", """{"user_id":$id}""") // bob (4) follows the others
        Profile.loggedInUser = Profile(4).apply { firstName = "bob"; lastName = "X"; experience = 500 }

        assertRanking(LeaderboardFollowingFragment::class.java, listOf("ann X", "bob X", "carl X"), "dan X")
    }

    /** Opens the section, waits for the page's list, and checks the three in its header and the name in its first row. */
    private fun assertRanking(pageType: Class<*>, top: List<String>, fourth: String) {
        val controller = Robolectric.buildActivity(LeaderboardHostActivity::class.java).setup()
        // Stopped at the end, so its pages leave the event bus before the next test posts on it.
        try { assertRanking(controller.get(), pageType, top, fourth) } finally { controller.pause().stop().destroy() }
    }

    private fun assertRanking(activity: LeaderboardHostActivity, pageType: Class<*>, top: List<String>, fourth: String) {
        val section = activity.supportFragmentManager.fragments.filterIsInstance<LeaderboardFragment>().single()
        val page = section.childFragmentManager.fragments.single { pageType.isInstance(it) }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        GuestSession.await { (list.adapter?.itemCount ?: 0) >= 2 }

        val adapter = list.adapter!!
        val header = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        val text = { id: Int -> header.findViewById<TextView>(id)!!.text.toString() }
        assertEquals(top, listOf(text(R.id.text_nickname_1), text(R.id.text_nickname_2), text(R.id.text_nickname_3)))
        val row = adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }.itemView
        assertEquals(fourth, row.findViewById<TextView>(R.id.text_nickname)!!.text.toString())
    }
}
