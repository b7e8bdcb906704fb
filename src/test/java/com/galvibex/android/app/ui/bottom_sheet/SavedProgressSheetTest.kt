/*
 * Shows the saved-progress host fragment on a bare activity and counts how often its load callback
 * runs. It checks the explanatory text, clicks the load button, and expects one load and the host
 * fragment removed from the manager.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The saved-progress sheet: it tells that the progress will be loaded; its load button loads it and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
class SavedProgressSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theLoadButtonLoadsTheProgressAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var loads = 0
        SavedProgressSheetHostFragment.show(activity.supportFragmentManager) { loads++ }
        // The looper is idled first so the fragment attaches and sets its Compose content. Compose
        // is then idled so the text exists before it is queried.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        assertTrue(compose.onAllNodes(hasText("Your previous progress will be loaded")).fetchSemanticsNodes().isNotEmpty())

        compose.onNode(hasText("Load saved progress")).performClick()
        compose.waitForIdle()
        // Compose settles the click, and the looper then runs the dismissal transaction, so the
        // fragment count below is final.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, loads)
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<SavedProgressSheetHostFragment>().size)
    }
}
