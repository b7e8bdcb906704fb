/*
 * Checks that a game's rankings screen, opened through GameRankingsActivity.start, shows three
 * tabs in a fixed order and opens on the middle one.
 */
package com.galvibex.android.app.game

import com.galvibex.android.app.R
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.ui.activity.GameRankingsActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameRankingsScreenTest {

    @Test
    fun aGamesRankingsOpenOnTheGlobalPageBesideTiersAndFollowing() {
        val app = RuntimeEnvironment.getApplication()
        GameRankingsActivity.start(app, Game().apply { id = 7; name = "Stack" })
        // start only asks the application to launch the screen, and Robolectric records that
        // intent instead of running it, so it is read back here to build the activity with the
        // game inside it.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(GameRankingsActivity::class.java, intent).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.layout_tabs)!!
        assertEquals(listOf("Tiers", "All", "Following"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Position 1 is "All" in the order checked above, so the screen does not open on its first
        // tab.
        assertEquals(1, tabs.selectedTabPosition)
    }
}
