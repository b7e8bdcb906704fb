/*
 * Exercises BattlesRecyclerActivity for the user's own battles against a signed-in backend stub,
 * whose battle handler is filled directly through create. Each test starts the screen through its
 * start helper, rebuilds it from the captured intent and waits on the main looper for rows. The
 * tests then check row order and the game launch, paging by scrolling to the last loaded row, or
 * that a row's countdown ticks while the screen is alive and stops once the screen is destroyed.
 */
package com.galvibex.android.app.ui.battles

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.stub.BattleMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.BattlesRecyclerActivity
import com.galvibex.android.app.ui.activity.GameActivity
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant

/** A list of battles of one kind (battle.getAvailable on the backend stand-in), paged on as it is scrolled to its end; a running battle opens its game. */
@RunWith(RobolectricTestRunner::class)
class BattlesRecyclerTest {

    private val session = SignedInBackend()

    @After
    fun stop() {
        session.stop()
    }

    /**
     * Creates a battle in the stub as the signed-in user and returns its id as a string, the form
     * in which the game launch extra is compared.
     */
    private fun create(json: String) = session.backend.feature(BattleMethods::class.java)
        .handle("battle.create", JsonParser.parseString(json).asJsonObject, session.userId, session.backend)["battle"].asJsonObject["id"].asString

    @Test
    fun yourBattlesShowTheEndedOnesToClaimFirstAndARunningOneOpensItsGame() {
        // An end time in the past makes this battle an ended one, which the list shows first with
        // its claim layout.
        create("""{"name":"Old cup","gameId":1,"endTime":"2020-01-01T00:00:00Z"}""")
        val cup = create("""{"name":"Cup","gameId":1}""")

        BattlesRecyclerActivity.start(RuntimeEnvironment.getApplication(), BattlesRecyclerActivity.BattlesType.YOUR_BATTLES)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(BattlesRecyclerActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        session.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter!!
        // Binds each position into a fresh holder created with view type 0, so every row can be
        // inspected without laying out the list.
        val rows = (0 until adapter.itemCount).map { adapter.createViewHolder(list, 0).also { h -> adapter.bindViewHolder(h, it) }.itemView }
        assertEquals(2, rows.size)
        // startsWith, because the claim row's text has more after the name.
        assertTrue(rows[0].findViewById<TextView>(R.id.text_battle_name_claim)!!.text.startsWith("Old cup"))
        assertEquals("Cup", rows[1].findViewById<TextView>(R.id.text_name)!!.text.toString())

        rows[1].performClick()
        val game = shadowOf(activity).nextStartedActivity
        assertEquals(GameActivity::class.java.name, game.component!!.className)
        // The game screen is opened with the running battle's id as returned by create.
        assertEquals(cup, game.getStringExtra("extra_battle_id"))
    }

    @Test
    fun scrollingToTheEndOfTheListLoadsEachFurtherPage() {
        // 25 battles at the page size seen below, 10, give three pages with a short last one: 10,
        // then 20, then 25 rows.
        repeat(25) { create("""{"name":"Cup $it","gameId":1}""") }

        BattlesRecyclerActivity.start(RuntimeEnvironment.getApplication(), BattlesRecyclerActivity.BattlesType.YOUR_BATTLES)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(BattlesRecyclerActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        session.awaitMain { (list.adapter?.itemCount ?: 0) == 10 }
        // Each pass scrolls to the last loaded row and waits for the next total, 10 to 20, then 20
        // to 25.
        for (items in listOf(20, 25)) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            val deadline = System.currentTimeMillis() + 10_000
            // The same polling as elsewhere, here advancing the looper 100 ms per step, for up to
            // 10 seconds.
            while (list.adapter!!.itemCount < items && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            assertEquals(items, list.adapter!!.itemCount)
        }
    }

    @Test
    fun aRowsCountdownStopsWhenTheScreenCloses() {
        // An end time ten minutes ahead gives the row a running countdown.
        create("""{"name":"Cup","gameId":1,"endTime":"${Instant.now().plus(Duration.ofMinutes(10))}"}""")

        BattlesRecyclerActivity.start(RuntimeEnvironment.getApplication(), BattlesRecyclerActivity.BattlesType.YOUR_BATTLES)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(BattlesRecyclerActivity::class.java, intent).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.list)!!
        session.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        // Measured and laid out at 1080 by 1920 so the list has attached children for getChildAt
        // to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val time = list.getChildAt(0).findViewById<TextView>(R.id.text_time_to_end)!!
        val shown = time.text.toString()
        // Three seconds of looper time is long enough for the countdown text to change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(time.text.toString() != shown)

        // Takes the screen through pause, stop and destroy; the countdown must stop with it.
        screen.pause().stop().destroy()
        val left = time.text.toString()
        // Three more seconds must leave the text unchanged, so no tick is still scheduled after
        // destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(left, time.text.toString())
    }
}
