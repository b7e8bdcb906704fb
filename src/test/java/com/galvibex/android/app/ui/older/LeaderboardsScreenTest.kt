/*
 * Starts LeaderboardsActivity on tab 0 against a LegacyRestBackend served by LegacyRestServer. Two
 * players with different global scores are registered first. The test checks that the header of
 * the global leaderboard fragment names the higher scorer. The activity is taken down in a finally
 * block, and teardown clears the static logged-in profile before closing the server.
 */
package com.galvibex.android.app.ui.older

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.legacy.LegacyRestBackend
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.LeaderboardsActivity
import com.galvibex.android.app.ui.fragment.LeaderboardGlobalFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The leaderboards screen (old REST stand-in): it opens on the asked tab, whose page ranks the players. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardsScreenTest {

    private val backend = LegacyRestBackend()
    /**
     * The test fills backend directly through handle, while the server serves the same instance to
     * the app.
     */
    private val server = LegacyRestServer(backend)

    @After
    fun stop() {
        Profile.loggedInUser = null
        server.close()
    }

    @Test
    fun theAskedTabOpensWithThePlayersRanked() {
        for ((name, score) in listOf("ann" to 900, "bob" to 500)) {
            backend.handle("login", """{"email":"$name@x.io","password":"pw","nickname":"$name","firstname":"$name","lastname":"X","global_score":$score}""")
        }
        // Signs in as the second player registered, the one with the lower score.
        Profile.loggedInUser = Profile(2)
        val intent = Intent(RuntimeEnvironment.getApplication(), LeaderboardsActivity::class.java).putExtra("extra_position", 0)
        val controller = Robolectric.buildActivity(LeaderboardsActivity::class.java, intent).setup()
        // Pausing, stopping and destroying inside finally tears the activity down even when an
        // assertion fails.
        try { assertAnnLeads(controller.get()) } finally { controller.pause().stop().destroy() }
    }

    private fun assertAnnLeads(screen: LeaderboardsActivity) {
        assertEquals(0, screen.findViewById<ViewPager>(R.id.viewPager)!!.currentItem)

        // single fails unless exactly one global leaderboard fragment is attached.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<LeaderboardGlobalFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits for at least one item, since position 0 is read as the header.
        GuestSession.await { (list.adapter?.itemCount ?: 0) >= 1 }
        val adapter = list.adapter!!
        // Creates and binds a holder for position 0 directly instead of waiting for layout. Its
        // first-place name joins the first and last names given at login.
        val header = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals("ann X", header.findViewById<TextView>(R.id.text_nickname_1)!!.text.toString())
    }
}
