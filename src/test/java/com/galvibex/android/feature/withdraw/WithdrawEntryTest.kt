/*
 * Tests the withdraw entry points with the app's own component and shared preferences helper.
 * WithdrawBindingsImpl reports whether withdrawing is open, based on the saved cash, and shows the
 * how-to sheets. SignUpBindingsImpl shows the register sheet. Each screen test adds a fragment,
 * idles the main looper so the transaction runs, and may recreate the activity to check what
 * survives. FirstCashDialogFragment is checked for its texts, worked from a cents amount.
 */
package com.galvibex.android.feature.withdraw

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.AppController
import com.galvibex.android.app.di.SignUpBindingsImpl
import com.galvibex.android.app.di.WithdrawBindingsImpl
import com.galvibex.android.app.ui.bottom_sheet.HowToWinCashBottomSheetFragment
import com.galvibex.android.app.ui.fragment.dialog.FirstCashDialogFragment
import com.galvibex.android.feature.signup.ui.RegisterToContinueBottomSheetFragment
import com.galvibex.android.feature.withdraw.ui.tutorial.HowToDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WithdrawEntryTest {

    private val app = RuntimeEnvironment.getApplication() as AppController
    /**
     * Saved cash is stored here in cents.
     */
    private val prefs = app.appComponent.sharedPrefsHelper

    @Test
    fun withdrawingOpensOnlyFromTheMinimumBalanceOnAsTheHostScreenIsOpened() {
        // 999 cents is $9.99, below the minimum.
        prefs.saveMoneyCents(999)
        val bindings = WithdrawBindingsImpl(app, prefs)
        // The remote config's minimum is 10 dollars unless it says otherwise.
        assertEquals(false, bindings.getState().value)

        prefs.saveMoneyCents(1000)
        // Reaching $10.00 alone does not change the state.
        assertEquals(false, bindings.getState().value)
        bindings.getHostFragment()
        // The state moves to true only once the host fragment is requested.
        assertEquals(true, bindings.getState().value)
    }

    @Test
    fun theWithdrawEntryExplainsHowToWinCashInItsSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        WithdrawBindingsImpl(app, prefs).showHowToWinCash(activity.supportFragmentManager, "howToWinCash")
        // Idling runs the fragment transaction before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("howToWinCash") is HowToWinCashBottomSheetFragment)
    }

    @Test
    fun theRegisterToWithdrawSheetClosesWhenItsScreenIsRecreated() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        SignUpBindingsImpl(app, prefs).showRegisterToContinue(screen.get(), "Withdraw", "Register first", "Continue with Google", null)
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet does not come back after recreation.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag(RegisterToContinueBottomSheetFragment.TAG))
        screen.pause().stop().destroy()
    }

    @Test
    fun theFirstCashWonTellsHowMuchIsStillNeededBeforeWithdrawing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // 150 cents, i.e. $1.50.
        FirstCashDialogFragment.newInstance(150).show(activity.supportFragmentManager, FirstCashDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(FirstCashDialogFragment.TAG) as FirstCashDialogFragment
        assertEquals("Congratulations! You won $1.50", dialog.binding.title.text.toString())
        // $10.00 − $1.50 leaves $8.50 to collect.
        assertEquals("Collect $8.50 more before withdrawing", dialog.binding.description.text.toString())
    }

    @Test
    fun theFirstCashWonKeepsItsAmountWhenItsScreenIsRecreated() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        FirstCashDialogFragment.newInstance(150).show(screen.get().supportFragmentManager, FirstCashDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.get().supportFragmentManager.findFragmentByTag(FirstCashDialogFragment.TAG) as FirstCashDialogFragment
        // The amount shown is the same after recreation.
        assertEquals("Congratulations! You won $1.50", dialog.binding.title.text.toString())
        screen.pause().stop().destroy()
    }

    @Test
    fun theWithdrawTutorialStaysTheWithdrawTutorialWhenItsScreenIsRecreated() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        WithdrawBindingsImpl(app, prefs).showHowToWithdraw(screen.get().supportFragmentManager, "how_to")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("how_to") as HowToDialogFragment
        // The recreated dialog keeps its type.
        assertEquals(HowToDialogFragment.Type.HOW_TO_WITHDRAW_CASH, dialog.type)
        screen.pause().stop().destroy()
    }
}
