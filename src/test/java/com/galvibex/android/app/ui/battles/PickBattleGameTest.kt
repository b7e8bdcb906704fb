/*
 * Shows PickBattleGameBottomSheet on a themed AppCompat host against a signed-in backend stub. The
 * test object is registered on the default EventBus to catch GameSelectedEvent. After the list
 * fills, a search is typed and given looper time, the narrowed list is awaited, and clicking the
 * second row must post the picked game. stop unregisters from the bus before the session stops.
 */
package com.galvibex.android.app.ui.battles

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.event.game.GameSelectedEvent
import com.galvibex.android.app.ui.fragment.sheet.PickBattleGameBottomSheet
import com.galvibex.android.feature.SignedInBackend
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The battle game picker (game.search on the backend stand-in): a search narrows the games, a pick is posted. */
@RunWith(RobolectricTestRunner::class)
class PickBattleGameTest {

    private val session = SignedInBackend()
    /**
     * Stays null until a pick is posted; the bus's default mode calls onPicked on the posting
     * thread.
     */
    private var picked: GameSelectedEvent? = null

    @Subscribe
    fun onPicked(event: GameSelectedEvent) {
        picked = event
    }

    @After
    fun stop() {
        // Unregistered so the default bus, which outlives the test, keeps no reference to it.
        EventBus.getDefault().unregister(this)
        session.stop()
    }

    @Test
    fun aSearchNarrowsTheGamesAndThePickedOneIsPosted() {
        EventBus.getDefault().register(this)
        // The theme is set before setup, so the sheet's views inflate with the app's style.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // The sheet is created with false as its argument and shown through the host's support
        // fragment manager.
        val sheet = PickBattleGameBottomSheet.newInstance(false)
        sheet.show(host.supportFragmentManager, PickBattleGameBottomSheet.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        // the random pick first, then the games
        session.awaitMain { (list.adapter?.itemCount ?: 0) > 1 }
        // 9 rows: the random-pick row and 8 games from the stub.
        assertEquals(9, list.adapter!!.itemCount)

        view.findViewById<View>(R.id.btn_search_game)!!.performClick()
        view.findViewById<EditText>(R.id.input_search)!!.setText("snake")
        // 600 ms of looper time lets any delayed search work posted while typing run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Two rows remain: the random-pick row and the one match.
        session.awaitMain { list.adapter!!.itemCount == 2 }
        val adapter = list.adapter!!
        // Position 1 is bound with its own view type, because it is a game row and not the
        // random-pick row at position 0.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }.itemView
        assertEquals("Snake Run", row.findViewById<TextView>(R.id.name)!!.text.toString())
        row.performClick()
        // The click posts on the bus synchronously, so picked is already set.
        assertEquals("Snake Run", picked!!.game.name)
    }
}
