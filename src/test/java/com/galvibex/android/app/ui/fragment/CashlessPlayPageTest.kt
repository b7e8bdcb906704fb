/*
 * Starts Home with the remote-config key app_cashless set to "1". A reward activity carrying
 * 5,000,000 TICKET is seeded for the backend's single guest user. The test waits for the cashless
 * page's view model to hold the season and the next game. It then invokes actions 3 and 4 on the
 * page: the checks show 3 opens the season sheet and 4 the claiming sheet. In the claiming sheet,
 * the first row's button is tapped after a manual layout, and the wallet is polled until the
 * reward arrives. Frames are paused for the run, and the key and the frame state are restored
 * afterwards.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ClaimingMethods
import backend.stub.ProgressWallet
import backend.stub.UserAssets
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.ClaimingBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.SeasonProgressBottomSheetFragment
import com.galvibex.android.feature.GuestSession
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Home's cashless play page: the season and the level's game from the backend; its panel opens the
 * season sheet and the claiming sheet, where a reward waiting for the user is claimed.
 */
@RunWith(RobolectricTestRunner::class)
class CashlessPlayPageTest {

    /**
     * Each test instance gets its own guest session, which is closed in teardown.
     */
    private val session = GuestSession()
    /**
     * Read when the test is built, so the finally block can put the frame clock back as it was.
     */
    private val framesPaused = ShadowChoreographer.isPaused()

    @After
    fun close() {
        // Publishing null and activating again clears the key for later tests. This runs even when
        // the test fails.
        FirebaseRemoteConfig.publish("app_cashless", null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        session.close()
    }

    @Test
    fun thePageShowsTheSeasonAndItsPanelOpensTheSeasonAndClaimingSheets() {
        FirebaseRemoteConfig.publish("app_cashless", "1")
        // Activating makes the published value the one Home reads when it starts below.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // single() fails unless the backend holds exactly one user, the guest.
        val user = session.backend.users().single()
        // This is the amount the wallet is later expected to reach once the reward is claimed.
        ClaimingMethods.addActivity(user, "REFERRAL", null, JsonArray().apply { add(UserAssets.token("TICKET", 5_000_000L)) })
        // Home's loading views animate for ever: a running frame clock would never let the looper idle.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val home = controller.get()
            // A local function finds the page again on each call. singleOrNull returns null while
            // the page does not exist yet, so settle can keep polling.
            fun page() = home.supportFragmentManager.fragments.filterIsInstance<CashLessPlayFragment>().singleOrNull()
            settle { page()?.viewModel?.rewardedProgress != null && page()?.viewModel?.getNewGame() != null }
            val model = page()!!.viewModel
            assertEquals("Season 1", model.rewardedProgress!!.name)
            // The panel's milestone: the stand-in's 25 stars reach the second milestone (20).
            assertEquals(2, model.rewardedProgress!!.currentMilestoneIndex + 1)
            assertEquals("Bubble Pop", model.getNewGame()!!.name)

            CashLessPlayActions(page()!!, 3).invoke()
            // The season sheet is looked up by its tag string.
            settle { home.supportFragmentManager.findFragmentByTag("SeasonProgressBottomSheetFragment") != null }
            val season = home.supportFragmentManager.findFragmentByTag("SeasonProgressBottomSheetFragment") as SeasonProgressBottomSheetFragment
            // The sheet loads its season on its own, so its selected progress is awaited before it
            // is read.
            settle { season.viewModel.selectedProgress.value != null }
            assertEquals("Season 1", season.viewModel.selectedProgress.value!!.name)
            // The season sheet is dismissed before the claiming sheet is opened.
            season.dismiss()

            CashLessPlayActions(page()!!, 4).invoke()
            settle { home.supportFragmentManager.fragments.any { it is ClaimingBottomSheetFragment && it.view != null } }
            val claiming = home.supportFragmentManager.fragments.filterIsInstance<ClaimingBottomSheetFragment>().single()
            // The claiming view loads the waiting rewards on its own, so it is awaited until it
            // reports something to claim.
            settle { claiming.binding.claimingView.isAnythingToClaim }
            val rows = claiming.binding.claimingView.findViewById<RecyclerView>(R.id.recyclerView)!!
            // Frames are paused, so no layout pass runs by itself. Measuring at 1080 px wide with
            // an open height, then laying out at the measured height, makes the RecyclerView
            // create the child that getChildAt reads.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            rows.layout(0, 0, 1080, rows.measuredHeight)
            rows.getChildAt(0).findViewById<View>(R.id.buttonView)!!.performClick()
            // The claim reaches the wallet asynchronously, so the balance is polled until it
            // equals the seeded 5,000,000.
            settle { ProgressWallet.balance(user, "TICKET") == 5_000_000L }
            assertEquals(5_000_000L, ProgressWallet.balance(user, "TICKET"))
            // With the single reward claimed, nothing is left to claim.
            assertEquals(false, claiming.binding.claimingView.isAnythingToClaim)
        } finally {
            // The activity is torn down while frames are still paused, before the clock is
            // restored below.
            controller.pause().stop().destroy()
            // The frames still asked for run now: Compose's main dispatcher would otherwise wait on them in later tests.
            ShadowChoreographer.setPaused(framesPaused)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
