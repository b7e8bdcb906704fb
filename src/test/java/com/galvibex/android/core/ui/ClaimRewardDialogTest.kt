/*
 * Shows ClaimRewardDialogFragment in a FragmentActivity with gem rewards made by gems, and checks
 * what its dismiss callback reports. The tests advance the main looper's clock to play out the
 * reveal. The third test uses the compose rule to find a Compose button. It also swaps
 * AppController.adsManager for a Proxy whose rewarded-ad call reports success at once, and
 * restores it in a finally block. Amounts are in micro-tokens, so 350_000_000 is the 350 the
 * comment below mentions.
 */
package com.galvibex.android.core.ui

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.AppController
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment
import com.galvibex.android.core.ui.view.claiming.NewClaimingRewardView
import com.galvibex.android.feature.ads.manager.AdsManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClaimRewardDialogTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every reward uses the same token, so the dialog has equal tokens to merge.
     */
    private fun gems(amount: Long) = VirtualToken(Token(2, "Gem", "GEM", ""), amount)

    @Test
    fun claimedRewardsAreRevealedMergedAndReportedOnSkip() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var reported: List<Long>? = null
        val dialog = ClaimRewardDialogFragment.newInstance(null, arrayListOf(gems(100_000_000), gems(250_000_000)),
            callback = object : ClaimRewardDialogFragment.Callback {
                override fun onClaimRewardDialogDismissed(rewards: ArrayList<VirtualToken>) {
                    reported = rewards.map { it.amountMicroToken }
                }
            })
        dialog.show(activity.supportFragmentManager, ClaimRewardDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        // Before the reveal has run, the title reads "Completed".
        assertEquals("Completed", dialog.binding.title.text.toString())

        // both rewards appear, then the two gem rewards merge into one showing 350
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        val shown = (0 until dialog.binding.rewardsLayout.childCount).map { dialog.binding.rewardsLayout.getChildAt(it) as NewClaimingRewardView }
        assertEquals(1, shown.size)
        // 100_000_000 plus 250_000_000 gives the merged 350_000_000.
        assertEquals(350_000_000L, shown[0].root.virtualToken!!.amountMicroToken)
        assertEquals("Enjoy your rewards!", dialog.binding.title.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.continueBtn.visibility)

        dialog.binding.skipBtn.performClick()
        // The callback still receives both rewards as they were claimed, not the single merged
        // entry shown on screen.
        assertEquals(listOf(100_000_000L, 250_000_000L), reported)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Half a second after the skip, the fragment has been removed.
        assertEquals(false, dialog.isAdded)
    }

    @Test
    fun aSecondTapOnSkipBeforeTheDialogClosesReportsTheRewardsOnce() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        var reports = 0
        val dialog = ClaimRewardDialogFragment.newInstance(null, arrayListOf(gems(100_000_000)),
            callback = object : ClaimRewardDialogFragment.Callback {
                override fun onClaimRewardDialogDismissed(rewards: ArrayList<VirtualToken>) {
                    reports++
                }
            })
        dialog.show(controller.get().supportFragmentManager, ClaimRewardDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        dialog.binding.skipBtn.performClick()
        dialog.binding.skipBtn.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        // Two taps before the dialog closes give a single report.
        assertEquals(1, reports)
        // Ends the activity's lifecycle, which the first two tests leave running.
        controller.pause().stop().destroy()
    }

    @Test
    fun watchingTheAdDoublesTheReportedRewards() {
        // an ad that rewards the user as soon as it is shown
        @Suppress("UNCHECKED_CAST")
        val rewardingAds = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdsManager::class.java)) { _, method, args ->
            if (method.name == "showRewardedAdWithCallback") (args[2] as (Boolean) -> Unit)(true)
            null
        } as AdsManager
        val appAds = AppController.adsManager
        AppController.adsManager = rewardingAds
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            var reported: List<Long>? = null
            val dialog = ClaimRewardDialogFragment.newInstance(null, arrayListOf(gems(100_000_000)),
                callback = object : ClaimRewardDialogFragment.Callback {
                    override fun onClaimRewardDialogDismissed(rewards: ArrayList<VirtualToken>) {
                        reported = rewards.map { it.amountMicroToken }
                    }
                })
            dialog.show(activity.supportFragmentManager, ClaimRewardDialogFragment.TAG)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
            assertEquals(View.VISIBLE, dialog.binding.continueBtn.visibility)

            compose.onNodeWithText("2\u00d7").performClick()
            dialog.binding.skipBtn.performClick()
            // 100_000_000 doubled gives 200_000_000, and the doubled amount replaces the original
            // in the report.
            assertEquals(listOf(200_000_000L), reported)
        } finally {
            // Puts the app-wide ads manager back whether or not the assertions passed.
            AppController.adsManager = appAds
        }
    }
}
