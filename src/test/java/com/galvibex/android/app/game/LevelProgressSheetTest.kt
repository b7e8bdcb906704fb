/*
 * Fills the static Level and Cover lists, builds the sheet for a profile at a given level and
 * experience, and reads its texts, progress bar and section visibility. sheetFor makes a fresh
 * host activity each time, shows the sheet with a LevelProgress parsed from the profile and the
 * next level's experience, and returns the sheet's root view. clear() empties both static lists
 * after each test, so no other test sees these levels or covers.
 */
package com.galvibex.android.app.game

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.model.Cover
import com.galvibex.android.app.model.LevelProgress
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.fragment.sheet.LevelProgressBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The level progress sheet (the profile's level, its experience, what the next level unlocks). */
@RunWith(RobolectricTestRunner::class)
class LevelProgressSheetTest {

    @After
    fun clear() {
        // Level and Cover keep their lists in static state that outlives a single test.
        Level.setLevels(null)
        Cover.setCovers(emptyList())
    }

    private fun sheetFor(level: Int, experience: Int, nextLevelExp: Int): View {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
        val profile = Profile().apply { setLevel(level); this.experience = experience }
        // The next level's experience reaches the sheet only through LevelProgress.parse.
        val sheet = LevelProgressBottomSheet.newInstance(profile, LevelProgress.parse(profile, nextLevelExp))
        sheet.show(host.supportFragmentManager, LevelProgressBottomSheet.TAG)
        host.supportFragmentManager.executePendingTransactions()
        return sheet.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theSheetShowsTheLevelAndWhatTheNextLevelUnlocks() {
        // Levels 1 to 5 start at 0, 200, 400, 600 and 800 experience; levels 1 to 4 are titled
        // Rookie and level 5 Gamer.
        Level.setLevels((1..5).map { n -> Level().apply { this.level = n; minExperience = (n - 1) * 200; title = if (n < 5) "Rookie" else "Gamer" } })
        // Only cover 7 exists, unlocked from level 4.
        Cover.setCovers(listOf(Cover().apply { id = 7; startLevel = 4; image = "" }))

        // Level 4 brings a cover.
        val cover = sheetFor(3, 500, 600)
        assertEquals("Level 3 · Rookie", cover.text(R.id.text_level))
        assertEquals("500/600", cover.text(R.id.text_experience))
        // 50 fits the way from level 3's minimum of 400 to 600: 100 of 200.
        assertEquals(50, cover.findViewById<ProgressBar>(R.id.progressBar)!!.progress)
        assertEquals(View.VISIBLE, cover.findViewById<View>(R.id.layout_cover)!!.visibility)
        // The cover is the one unlocked at the next level, 3 + 1 = 4.
        assertEquals("Unlocks at level 4", cover.text(R.id.text_unlock))
        assertEquals(View.GONE, cover.findViewById<View>(R.id.layout_trim)!!.visibility)

        // Level 5 brings a badge trim; level 5 is the highest, where only the experience shows.
        val trim = sheetFor(4, 700, 800)
        assertEquals(View.GONE, trim.findViewById<View>(R.id.layout_cover)!!.visibility)
        assertEquals(View.VISIBLE, trim.findViewById<View>(R.id.layout_trim)!!.visibility)
        // At level 5, with 0 as the next level's experience, the experience shows alone with no
        // target.
        assertEquals("900", sheetFor(5, 900, 0).text(R.id.text_experience))
    }
}
