/*
 * Adds LevelUpFragment to a bare FragmentActivity against a signed-in backend session and follows
 * the level-up from the opening reward box to the claim that closes it. The level fields and a
 * dismiss callback are set on the fragment before it is added. waitFor advances the main looper's
 * clock in 100 ms steps with 10 ms real sleeps for up to 10 seconds, then asserts the condition,
 * so a timeout fails the test.
 */
package com.galvibex.android.app.game

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.ui.fragment.LevelUpFragment
import com.galvibex.android.app.view.RewardBoxView
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LevelUpTest {

    private val session = SignedInBackend()

    /**
     * The backend session is stopped after each test.
     */
    @After
    fun stop() = session.stop()

    /** Runs the main looper, its clock included, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The condition is checked once more after the loop, so a timeout fails here.
        assertTrue(condition())
    }

    @Test
    fun theLevelUpShowsTheLevelsRewardAndClaimingItClosesTheScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Counts calls to the dismiss callback; exactly one is expected.
        var closed = 0
        val levelUp = LevelUpFragment().apply {
            oldLevel = 1
            newLevel = 2
            levelReward = 50
            dismissCallback = object : BaseBottomSheetDialogFragment.DismissCallback {
                override fun dismissed() { closed++ }
            }
        }
        // commitNow adds the fragment at once, so its binding is readable on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, levelUp).commitNow()

        // The levels arrive from the backend, then the box opens its sections.
        val box = levelUp.binding.rewardBox
        waitFor { box.state == RewardBoxView.State.OPENED }
        // The title takes the new level, 2.
        assertEquals("Congratulations, you reached level 2!", levelUp.binding.title.text.toString())
        assertEquals(View.VISIBLE, box.binding.ticketsLayout.visibility)
        // 50 is the levelReward set above.
        assertEquals("50", box.binding.ticketsText.text.toString())
        assertEquals(View.VISIBLE, box.binding.multiplierLayout.visibility)
        // The multiplier values are not set on the fragment, so they come from the levels the
        // backend returns.
        assertEquals("x1 → x1.5", box.binding.multiplierText.text.toString())

        waitFor { levelUp.binding.rewardedVideoButtonsView.claimBtn.visibility == View.VISIBLE }
        levelUp.binding.rewardedVideoButtonsView.claimBtn.performClick()
        // The box is marked claimed right at the click, before the sheet closes.
        assertEquals(RewardBoxView.State.CLAIMED, box.state)
        waitFor { closed == 1 }
        // After the single dismissal the fragment is no longer added.
        assertFalse(levelUp.isAdded)
    }
}
