/*
 * Launches a bare FragmentActivity through ActivityScenario, shows the level chest sheet from it,
 * and checks the sheet's Compose content through an empty compose rule. The rule starts no
 * activity of its own, so it reads whatever the scenario is running. The sheet is found by its tag
 * in the activity's fragment manager, and each test closes its scenario at the end.
 */
package com.galvibex.android.app.game

import android.content.ComponentName
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.bottom_sheet.LevelChestBottomSheetFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The level chest sheet: how many levels are left to open the chest, and its okay button closes it. */
@RunWith(RobolectricTestRunner::class)
class LevelChestSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun sheetTellsTheLevelsLeftAndOkayClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        val scenario = launchHost()
        // Mission 4 of the path, a chest every 3 missions, 1 of them done: 4 + 3 - 1 - 1 = 5 to go.
        scenario.onActivity { LevelChestBottomSheetFragment.show(it, 4, 3, 1) }
        compose.onNodeWithText(app.getString(R.string.text_level_chest)).assertExists()
        // The node's text must equal " 5 " exactly, spaces included; "5" on its own would not
        // match.
        compose.onNodeWithText(" 5 ").assertExists()
        // The sheet is added under its class name as its tag.
        scenario.onActivity { assertNotNull(it.supportFragmentManager.findFragmentByTag("LevelChestBottomSheetFragment")) }

        // The okay button's label is the upper-cased text_okay string.
        compose.onNodeWithText(app.getString(R.string.text_okay).uppercase()).performClick()
        // Waiting for idle lets the dismissal finish before the fragment lookup.
        compose.waitForIdle()
        scenario.onActivity { assertNull(it.supportFragmentManager.findFragmentByTag("LevelChestBottomSheetFragment")) }
        scenario.close()
    }

    @Test
    fun aRecreatedSheetStillTellsTheLevelsLeft() {
        val scenario = launchHost()
        scenario.onActivity { LevelChestBottomSheetFragment.show(it, 4, 3, 1) }
        compose.onNodeWithText(" 5 ").assertExists()

        // A rotation rebuilds the activity and the sheet from the saved state.
        scenario.recreate()
        // The recreated sheet shows the same count without show being called again, so the counts
        // come back from its saved state.
        compose.onNodeWithText(" 5 ").assertExists()
        scenario.close()
    }

    private fun launchHost(): ActivityScenario<FragmentActivity> {
        val app = RuntimeEnvironment.getApplication()
        // ActivityScenario can only launch an activity the package manager resolves, and
        // FragmentActivity is not declared for the app, so it is added here.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        return ActivityScenario.launch(FragmentActivity::class.java)
    }
}
