package com.galvibex.android.feature.postgame

import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.bottom_sheet.StreakBottomSheetFragment
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The daily check-in sheet a finished game opens: it shows the cycle's days, and today's claim pays. */
@RunWith(RobolectricTestRunner::class)
class StreakSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theSheetShowsTheDaysAndTodaysClaimPays() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        StreakBottomSheetFragment.show(activity)
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<StreakBottomSheetFragment>().firstOrNull()
        server.awaitMain { sheet()?.binding?.contentView?.visibility == View.VISIBLE && shows("Day 7") }
        val sheet = sheet()!!
        assertTrue(shows("Day 1"))
        assertEquals(View.VISIBLE, sheet.binding.getTodaysRewardButton.visibility)

        sheet.binding.getTodaysRewardButton.performClick()
        server.awaitMain { !sheet.isAdded }
        assertEquals(10L, server.balance("TICKET"))
    }
}
