/*
 * Opens ClaimLevelRewardDialogFragment over a real HomeActivity in a guest session and checks its
 * texts, doubling through an ad, and the plain claim. Each test installs a RewardedVideoHelper on
 * AppController that reports ready, grants the reward at once and records what showAd was asked
 * for; close() removes it afterwards. onDialog seeds tickets and lucky tiers in prefs, opens the
 * dialog and checks the common texts. It then runs the test's check and always tears Home down.
 * Frames stay paused and idle steps the looper in 10 ms slices.
 */
package com.galvibex.android.app.game

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.fragment.dialog.ClaimLevelRewardDialogFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.view.LuckyMultiplierView
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.feature.GuestSession
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The level-reward dialog Home lays over itself: the level, the balance before the reward, doubling it through a rewarded ad, or just claiming. */
@RunWith(RobolectricTestRunner::class)
class ClaimLevelRewardDialogTest {

    /**
     * One guest session per test instance, closed in close().
     */
    private val session = GuestSession()
    /**
     * Read once per instance so the frame-clock setting can be restored as it was.
     */
    private val framesPaused = ShadowChoreographer.isPaused()

    @After
    fun close() {
        AppController.rewardedVideoHelper = null
        session.close()
    }

    /** Opens the dialog for 50 tickets of level 3 over Home, with 150 tickets stored (the reward already counted), every lucky tier at [tier]. */
    private fun onDialog(tier: Float = 2f, check: (ClaimLevelRewardDialogFragment, View) -> Unit) {
        ShadowChoreographer.setPaused(true)
        // The stored 150 already counts the reward, so the balance shown before claiming is 150 -
        // 50 = 100.
        PrefsUtils.setInt(150, "pref_user_tickets")
        // All three tiers get the same value, so the result does not depend on which tier the
        // pointer stops at.
        UnchangingPrefsUtils.getSharedPreferences().edit().putFloat("lucky_multiplier_tier_1", tier)
            .putFloat("lucky_multiplier_tier_2", tier).putFloat("lucky_multiplier_tier_3", tier).commit()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        var multiplier: LuckyMultiplierView? = null
        try {
            // A reward of 50 tickets for level 3.
            val dialog = ClaimLevelRewardDialogFragment.newInstance(VirtualToken.getTicketsInstance(50), 3)
            dialog.show(controller.get().supportFragmentManager, ClaimLevelRewardDialogFragment.TAG)
            // Lets the show transaction and the first layout run before any view is read.
            idle(100)
            val root = dialog.requireView()
            multiplier = root.findViewById(R.id.luckyMultiplierView)
            assertEquals("Level 3\ncompleted", root.findViewById<TextView>(R.id.title)!!.text.toString())
            assertEquals("100", root.findViewById<TextView>(R.id.ticketsBalance)!!.text.toString())
            check(dialog, root)
        } finally {
            // The multiplier's pointer swings for ever once the ad button is on.
            multiplier?.enable(false)
            controller.pause().stop().destroy()
            ShadowChoreographer.setPaused(framesPaused)
            // A last idle drains the messages posted while Home was torn down.
            idle(100)
        }
    }

    /**
     * Runs the main looper for [ms], 10 ms at a time. With frames paused a frame comes only as the clock moves, and a
     * layout pass that a view asked for holds back the messages behind it (the dialog's close among them) until then:
     * one long jump would bring a single frame, at its end.
     */
    private fun idle(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    @Test
    fun aWatchedAdDoublesTheRewardAndTheDialogCloses() {
        val asked = mutableListOf<String?>()
        // Reporting ready enables the double button, and the reward is granted straight from
        // showAd without any ad being shown.
        AppController.rewardedVideoHelper = object : RewardedVideoHelper() {
            override fun isReady2() = true
            override fun showAd(dataModel: AdSaveActionRpcRequest.Companion.DataModel?) {
                asked += dataModel?.adAction
                // Calling onRewardReceived inside showAd completes the reward synchronously with
                // the click.
                onRewardReceived()
            }
        }
        onDialog { dialog, root ->
            root.findViewById<View>(R.id.doubleRewardBtn)!!.performClick()
            idle(100)
            // One request, carrying the double action.
            assertEquals(listOf(AdSaveActionRpcRequest.AD_ACTION_DOUBLE), asked)
            // With every tier at 2 the reward becomes 50 × 2 = 100; the tooltip shows that amount
            // and the balance goes from 100 to 200.
            assertEquals("+100", root.findViewById<TextView>(R.id.ticketsTooltipText)!!.text.toString())
            assertEquals("200", root.findViewById<TextView>(R.id.ticketsBalance)!!.text.toString())
            // The tooltip is gone after 1.6 more seconds, and the dialog closes within the
            // following second.
            idle(1600)
            assertEquals(View.GONE, root.findViewById<View>(R.id.ticketsTooltipText)!!.visibility)
            idle(1000)
            assertFalse(dialog.isAdded)
        }
    }

    @Test
    fun aWatchedAdAsksForAndPaysTheLuckyMultiplierAtTheTap() {
        val asked = mutableListOf<Float?>()
        AppController.rewardedVideoHelper = object : RewardedVideoHelper() {
            override fun isReady2() = true
            override fun showAd(dataModel: AdSaveActionRpcRequest.Companion.DataModel?) {
                asked += dataModel?.ticketMultiplier
                onRewardReceived()
            }
        }
        onDialog(tier = 3f) { _, root ->
            root.findViewById<View>(R.id.doubleRewardBtn)!!.performClick()
            idle(100)
            // Tier 3 gives 50 × 3 = 150, and the ad request carries the multiplier 3 read at the
            // tap.
            assertEquals(listOf(3f), asked)
            assertEquals("+150", root.findViewById<TextView>(R.id.ticketsTooltipText)!!.text.toString())
        }
    }

    @Test
    fun aSecondTapOnDoubleAfterTheRewardAsksForNoSecondAd() {
        var asked = 0
        AppController.rewardedVideoHelper = object : RewardedVideoHelper() {
            override fun isReady2() = true
            override fun showAd(dataModel: AdSaveActionRpcRequest.Companion.DataModel?) {
                asked++
                onRewardReceived()
            }
        }
        onDialog { _, root ->
            repeat(2) { root.findViewById<View>(R.id.doubleRewardBtn)!!.performClick(); idle(100) }
            // The second click starts no second ad and leaves the balance at 200, that is 100 + 50
            // × 2.
            assertEquals(1, asked)
            assertEquals("200", root.findViewById<TextView>(R.id.ticketsBalance)!!.text.toString())
        }
    }

    @Test
    fun withoutAnAdTheButtonWaitsAndJustClaimCloses() {
        onDialog { dialog, root ->
            assertFalse(root.findViewById<View>(R.id.doubleRewardBtn)!!.isEnabled)
            // This test installs no helper, and the double button is disabled; Just claim closes
            // the dialog by itself.
            root.findViewById<View>(R.id.justClaim)!!.performClick()
            idle(100)
            assertFalse(dialog.isAdded)
        }
    }
}
