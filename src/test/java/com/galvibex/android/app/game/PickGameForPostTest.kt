/*
 * Shows PickGameForPostBottomSheet over a bare AppCompatActivity, with two games added to the
 * LegacyRestTest backend, and reads the names in the sheet's RecyclerView rows. One test listens
 * for the pick through a GameSelectListener; the other opens the search and types a query. Each
 * test waits with GuestSession.await until the adapter holds the expected count before it lays out
 * and reads the rows.
 */
package com.galvibex.android.app.game

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.helper.listener.GameSelectListener
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.ui.fragment.sheet.PickGameForPostBottomSheet
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The post's game picker: the trending games, a pick handed to the post. */
@RunWith(RobolectricTestRunner::class)
class PickGameForPostTest : LegacyRestTest() {

    /**
     * Lays the list out at 1080x1920 so its rows are bound as child views, then reads each row's
     * name in child order; zero measure specs count as unspecified.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name)!!.text.toString() }
    }

    @Test
    fun thePickerListsTheGamesAndHandsThePickOn() {
        for (g in listOf("""{"name":"Cubes","package":"p"}""", """{"name":"Rally","package":"p"}""")) backend.addGame(JsonParser.parseString(g).asJsonObject)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app theme is set on the host before the sheet is shown, so it is in place when the
        // sheet's views are inflated.
        host.setTheme(R.style.AppTheme)
        var picked: Game? = null
        val sheet = PickGameForPostBottomSheet.newInstance()
        sheet.show(host.supportFragmentManager, "pick")
        // Runs the show transaction at once, so requireView returns the sheet's view on the next
        // lines.
        host.supportFragmentManager.executePendingTransactions()
        // The listener is set while the sheet is already showing; a null item leaves picked unset,
        // so the later !! fails if the click hands on no game.
        sheet.setGameSelectListener(object : GameSelectListener<Game> {
            override fun onGameSelected(item: Game?, position: Int) {
                if (item != null) picked = item
            }
        })
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        GuestSession.await { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Cubes", "Rally"), names(list))

        // Clicking the second row must hand on the game at that position.
        list.getChildAt(1).performClick()
        assertEquals("Rally", picked!!.name)
    }

    @Test
    fun aSearchListsOnlyTheGamesFound() {
        for (g in listOf("""{"name":"Cubes","package":"p"}""", """{"name":"Rally","package":"p"}""")) backend.addGame(JsonParser.parseString(g).asJsonObject)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val sheet = PickGameForPostBottomSheet.newInstance()
        sheet.show(host.supportFragmentManager, "pick")
        host.supportFragmentManager.executePendingTransactions()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        GuestSession.await { list.adapter!!.itemCount == 2 }

        // Opens the search, then types a partial, lowercase query.
        sheet.requireView().findViewById<View>(R.id.btn_search_game)!!.performClick()
        sheet.requireView().findViewById<EditText>(R.id.input_search)!!.setText("ral")
        // Moves the main looper's clock 600 ms ahead, so a search that waits on the clock can run;
        // the wait then lasts until the count is no longer 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        GuestSession.await { list.adapter!!.itemCount != 2 }
        // Only the game whose name contains the query remains.
        assertEquals(listOf("Rally"), names(list))
    }
}
