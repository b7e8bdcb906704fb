/*
 * Checks the enter-draw sheet with a draw parsed from JSON and a ticket balance stored in
 * preferences. All amounts are in micro units, so 20000000 is shown as 20 tickets. Each test shows
 * the sheet on a bare FragmentActivity and idles the main looper so its binding exists. It then
 * drives the tokens field and buttons through that binding and reads back the field, the enabled
 * states and the callback.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.utility.PrefsUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The enter-draw sheet: tickets picked, capped at the balance and held to the entry fee, reach its callback. */
@RunWith(RobolectricTestRunner::class)
class EnterDrawSheetTest {

    /**
     * The same ticket currency is used for all three token amounts, so the draw's currency carries
     * the TICKET ticker whose balance key the tests set.
     */
    private val ticket = """{"id":1,"name":"Ticket","ticker":"TICKET","image":""}"""
    /**
     * Entry fee 20000000 / 1000000 = 20 tickets, which is the value the field starts at. The
     * user's current input is 0.
     */
    private val draw = Gson().fromJson(
        """{"id":7,"name":"Weekly draw","startTimestamp":"","endTimestamp":"","secondaryPrizes":[],
           "mainPrizeVirtualToken":{"currency":$ticket,"amountMicroToken":1000000000},
           "entryFeeVirtualToken":{"currency":$ticket,"amountMicroToken":20000000},
           "myInputVirtualToken":{"currency":$ticket,"amountMicroToken":0}}""",
        Draw::class.java
    )

    @Test
    fun theTicketsEnteredAreCappedAtTheBalanceAndHeldToTheFee() {
        // The balance is stored under a key per ticker, in micro units: 120 tickets is 120000000,
        // and that is the cap every amount is held to.
        PrefsUtils.setLong("pref_user_currency_TICKET", 120L * 1_000_000L)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val entered = ArrayList<Int>()
        // Each submitted ticket count is collected, so the final check proves the callback ran
        // exactly once and with which value.
        val sheet = EnterDrawBottomSheetFragment.newInstance(draw) { entered.add(it) }
        sheet.show(activity.supportFragmentManager, "enter")
        shadowOf(Looper.getMainLooper()).idle()
        val b = sheet.binding

        // Starts at the fee; below it the minimum shows and nothing can be sent.
        assertEquals("20", b.tokensInput.text.toString())
        // 5 is below the fee of 20.
        b.tokensInput.setText("5")
        assertEquals(View.VISIBLE, b.minimumAmountText.visibility)
        assertFalse(b.submitBtn.isEnabled)

        // Quick adds go no further than the balance.
        b.button3.performClick()
        // The two quick adds bring the field to 115, which is still under the balance of 120.
        b.button1.performClick()
        assertEquals("115", b.tokensInput.text.toString())
        // This add lands exactly on the balance rather than past it, and at the cap button1 is
        // disabled.
        b.button2.performClick()
        assertEquals("120", b.tokensInput.text.toString())
        assertFalse(b.button1.isEnabled)

        // Idling lets the submit reach the callback, which must receive the whole 120 once.
        b.submitBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(120), entered)
    }

    @Test
    fun aNumberPastTheIntRangeIsCappedAtTheBalance() {
        PrefsUtils.setLong("pref_user_currency_TICKET", 120L * 1_000_000L)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = EnterDrawBottomSheetFragment.newInstance(draw) { }
        sheet.show(activity.supportFragmentManager, "enter")
        shadowOf(Looper.getMainLooper()).idle()

        // 99999999999 is above Int.MAX_VALUE (2147483647). The field is replaced by the balance,
        // 120, and since 120 is at least the fee of 20, submit is enabled.
        sheet.binding.tokensInput.setText("99999999999")
        assertEquals("120", sheet.binding.tokensInput.text.toString())
        assertTrue(sheet.binding.submitBtn.isEnabled)
    }
}
