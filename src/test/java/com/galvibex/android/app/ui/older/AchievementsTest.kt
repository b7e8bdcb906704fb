/*
 * Opens AchievementsActivity against a GuestSession, waits for a non-empty list, and lays the list
 * out by hand so its first child exists. Clicking that cell must start an intent that, fed to
 * AchievementActivity, shows the same title and the earned-owner text. Recreating that controller
 * must leave exactly one fragment still showing the title.
 */
package com.galvibex.android.app.ui.older

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.AchievementActivity
import com.galvibex.android.app.ui.activity.AchievementsActivity
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The achievements screen (achievement.getUserStatus from the stand-in) and one achievement's screen. */
@RunWith(RobolectricTestRunner::class)
class AchievementsTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun theUsersAchievementsShowAndOneOpensItsScreen() {
        val screen = Robolectric.buildActivity(AchievementsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)!!
        // The list fills asynchronously, and a missing adapter counts as empty.
        GuestSession.await { (list.adapter?.itemCount ?: 0) > 0 }
        // measure with 0 specs is unbounded; the 1000 by 1000 layout creates the child views so
        // getChildAt(0) is not null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val cell = list.getChildAt(0)
        assertEquals("Welcome aboard", cell.findViewById<TextView>(R.id.achievementTitle)!!.text.toString())

        cell.performClick()
        // The intent recorded from the click is replayed into a new controller, so the opened
        // screen gets whatever extras the cell passed.
        val controller = Robolectric.buildActivity(AchievementActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        val opened = controller.get()
        assertEquals("Welcome aboard", opened.findViewById<TextView>(R.id.achievementTitle)!!.text.toString())
        assertEquals("You earned this achievement", opened.findViewById<TextView>(R.id.achievementOwner)!!.text.toString())

        // recreated (as on a rotation), the restored page shows alone
        val recreated = controller.recreate().get()
        // Exactly one fragment shows the restored page was not added a second time on top of
        // itself.
        assertEquals(1, recreated.supportFragmentManager.fragments.size)
        assertEquals("Welcome aboard", recreated.findViewById<TextView>(R.id.achievementTitle)!!.text.toString())
    }
}
