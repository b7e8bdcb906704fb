/*
 * The generic show registers FragmentActivity with the package manager so ActivityScenario can
 * launch it, then shows the dialog under its tag, idles and runs the check. Afterwards it advances
 * the main looper by 4000 ms and requires the tag to be gone, so every check must lead the dialog
 * to close within that time. An overload builds the raffle dialog around a Raffle with a fixed
 * name. The tests cover a cash reward, tickets doubled by claimed, a lotto win and a draw entry.
 */
package com.galvibex.android.app.ui.misc

import android.content.ComponentName
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.model.LottoClaimedReward
import com.galvibex.android.app.model.Raffle
import com.galvibex.android.app.model.RaffleReward
import com.galvibex.android.app.ui.fragment.dialog.ClaimInstantRaffleRewardDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.ClaimLottoDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.ContestEnteredDialogFragment
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.LottoNumbers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The reward dialogs. A won raffle's: cash shows the raffle and its claim button; a consolation prize doubled by an ad credits twice the tickets; both close after the flight. A lotto win shows the matches and reports its close once claimed. A draw entry shows the stake. */
@RunWith(RobolectricTestRunner::class)
class RewardDialogsTest {

    private fun <T : DialogFragment> show(dialog: T, tag: String, check: (FragmentActivity, T) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        // ActivityScenario resolves the activity through the package manager; registering it lets
        // a FragmentActivity that the manifest does not declare launch.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        ActivityScenario.launch(FragmentActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                dialog.show(activity.supportFragmentManager, tag)
                // Runs the queued show so the binding exists before the check reads it.
                ShadowLooper.idleMainLooper()
                check(activity, dialog)
                // The 4000 ms clock advance runs posted or delayed closing work, and the null
                // check then requires that the dialog has closed.
                ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS)
                assertNull(activity.supportFragmentManager.findFragmentByTag(tag))
            }
        }
    }

    /**
     * Every raffle test goes through this overload, so the subtitle always comes from the same
     * raffle name.
     */
    private fun show(reward: RaffleReward, check: (FragmentActivity, ClaimInstantRaffleRewardDialogFragment) -> Unit) =
        show(ClaimInstantRaffleRewardDialogFragment.newInstance(reward, Raffle().apply { name = "Weekly cash raffle" }),
            ClaimInstantRaffleRewardDialogFragment.TAG, check)

    @Test
    fun aCashPrizeShowsTheRaffleAndIsClaimedWithItsButton() = show(RaffleReward().apply { usdCents = 250 }) { activity, dialog ->
        assertEquals("Weekly cash raffle", dialog.binding.subtitleView.text.toString())
        assertEquals(activity.getString(R.string.text_congrats_you_won), dialog.binding.titleView.text.toString())
        // A cash reward of 250 cents shows no rewarded-video buttons, and the claim button is the
        // one that closes the dialog.
        assertEquals(View.GONE, dialog.binding.rewardedVideoButtons.visibility)
        dialog.binding.claimButton.performClick()
    }

    @Test
    fun aDoubledConsolationPrizeCreditsTwiceTheTickets() = show(RaffleReward().apply { ticketsCount = 5 }) { _, dialog ->
        assertEquals(View.VISIBLE, dialog.binding.rewardedVideoButtons.visibility)
        // Claimed with 2f, the 5 tickets become 10, as the assertion below expects.
        dialog.claimed(2f, true)
        // justClaim completes the claim so the dialog can close within the looper advance.
        dialog.binding.rewardedVideoButtons.justClaim()
        assertEquals(10, dialog.reward.ticketsCount)
    }

    @Test
    fun aLottoWinShowsTheMatchesAndReportsItsCloseOnceClaimed() {
        // The user picked 9, 3, 21, 14 and 30 with bonus 4.
        val lotto = Lotto().apply { userNumbers = LottoNumbers().apply { numbers = arrayListOf(9, 3, 21, 14, 30); bonusNumber = 4 } }
        var closed = false
        val callback = object : ClaimLottoDialogFragment.Callback { override fun dialogClosed() { closed = true } }
        val reward = LottoClaimedReward().apply { ticketsCount = 40 }
        // The drawn numbers 3, 9, 11, 12 and 13 share 3 and 9 with the user's picks, and bonus 4
        // matches too.
        show(ClaimLottoDialogFragment.newInstance(lotto, reward, arrayListOf(3, 9, 11, 12, 13), 4, callback), ClaimLottoDialogFragment.TAG) { activity, dialog ->
            assertEquals("40", dialog.binding.cashRewardText.text.toString())
            // Two matching numbers plus the matching bonus give the "2+" argument.
            assertEquals(activity.getString(R.string.text_you_ve_got_x_matching_numbers, "2+"), dialog.binding.ticketsRewardText.text.toString())
            dialog.binding.rewardedVideoButtons.justClaim()
        }
        // Checked after show returns, so the callback must have fired by the time the dialog was
        // removed.
        assertTrue(closed)
    }

    @Test
    fun aDrawEntryShowsTheStakeAndClosesOnItsButton() {
        val stake = VirtualToken(Token(2, "Gems", "GEM", ""), 5_000_000L)
        show(ContestEnteredDialogFragment.newInstance(stake), ContestEnteredDialogFragment.TAG) { _, dialog ->
            assertEquals("5", dialog.binding.amountView.text.toString())
            assertEquals(View.GONE, dialog.binding.hiddenView.visibility)
            dialog.binding.closeButton.performClick()
        }
    }
}
