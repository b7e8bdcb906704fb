/*
 * Shows the rating bottom sheet on a bare FragmentActivity, taps the 3/5 choice through the
 * Compose test rule, and drives both the Android main looper and the Compose clock forward. The
 * callback collects picked values into a list. The test checks that nothing was reported right
 * after the tap, that exactly one 3 was reported once time had passed, and that the fragment is
 * gone afterwards.
 */
package com.galvibex.android.app.ui.rating

import android.content.ComponentName
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.ui.bottom_sheet.RatingBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The rating sheet as Home shows it: five choices; a tap reports its value a second later and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
class RatingSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTappedRatingIsReportedAfterTheHighlightAndTheSheetCloses() {
        val app = RuntimeEnvironment.getApplication()
        // Registers FragmentActivity with the package manager so ActivityScenario can launch it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        val picked = mutableListOf<Int>()
        lateinit var activity: FragmentActivity
        ActivityScenario.launch(FragmentActivity::class.java).onActivity {
            activity = it
            RatingBottomSheetFragment.show(it) { rating -> picked += rating }
        }
        compose.waitForIdle()
        compose.onNodeWithText("3/5").performClick()
        compose.waitForIdle()
        // Still empty right after the tap, which shows the value is held back rather than reported
        // on click.
        assertEquals(emptyList<Int>(), picked)
        compose.mainClock.advanceTimeBy(1_100)
        // Ten steps of 100 ms move the main looper and the Compose clock together, one second in
        // all, so work posted on either side, the close included, gets to run.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.mainClock.advanceTimeBy(100) }
        assertEquals(listOf(3), picked)
        assertTrue(activity.supportFragmentManager.fragments.none { it is RatingBottomSheetFragment })
    }
}
