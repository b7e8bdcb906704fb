/*
 * Shows StreakBottomSheetFragment in a plain activity and in HomeActivity, and drives
 * StreakViewModel directly with a canned claim reply. Compose content inside the sheet is found
 * through the empty compose rule. The Home test pauses the frame clock while it runs and restores
 * it in finally. Between the two claims on Home, the backend property is pointed away from the
 * backend and back again, so the first claim fails and the second one pays.
 */
package com.galvibex.android.feature.postgame

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.StreakBottomSheetFragment
import com.galvibex.android.app.ui.fragment.settle
import com.galvibex.android.app.viewModel.StreakApiCallback
import com.galvibex.android.app.viewModel.StreakViewModel
import com.galvibex.android.core.model.DailyCheckinDay
import com.galvibex.android.core.model.ShopItemContent
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/** The daily check-in sheet a finished game opens: it shows the cycle's days, and today's claim pays. */
@RunWith(RobolectricTestRunner::class)
class StreakSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    /**
     * Returns a Boolean instead of asserting, so it can serve as a wait condition, and any number
     * of matches counts as shown.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theSheetShowsTheDaysAndTodaysClaimPays() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        StreakBottomSheetFragment.show(activity)
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<StreakBottomSheetFragment>().firstOrNull()
        // Waiting for Day 7 as well as for the visible content means that all seven days have been
        // rendered.
        server.awaitMain { sheet()?.binding?.contentView?.visibility == View.VISIBLE && shows("Day 7") }
        val sheet = sheet()!!
        assertTrue(shows("Day 1"))
        assertEquals(View.VISIBLE, sheet.binding.getTodaysRewardButton.visibility)

        sheet.binding.getTodaysRewardButton.performClick()
        // The sheet is no longer added once the claim has paid and closed it.
        server.awaitMain { !sheet.isAdded }
        assertEquals(10L, server.balance("TICKET"))
    }

    @Test
    fun aClaimIsForTheStreaksDayOfTheCycle() {
        val model = StreakViewModel()
        // Seven days with empty contents make a seven-day cycle, and this test makes no backend
        // call.
        model.days = ArrayList((1..7).map { DailyCheckinDay(it, ShopItemContent(null, null), ShopItemContent(null, null)) })
        // A claim reply with no rewards, passed to the callback as if the request had returned it.
        val claim = Gson().fromJson("""{"jsonrpc":"2.0","id":"dailyCheckin.claim","result":{"rewards":[]}}""", JsonObject::class.java)
        // a first claim, before any streak
        model.streak = 0
        StreakApiCallback(model).onNext(arrayListOf(claim))
        assertEquals(1, model.currentDay?.id)
        // the second day of the second cycle
        model.claimedToday = false
        model.streak = 9
        // The claimed flag is cleared above because the same model already took the first claim. A
        // streak of 9 falls in the second seven-day cycle, and the claim is expected on the day
        // with id 2.
        StreakApiCallback(model).onNext(arrayListOf(claim))
        assertEquals(2, model.currentDay?.id)
    }

    @Test
    fun onHomeAFailedClaimShowsTheNetworkErrorAndAClaimShowsItsReward() {
        // The current paused state is kept so that finally can restore it for later tests.
        val framesPaused = ShadowChoreographer.isPaused()
        // Home's loading views animate for ever: a running frame clock would never let the looper idle.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val home = controller.get()
            // As Home's lucky-game streak and the post-game sheets open it.
            StreakBottomSheetFragment.show(home)
            fun sheet() = home.supportFragmentManager.fragments.filterIsInstance<StreakBottomSheetFragment>().firstOrNull()
            // settle serves as the wait here, as awaitMain does elsewhere.
            settle { sheet()?.binding?.contentView?.visibility == View.VISIBLE }
            val button = sheet()!!.binding.getTodaysRewardButton

            // The backend can't be reached: the app's network error, and today's claim stays.
            System.setProperty(Endpoints.BACKEND_PROPERTY, "http://127.0.0.1:1/")
            button.performClick()
            val networkError = home.getString(R.string.msg_network_error)
            settle { ShadowToast.getTextOfLatestToast() == networkError }
            assertEquals(networkError, ShadowToast.getTextOfLatestToast())
            // The button stays visible and the balance stays at 0, so the failed claim changed
            // nothing.
            assertEquals(View.VISIBLE, button.visibility)
            assertEquals(0L, server.balance("TICKET"))

            // Reached again: the claim pays and Home shows the reward in its claim dialog.
            System.setProperty(Endpoints.BACKEND_PROPERTY, server.backend.url())
            button.performClick()
            // On success, Home adds ClaimRewardDialogFragment under its tag to show the reward.
            settle { home.supportFragmentManager.findFragmentByTag(ClaimRewardDialogFragment.TAG) != null }
            assertTrue(home.supportFragmentManager.findFragmentByTag(ClaimRewardDialogFragment.TAG)!!.isAdded)
            assertEquals(10L, server.balance("TICKET"))
        } finally {
            // Destroys the activity and restores the frame clock even when an assertion fails,
            // then runs the main looper for 100 ms so queued work can settle.
            controller.pause().stop().destroy()
            ShadowChoreographer.setPaused(framesPaused)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
