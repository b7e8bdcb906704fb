/*
 * Checks that the missions bottom sheet fills its list, and that tapping a quest card starts Home
 * on that quest's game and dismisses the sheet. The sheet is shown on a bare FragmentActivity
 * while a guest session backs it. The test waits until the adapter has items, then builds and
 * binds a row view for every position itself instead of laying out the list. It reads the quest,
 * game and result texts off those rows, then clicks the second row's card and inspects the intent
 * Robolectric recorded.
 */
package com.galvibex.android.app.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.MissionsBottomSheetFragment
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The missions sheet: the quest slots of the current set with their goals and rewards; a tapped quest opens Home on its game. */
@RunWith(RobolectricTestRunner::class)
class MissionsSheetTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun theSheetListsTheQuestSlotsAndATappedQuestOpensItsGame() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = MissionsBottomSheetFragment.newInstance()
        sheet.show(activity.supportFragmentManager, sheet.tag)
        // Looks the list up again on each call because sheet.view stays null until the dialog has
        // created its view, which happens after show returns.
        fun list() = sheet.view?.findViewById<RecyclerView>(R.id.recyclerView)
        // Polls until the adapter reports at least one item; a missing view or adapter counts as
        // zero.
        GuestSession.await { (list()?.adapter?.itemCount ?: 0) > 0 }

        val adapter = list()!!.adapter as ViewTypeAdapter
        // One bound row view per adapter position, made by calling createViewHolder and
        // onBindViewHolder directly, so rows exist although the RecyclerView is never measured or
        // laid out.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list()!!, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView
        }
        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
        // The extra quest stays out of the slots until it is unlocked.
        assertEquals(listOf("Score 500 points", "Survive 60 seconds", "Score 2000 points in total"), rows.map { it.text(R.id.questName) })
        assertEquals(listOf("Bubble Pop", "Tile Rush", "Word Hunt"), rows.map { it.text(R.id.gameName) })
        assertEquals(listOf("10", "15", "0"), rows.map { it.text(R.id.questResult) })
        // The set reward is read from the sheet's own view, outside the list rows.
        assertEquals("Complete all missions: 50 tickets", sheet.requireView().text(R.id.setReward))

        rows[1].findViewById<View>(R.id.card)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertEquals("Tile Rush", started.getParcelableExtra<NewGame>(HomeActivity.EXTRA_GAME)!!.name)
        // Passes if the sheet is being removed, has no dialog, or has a hidden dialog; any of
        // these shows the tap dismissed it.
        assertTrue(sheet.isRemoving || sheet.dialog == null || !sheet.dialog!!.isShowing)
    }
}
