package com.galvibex.android.app.ui.play

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.HowDailyLeaderboardWorksActivity
import com.galvibex.android.app.ui.activity.MultiplierActivity
import com.galvibex.android.app.ui.activity.WithdrawFormActivity
import com.galvibex.android.app.ui.bottom_sheet.HowDailyLeaderboardWorksBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.MultiplierBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.WithdrawFormBottomSheetFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The single-fragment play screens, each opened by its own launcher. */
@RunWith(RobolectricTestRunner::class)
class PlayScreensTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    private inline fun <reified T : FragmentActivity> open(start: () -> Unit): T {
        // Robolectric records the intent rather than launching it, so start() must start its
        // activity through the application, whose shadow is read next.
        start()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun theMultiplierScreenListsTheLevels() {
        // The screen reads this global profile, so it is set before the activity is built.
        Profile.loggedInUser = Profile().apply { id = 1; level = 3 }
        val screen = open<MultiplierActivity> { MultiplierActivity.start(RuntimeEnvironment.getApplication()) }
        val page = screen.supportFragmentManager.fragments.filterIsInstance<MultiplierBottomSheetFragment>().single()
        GuestSession.await { page.adapter.itemCount > 0 }
        val rows = page.binding.recyclerView
        // A measure spec of 0 is unspecified, and the explicit 1000 by 4000 layout makes the rows
        // exist for findViewHolderForAdapterPosition.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        assertEquals("x2.0", rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.multiplier)!!.text.toString())
    }

    @Test
    fun theDailyLeaderboardRulesNameTheTicketMinimum() {
        // Stored before the screen opens so its text is built from 2500, which shows with a
        // grouping comma as 2,500.
        PrefsUtils.putInt(2500, "min_tickets_to_daily_leaderboard")
        val screen = open<HowDailyLeaderboardWorksActivity> { HowDailyLeaderboardWorksActivity.start(RuntimeEnvironment.getApplication()) }
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<HowDailyLeaderboardWorksBottomSheetFragment>().single()
        assertTrue(page.requireView().findViewById<TextView>(R.id.description1)!!.text.contains("2,500"))
    }

    @Test
    fun theWithdrawFormLoadsTheAccountAndSendsTheOrderOnlyWhenFilled() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val caller = Fragment()
        // The caller fragment must be attached before it can start an activity for result, so it
        // is committed at once.
        host.supportFragmentManager.beginTransaction().add(caller, "caller").commitNow()
        WithdrawFormActivity.launchForResult(caller, 7)
        // The request made through the fragment is read back from the host activity's shadow,
        // together with its intent.
        val started = shadowOf(host).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(WithdrawFormActivity::class.java, started.intent).setup().get()
        val form = screen.supportFragmentManager.fragments.filterIsInstance<WithdrawFormBottomSheetFragment>().single()
        GuestSession.await { form.viewModel.loading.value == false }
        assertTrue("wallet.getLastWithdrawalInfo" in session.backend.receivedMethods())

        // An empty field holds the order back.
        form.binding.contentLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("wallet.withdrawPaypal" in session.backend.receivedMethods())

        // Each of the six inputs gets non-empty text before the same click is tried again.
        with(form.binding) {
            amountInput.text = "Jo Doe"; nameInput.text = "Main St 1"; emailInput.text = "Brno"
            phoneInput.text = "60200"; passwordInput.text = "CZ"; addressInput.text = "jo@mail.localhost"
            contentLayout.performClick()
        }
        GuestSession.await { "wallet.withdrawPaypal" in session.backend.receivedMethods() }
        assertTrue("wallet.withdrawPaypal" in session.backend.receivedMethods())
    }
}
