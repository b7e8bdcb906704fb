/*
 * Shows StreakLossBottomSheetFragment in Robolectric activities with a callback that appends the
 * user's choice to a list. choose() opens the sheet, waits for a button and clicks it through its
 * semantics action, then returns what was recorded. The rotation test recreates the activity and
 * expects the sheet to show again with no choice recorded.
 */
package com.galvibex.android.feature.daily_checkin

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.model.Streak
import com.galvibex.android.app.ui.bottom_sheet.StreakLossBottomSheetFragment
import com.galvibex.android.feature.GuestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The streak-loss sheet as the game shows it: the user's choice reaches the caller once. */
@RunWith(RobolectricTestRunner::class)
class StreakLossTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit makes a new instance for each test, so the list starts empty in every test.
     */
    private val chosen = mutableListOf<String>()

    private fun show(activity: FragmentActivity) = StreakLossBottomSheetFragment.show(activity, object : StreakLossBottomSheetFragment.Callback {
        override fun onKeepStreak() { chosen += "keep" }
        override fun onDismiss() { chosen += "dismiss" }
    }, Streak.testInstance)

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun choose(button: String): List<String> {
        show(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        GuestSession.await { shows(button) }
        // The label can sit on the clickable node itself or inside it, so both cases match. The
        // first match is clicked through its OnClick semantics action.
        compose.onAllNodes(hasClickAction() and (hasText(button) or hasAnyDescendant(hasText(button))))[0]
            .performSemanticsAction(SemanticsActions.OnClick)
        // The callback can arrive after the click returns, so the list is read only once it has an
        // entry.
        GuestSession.await { chosen.isNotEmpty() }
        return chosen
    }

    @Test
    fun keepingTheStreakTellsTheCallerToKeepIt() = assertEquals(listOf("keep"), choose("KEEP STREAK"))

    @Test
    fun losingTheStreakOnlyDismisses() = assertEquals(listOf("dismiss"), choose("LOSE IT"))

    @Test
    fun aRotationKeepsTheSheetWithItsStreakAndChoosesNothing() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        show(screen.get())
        GuestSession.await { shows("KEEP STREAK") }
        // Recreating the activity must bring the sheet back without calling either callback.
        screen.recreate()
        GuestSession.await { shows("KEEP STREAK") }
        assertTrue(shows("KEEP STREAK"))
        assertEquals(emptyList<String>(), chosen)
        // Drives the activity through pause, stop and destroy so it does not outlive the test.
        screen.pause().stop().destroy()
    }
}
