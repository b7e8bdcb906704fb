/*
 * Opens the central search screen from a host activity on a guest backend, and checks which search
 * requests reach the backend. With the argument 2, the test types a registered player's nickname
 * and waits past the 600 ms typing pause. It then reads the first row of the pager's list, and
 * exactly one search.global call must have been made. Without the argument, typing and then
 * clearing text within the pause must send nothing. A later "tile" query must fill the games
 * fragment's list and add the only search call.
 */
package com.galvibex.android.app.ui.feed

import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.galvibex.android.app.ui.fragment.SearchGamesFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.CentralSearchActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.registerPlayer
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The search screen as the friends screens open it (people only): typing a name lists the players found; as the feed opens it, its games page. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val session = GuestSession()

    @After
    fun stop() = session.close()

    /**
     * The backend's JSON answer is returned, and the first test takes the registered user's
     * nickname from it.
     */
    private fun register(): JsonObject {
        return session.backend.registerPlayer()
    }

    @Test
    fun typingANameListsThePlayersFound() {
        // The nickname comes from the backend's answer, so the test does not depend on a fixed
        // name.
        val nickname = register()["user"].asJsonObject["nickname"].asString
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CentralSearchActivity.start(host, 2)
        // The screen is built from the intent the host recorded, so it receives the same extras
        // start put in.
        val screen = Robolectric.buildActivity(CentralSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        screen.findViewById<EditText>(R.id.input_search_phase)!!.setText(nickname)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))  // the search waits for typing to pause
        // A lambda looks the list up on every call. Reading it once here would fail with !! if the
        // pager's page has not created its list yet.
        val page = { screen.findViewById<ViewPager>(R.id.viewPager)!!.findViewById<ListView>(R.id.list)!! }
        GuestSession.await { page().adapter.count > 0 }

        // A null convertView makes the adapter inflate a fresh row for position 0.
        val row = page().adapter.getView(0, null, page())
        assertEquals("@$nickname", row.findViewById<TextView>(R.id.nickname)!!.text.toString())
        // Only calls whose method starts with "search." are counted. A single setText of the whole
        // nickname must give exactly one request.
        assertEquals(listOf("search.global"), session.backend.receivedMethods().filter { it.startsWith("search.") })
    }

    @Test
    fun theFeedsSearchListsTheGamesFoundAndAnEmptiedQuerySendsNothing() {
        register()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CentralSearchActivity.start(host)
        val screen = Robolectric.buildActivity(CentralSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val input = screen.findViewById<EditText>(R.id.input_search_phase)!!
        val searches = { session.backend.receivedMethods().filter { it.startsWith("search.") } }

        input.setText("ti")
        // The text is cleared before the clock moves, so the pause ends with an empty query.
        input.setText("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The emptied query sends no search at all.
        assertEquals(emptyList<String>(), searches())

        input.setText("tile")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val games = screen.supportFragmentManager.fragments.filterIsInstance<SearchGamesFragment>().single().requireView().findViewById<ListView>(R.id.list)!!
        GuestSession.await { games.adapter.count > 0 }
        val row = games.adapter.getView(0, null, games)
        assertEquals("Tile Rush", row.findViewById<TextView>(R.id.text_name)!!.text.toString())
        // Still exactly one entry, so the cleared query sent nothing later, and "tile" sent one
        // request.
        assertEquals(listOf("search.global"), searches())
    }
}
