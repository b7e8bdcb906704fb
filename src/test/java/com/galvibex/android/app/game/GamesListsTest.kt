/*
 * Runs the older genre list and latest games screens against the backend from LegacyRestTest,
 * which init seeds with a login and three games. Each test builds an activity, waits until its
 * list is visible, then flattens the list's rows into cells and reads each cell's game name. A tap
 * on a cell is checked either by the intent it started or by asking the backend's get-game handler
 * for the game afterwards.
 */
package com.galvibex.android.app.game

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.ui.activity.GameActivity
import com.galvibex.android.app.ui.activity.GamesActivity
import com.galvibex.android.app.ui.activity.LatestGamesActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older games lists (a genre's games, the latest games) against the old REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class GamesListsTest : LegacyRestTest() {

    init {
        // Android starts the providers the manifest declares with the app (Facebook's starts its SDK); Robolectric doesn't
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        // A login goes to the backend before any screen is built.
        backend.handle("login", """{"email":"ann@x.io","password":"pw","nickname":"ann"}""")
        // Games 2 and 4 share genre 5, game 3 is in genre 6, and game 4 has an empty package.
        for (g in listOf("""{"id":2,"name":"Cubes","package":"p2","gamepad_id":37,"genres":[{"id":5,"name":"Puzzle"}]}""",
            """{"id":3,"name":"Rally","package":"p3","gamepad_id":37,"genres":[{"id":6,"name":"Racing"}]}""",
            """{"id":4,"name":"Blocks","package":"","gamepad_id":37,"genres":[{"id":5,"name":"Puzzle"}]}""")) {
            backend.addGame(JsonParser.parseString(g).asJsonObject)
        }
    }

    /**
     * Each list child is a row whose children are game cells, returned row by row; only what the
     * 1080x1920 layout places as children is included.
     */
    private fun cells(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).flatMap { r -> (list.getChildAt(r) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) } } }
    }

    /**
     * Fails with a NullPointerException for a cell without a text_game_name view.
     */
    private fun name(cell: View) = cell.findViewById<TextView>(R.id.text_game_name)!!.text.toString()

    @Test
    fun aGenreListsItsGamesAndATapOpensTheGame() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GamesActivity::class.java)
            .putExtra("extra_genre_id", 5).putExtra("extra_genre_game", "Puzzle")
        val activity = Robolectric.buildActivity(GamesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        GuestSession.await { list.visibility == View.VISIBLE }
        val cells = cells(list)
        // Only genre 5's games are listed, Cubes (id 2) then Blocks (id 4); Rally is in genre 6.
        assertEquals(listOf("Cubes", "Blocks"), cells.map(::name))

        cells[0].findViewById<View>(R.id.image_game)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GameActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getParcelableExtra<Game>(GameActivity.EXTRA_GAME)!!.id)

        // A game without a package can't be played: nothing opens.
        cells[1].findViewById<View>(R.id.image_game)!!.performClick()
        // nextStartedActivity removes the intent it returns, so the earlier start is not seen
        // again and null means the second tap opened nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theLatestGamesComeNewestFirstAndAHeartFavoursTheGame() {
        val activity = Robolectric.buildActivity(LatestGamesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        GuestSession.await { list.visibility == View.VISIBLE }
        val cells = cells(list)
        // The reverse of the order the games were added (4, 3, 2).
        assertEquals(listOf("Blocks", "Rally", "Cubes"), cells.map(::name))

        // The second cell is Rally, game 3.
        cells[1].findViewById<View>(R.id.btn_favour)!!.performClick()
        // The favour is sent asynchronously, so the test waits until the backend reports the game
        // as favoured.
        GuestSession.await { backend.handle("get-game", """{"id":3}""")!!.contains("\"is_favourite\":true") }
        // One favourite, from this tap.
        assertTrue(backend.handle("get-game", """{"id":3}""")!!.contains("\"favourites\":1"))
    }
}
