/*
 * Shows InterstitialSkipDialogFragment with a price of 50 and empty callbacks, recreates the
 * activity, and then checks through the empty compose rule that the restored overlay still reads
 * "Skip (50)". It then advances the compose clock by 2500 ms and waits for the dialog's "skip" tag
 * to stop resolving.
 */
package com.galvibex.android.app.ui.fragment.dialog

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.feature.GuestSession
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The skip overlay before an interstitial: its price, and its close when the wait is over. */
@RunWith(RobolectricTestRunner::class)
class InterstitialSkipDialogTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aRotatedOverlayKeepsItsPriceAndStillClosesWhenTheWaitIsOver() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        InterstitialSkipDialogFragment.newInstance(50, {}, {}, {}).show(screen.get().supportFragmentManager, "skip")
        ShadowLooper.idleMainLooper()
        // Recreation destroys and rebuilds the activity, so the dialog found afterwards is the one
        // the fragment manager restored, not the instance created above.
        screen.recreate()
        fun priced() = compose.onAllNodes(hasText("Skip (50)")).fetchSemanticsNodes().isNotEmpty()
        GuestSession.await { priced() }
        assertTrue(priced())
        // The overlay's wait runs on the compose main clock, so moving that clock by 2500 ms is
        // what ends it; the removal is then polled for because it lands asynchronously.
        compose.mainClock.advanceTimeBy(2500)
        GuestSession.await { screen.get().supportFragmentManager.findFragmentByTag("skip") == null }
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("skip"))
        screen.pause().stop().destroy()
    }
}
