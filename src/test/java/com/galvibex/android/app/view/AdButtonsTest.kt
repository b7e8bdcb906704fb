/*
 * Drives ButtonView and VideoOrTicketsButtonView in a Robolectric activity and advances the main
 * looper's clock to check when they retry a rewarded ad. The first test sets a button up for ads,
 * then for tickets, and waits past any retry the ads setup scheduled. The second swaps
 * AppController.rewardedVideoHelper for a helper that counts its readiness checks. It then
 * compares counts as the button is set up twice, detached and attached again. The helper is
 * app-wide state, so it is put back in a finally block.
 */
package com.galvibex.android.app.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Enums
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The buttons that offer a rewarded ad while none is ready: they try again until one is, and only for their latest setup. */
@RunWith(RobolectricTestRunner::class)
class AdButtonsTest {

    @Test
    fun aButtonSetUpAgainKeepsItsNewSetupWhenNoAdIsReady() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val button = ButtonView(activity, null)
        activity.setContentView(button)
        button.setTextForAdsAndTicketsButton("Watch", Enums.BuyMethod.ADS, null)
        // No rewarded ad is ready, so the ADS setup shows the unavailable text in place of the
        // given "Watch".
        assertEquals(activity.getString(R.string.text_ad_unavailable), button.root.text.text.toString())

        button.setTextForAdsAndTicketsButton("Enter", Enums.BuyMethod.TICKETS, null)
        // Five seconds covers any retry the ADS setup queued. If such a retry still ran, it would
        // overwrite the tickets text and state checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("Enter", button.root.text.text.toString())
        assertEquals(ButtonView.State.DEFAULT, button.state)
    }

    @Test
    fun theVideoButtonPollsOnceForItsLatestSetupAndOnlyWhileAttached() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val helper = AppController.rewardedVideoHelper
        var checks = 0
        // Each readiness check is counted and answers false, so the button never stops polling.
        // showAd does nothing.
        AppController.rewardedVideoHelper = object : RewardedVideoHelper() {
            override fun isReady2(): Boolean {
                checks++
                return false
            }

            override fun showAd(dataModel: AdSaveActionRpcRequest.Companion.DataModel?) {}
        }
        try {
            val frame = FrameLayout(activity)
            activity.setContentView(frame)
            val button = VideoOrTicketsButtonView(activity, null)
            frame.addView(button)
            val callback = object : VideoOrTicketsButtonView.Callback {
                override fun buyForTickets() {}
                override fun videoWatched() {}
            }
            button.setData(callback, "Watch", null, null, VideoOrTicketsButtonView.Type.REWARDED_AD, null)
            // A second identical setup makes the first one's poll stale. The count below shows
            // that only one chain of checks survives.
            button.setData(callback, "Watch", null, null, VideoOrTicketsButtonView.Type.REWARDED_AD, null)
            // Resetting here drops any checks made synchronously inside setData, so only the timed
            // checks are counted.
            checks = 0
            // the first check comes 3 s after the setup, the next ones a second apart
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
            // At 3.5 s exactly one check has run. A poll left from each setup would give 2, and
            // the next one-second check would only fall at 4 s.
            assertEquals(1, checks)

            // Once detached, the button runs no check for the next 5 s, so the count stays at 1.
            frame.removeView(button)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(1, checks)

            // attached again, it polls again
            frame.addView(button)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // Only an increase is asserted, so this holds whether reattaching restarts with the 3
            // s delay or with the 1 s interval.
            assertTrue(checks > 1)
        } finally {
            // Restores the app-wide helper so later tests see the one the app set.
            AppController.rewardedVideoHelper = helper
        }
    }

    /** A button that showed a pack as its reward and then shows a token shows the token alone. */
    @Test
    fun aButtonShowingAPackThenATokenHidesThePack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val button = ButtonView(activity, null)
        activity.setContentView(button)
        button.setVirtualTokenOrPack(AssetPack(1, "Pack", "", "", "", "", "single", null))

        // The second call passes a VirtualToken to the same button that just showed a pack, so the
        // pack view must be turned off here.
        button.setVirtualTokenOrPack(VirtualToken(Token(1, "Tickets", "TICKET", ""), 2_000_000L))

        assertEquals(View.GONE, button.root.assetPack.visibility)
        assertEquals(View.VISIBLE, button.root.currencyIcon.visibility)
    }
}
