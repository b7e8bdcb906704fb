/*
 * Opens the trending games sheet in a bare activity against a signed-in backend session, checks
 * what it lists and that a tap opens the game. The carousel passed in holds one game; the test
 * waits for the list to fill, confirms the backend was asked for game.getAll, then lays the list
 * out so its rows exist as children.
 */
package com.galvibex.android.app.game

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.GameActivity
import com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed's "see all" games sheet: the carousel's games, then the backend's (game.getAll) without repeats. */
@RunWith(RobolectricTestRunner::class)
class GamesCategorySheetTest {

    private val session = SignedInBackend()

    @After
    fun stop() = session.stop()

    @Test
    fun theTrendingSheetListsTheGamesOnceAndATapPlaysOne() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before the sheet is shown, so the sheet's views are inflated with
        // AppTheme.
        host.setTheme(R.style.AppTheme)
        val carousel = arrayListOf(NewGame(Game().apply { id = 1; name = "Bubble Pop" }))
        val sheet = GamesCategoryBottomSheet.newInstance(GamesCategoryBottomSheet.GameListType.TRENDING_GAMES, carousel,
            ScreenName("games list", GamesCategoryBottomSheet.getTrackingName(GamesCategoryBottomSheet.GameListType.TRENDING_GAMES), "open from feed see all"))
        sheet.show(host.supportFragmentManager, GamesCategoryBottomSheet.TAG)
        host.supportFragmentManager.executePendingTransactions()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // 8 items means the carousel game plus the backend's games, each once; the test waits
        // until they have all arrived.
        session.awaitMain { list.adapter!!.itemCount == 8 }
        assertEquals(true, session.backend.receivedMethods().contains("game.getAll"))
        // Robolectric lays nothing out on its own; without this, getChildAt returns no rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The carousel's game comes first.
        assertEquals("Bubble Pop", list.getChildAt(0).findViewById<TextView>(R.id.game_name)!!.text.toString())

        // The second row is the first game from the backend.
        list.getChildAt(1).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(GameActivity::class.java.name, started.component!!.className)
        assertEquals("Tile Rush", started.getParcelableExtra<Game>(GameActivity.EXTRA_GAME)!!.name)
    }
}
