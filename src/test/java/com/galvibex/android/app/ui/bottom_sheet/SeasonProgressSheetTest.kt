package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The season sheet: the running season from the backend; a reached level's free reward is claimed. */
@RunWith(RobolectricTestRunner::class)
class SeasonProgressSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun aReachedLevelsRewardIsClaimed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SeasonProgressBottomSheetFragment.show(activity)
        server.awaitMain { compose.onAllNodesWithText("Season 1").fetchSemanticsNodes().isNotEmpty() }

        // The stand-in's season has 25 stars; the sheet scrolls to the current level, the second
        // (20 stars, 20 tickets), whose reward is claimed.
        compose.onAllNodesWithText("Claim")[0].performClick()
        server.awaitMain { server.balance("TICKET") > 0L }
        assertEquals(20L, server.balance("TICKET"))
    }
}
