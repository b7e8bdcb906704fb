/*
 * Exercises the older reward screens against a GuestSession backend whose user 1 holds the assets
 * each test sets up or reads back. Each test builds one activity with Robolectric and waits with
 * GuestSession.await for the backend's answer to reach the views. It then checks views, the
 * balances kept on the backend user, or the activity's result code. Remote config and RxJava hooks
 * are process-wide state, so the voucher flag is reset after every test, and the scheduler and
 * error handlers are restored inside the test that replaces them.
 */
package com.galvibex.android.app.ui.rewards

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import backend.stub.RewardsMethods
import backend.stub.UserAssets
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.AboutGmeeTokenActivity
import com.galvibex.android.app.ui.activity.BoosterActivity
import com.galvibex.android.app.ui.activity.DailyRewardActivity
import com.galvibex.android.app.ui.activity.ExchangeActivity
import com.galvibex.android.app.ui.activity.VouchersActivity
import com.galvibex.android.app.ui.fragment.dialog.ClaimVoucherDialogFragment
import com.galvibex.android.app.util.PreferenceStore
import com.galvibex.android.feature.GuestSession
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The older reward screens: vouchers, daily reward wheel, exchange, booster, token info. */
@RunWith(RobolectricTestRunner::class)
class RewardScreensTest {

    private val session = GuestSession()
    /**
     * A getter, so each use asks the backend for user 1 again.
     */
    private val user get() = session.backend.user(1)

    @After
    fun close() {
        // Unpublishing the flag and activating again returns the vouchers switch to unset for the
        // next test, which the token info test relies on.
        FirebaseRemoteConfig.publish("GmeeVouchers", null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        session.close()
    }

    @Test
    fun theVouchersListShowsTheUsersVouchersAndOneOpensItsClaimDialog() {
        // 1250 cents is what the row shows as 12.50.
        user.add("vouchers", JsonArray().apply { add(JsonObject().apply { addProperty("code", "AB12CD34"); addProperty("rewardGmeeTokenCents", 1250) }) })
        val screen = Robolectric.buildActivity(VouchersActivity::class.java).setup().get()
        val list = screen.findViewById<LinearLayout>(R.id.vouchersList)!!
        GuestSession.await { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("12.50 GMEE", row.findViewById<TextView>(R.id.voucherValue)!!.text.toString())
        assertEquals("AB12CD34", row.findViewById<TextView>(R.id.voucherCode)!!.text.toString())

        row.performClick()
        // The claim dialog is shown through a fragment transaction, so the looper is idled before
        // the dialog is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.first()
        // The dialog is looked for in the child fragment manager of the screen's first fragment,
        // where the row's click shows it.
        assertTrue(page.childFragmentManager.findFragmentByTag(ClaimVoucherDialogFragment.TAG) is ClaimVoucherDialogFragment)
    }

    @Test
    fun aSpinOfTheDailyWheelCreditsItsPrizeAndUsesTodaysSpin() {
        val controller = Robolectric.buildActivity(DailyRewardActivity::class.java).setup()
        val screen = controller.get()
        val spin = screen.findViewById<View>(R.id.spinButton)!!
        // The button is enabled once the wheel's prizes have loaded, so the prize text can be read
        // right after.
        GuestSession.await { spin.isEnabled }
        assertTrue(screen.findViewById<TextView>(R.id.prizesText)!!.text.contains("100 tickets"))

        spin.performClick()
        val reward = screen.findViewById<TextView>(R.id.rewardText)!!
        // All three conditions are awaited together, since the reward text, the button and the
        // next reward text can change at different moments.
        GuestSession.await { reward.visibility == View.VISIBLE && !spin.isEnabled && screen.findViewById<View>(R.id.nextRewardText)!!.visibility == View.VISIBLE }
        assertTrue(reward.text.startsWith("You won"))
        assertEquals("0 spins left today", screen.findViewById<TextView>(R.id.spinsText)!!.text.toString())
        // The prize kind is not fixed, so the sum covers tickets, money and vouchers, and any
        // credit makes it positive.
        val won = UserAssets.balance(user, UserAssets.TICKET) + UserAssets.balance(user, UserAssets.MONEY) + (if (user.has("vouchers")) user.getAsJsonArray("vouchers").size() else 0)
        assertTrue(won > 0)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aRefusedSpinShowsTheBackendsMessageAndSetsNoResult() {
        // The next claimPrize call fails with the no-spin-left error, so the click below takes
        // that path.
        session.backend.failNext("dailyReward.claimPrize", RewardsMethods.NO_SPIN_LEFT)
        val screen = Robolectric.buildActivity(DailyRewardActivity::class.java).setup().get()
        val spin = screen.findViewById<View>(R.id.spinButton)!!
        GuestSession.await { spin.isEnabled }
        spin.performClick()
        val error = screen.findViewById<TextView>(R.id.errorText)!!
        GuestSession.await { error.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rewardText)!!.visibility)
        // An activity that never calls setResult reports RESULT_CANCELED, so this shows the
        // refused spin set no result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun aRequestFailingAfterTheWheelClosedDoesNotCrashTheApp() {
        // The TestScheduler takes over the io scheduler, so the screen's requests are queued and
        // run only when triggerActions is called.
        val requests = TestScheduler()
        val crashes = mutableListOf<Throwable>()
        RxJavaPlugins.setIoSchedulerHandler { requests }
        // RxJava sends errors that have nowhere to go to this handler; without it they would reach
        // the thread's uncaught exception handler and fail the run.
        RxJavaPlugins.setErrorHandler { crashes += it }
        try {
            // The screen goes through its whole lifecycle and the backend is stopped before any
            // request runs, so the queued requests run only after the wheel has closed.
            Robolectric.buildActivity(DailyRewardActivity::class.java).setup().pause().stop().destroy()
            session.backend.stop()
            requests.triggerActions()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        } finally {
            // Passing null restores RxJava's defaults, so later tests get the real io scheduler
            // and error handling even if this one throws.
            RxJavaPlugins.setIoSchedulerHandler(null)
            RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun ticketsExchangedForADollarLeaveTooFewForTheNext() {
        // 1_500_000_000 tickets go in; the exchange takes 1_000_000_000 of them for 1_000_000
        // money, leaving the 500_000_000 checked below, too few for another exchange.
        UserAssets.add(user, UserAssets.TICKET, 1_500_000_000L)
        val screen = Robolectric.buildActivity(ExchangeActivity::class.java).setup().get()
        val transfer = screen.findViewById<View>(R.id.transferBtn)!!
        // Waiting for this text waits for the balance to load before the transfer button is
        // checked.
        GuestSession.await { screen.findViewById<TextView>(R.id.ticketsText)!!.text.toString() == "1,000" }
        assertEquals(View.VISIBLE, transfer.visibility)

        transfer.performClick()
        val notAvailable = screen.findViewById<View>(R.id.transferNotAvailable)!!
        GuestSession.await { notAvailable.visibility == View.VISIBLE }
        assertEquals(500_000_000L, UserAssets.balance(user, UserAssets.TICKET))
        assertEquals(1_000_000L, UserAssets.balance(user, UserAssets.MONEY))
        assertEquals(View.GONE, transfer.visibility)
    }

    @Test
    fun theBoosterScreenCountsDownTheRunningBooster() {
        // The end time is written in ISO form with an offset, in UTC, one hour ahead.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
        PreferenceStore.putString("pref_user_booster_end_timestamp", format.format(Date(System.currentTimeMillis() + 3_600_000)))
        val screen = Robolectric.buildActivity(BoosterActivity::class.java).setup().get()
        assertEquals("Ticket booster active", screen.findViewById<TextView>(R.id.boosterStatus)!!.text.toString())
        // The pattern allows 00:59:5x or 01:00:00, since a few seconds can pass between writing
        // the end time and the screen formatting what is left.
        assertTrue(screen.findViewById<TextView>(R.id.boosterTimeLeft)!!.text.matches(Regex("00:59:5\\d|01:00:00")))
    }

    @Test
    fun theTokenInfoOffersTheVouchersOnlyWhileTheyAreOn() {
        // Built before the flag is published, so the button is hidden by the unset state that
        // close leaves.
        val off = Robolectric.buildActivity(AboutGmeeTokenActivity::class.java).setup().get()
        assertEquals(View.GONE, off.findViewById<View>(R.id.vouchersButton)!!.visibility)

        FirebaseRemoteConfig.publish("GmeeVouchers", "1")
        // Publishing alone is not enough: fetchAndActivate makes the value visible to the next
        // screen built.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val on = Robolectric.buildActivity(AboutGmeeTokenActivity::class.java).setup().get()
        on.findViewById<View>(R.id.vouchersButton)!!.performClick()
        assertEquals(VouchersActivity::class.java.name, shadowOf(on).nextStartedActivity.component!!.className)
        assertFalse(on.findViewById<TextView>(R.id.aboutText)!!.text.isEmpty())
    }
}
