/*
 * Renders SaveStreakDialog with Streak.testInstance in a launched ComponentActivity and records
 * each callback into a list. The test clicks the keep button and then the lose button, finding
 * each by its string resource in upper case. It expects the keep button to report keepStreak and
 * the lose button to report closed, in that order, with openHowStreakWorks never called.
 */
package com.galvibex.android.feature.daily_checkin

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.streak.SaveStreakDialog
import com.galvibex.android.app.model.Streak
import com.galvibex.android.feature.daily_checkin.ui.streak.SaveStreakDialogCallback
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The save-streak dialog the game shows when a gameplay would break the streak. */
@RunWith(RobolectricTestRunner::class)
class SaveStreakDialogTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun keepingAndLosingTheStreakReachTheGame() {
        val app = RuntimeEnvironment.getApplication()
        // Registers ComponentActivity so ActivityScenario can launch it under Robolectric.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        // Records callback names in call order, so the assertion checks both which callbacks ran
        // and their order.
        val told = mutableListOf<String>()
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                SaveStreakDialog(Streak.testInstance, object : SaveStreakDialogCallback {
                    override fun closed() { told += "closed" }
                    override fun keepStreak() { told += "keep" }
                    override fun openHowStreakWorks() { told += "how" }
                })
            }
        }
        // The lookup is upper-cased, so it only finds the button if the dialog shows its label in
        // upper case.
        compose.onNodeWithText(app.getString(R.string.text_keep_streak).uppercase()).performClick()
        compose.onNodeWithText(app.getString(R.string.button_lose_streak).uppercase()).performClick()
        // "how" is absent, so neither button opened the explanation.
        assertEquals(listOf("keep", "closed"), told)
    }
}
