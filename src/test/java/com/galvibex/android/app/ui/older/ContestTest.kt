/*
 * Checks the contest screens with a guest session. The current contest's prize and participant
 * count load into ContestActivity, and its rules button starts an intent whose data is checked.
 * ManualContestActivity tells a user with no tickets how many tickets entry takes.
 * Contest.lastContest is static and is cleared after each test, so a contest loaded by one screen
 * does not carry over to the next.
 */
package com.galvibex.android.app.ui.older

import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Contest
import com.galvibex.android.app.ui.activity.ContestActivity
import com.galvibex.android.app.ui.activity.ManualContestActivity
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contest screens: the current contest from contest.getCurrent, its rules (the rules page's address), the manual contest's entry. */
@RunWith(RobolectricTestRunner::class)
class ContestTest {

    /**
     * Backs the screens' backend calls; it is closed after the static contest is cleared.
     */
    private val session = GuestSession()

    @After
    fun close() {
        Contest.lastContest = null
        session.close()
    }

    @Test
    fun theCurrentContestShowsAndItsRulesOpen() {
        val screen = Robolectric.buildActivity(ContestActivity::class.java).setup().get()
        val prize = screen.findViewById<TextView>(R.id.prize)!!
        // The prize text starts empty and fills in once the contest has loaded, which is what the
        // wait relies on.
        GuestSession.await { prize.text.isNotEmpty() }
        assertEquals("Win $100", prize.text.toString())
        assertEquals("0 players take part", screen.findViewById<TextView>(R.id.participants)!!.text.toString())

        screen.findViewById<TextView>(R.id.rulesButton)!!.performClick()
        // Checks the data string of the intent the rules click started; nothing is actually
        // opened.
        assertEquals("https://prizes.contests.example/contest-rules?plain=true", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun aUserWithoutTicketsIsToldWhatTheManualContestTakes() {
        val screen = Robolectric.buildActivity(ManualContestActivity::class.java).setup().get()
        val entry = screen.findViewById<TextView>(R.id.entry)!!
        // Uses the same empty-until-loaded wait as the prize.
        GuestSession.await { entry.text.isNotEmpty() }
        assertEquals("Collect 500 tickets to enter the contest.", entry.text.toString())
    }
}
