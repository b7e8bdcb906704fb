/*
 * Checks the how-lotto-works sheet, opened through its companion show with eight LottoPrize
 * objects. The first test reads tier rows through the binding. The second recreates the activity
 * to check that the sheet removes itself while the activity stays alive. Each test destroys its
 * activity and idles the looper in finally, so no dialog or pending message carries into later
 * tests.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.core.model.LottoPrize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The how-lotto-works sheet lists a lotto's prizes by tier (five + bonus first); rows without an amount stay hidden, and a sheet recreated without its prizes closes. */
@RunWith(RobolectricTestRunner::class)
class HowLottoWorksSheetTest {

    @Test
    fun thePrizesShowByTier() {
        // Handed over highest tier first; the sheet orders them itself.
        val prizes = ArrayList((7 downTo 0).map { t ->
            LottoPrize().apply { tier = t; ticketsCount = t * 10; moneyUsdCents = if (t == 7) 100000 else 0 }
        })
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            HowLottoWorksBottomSheetFragment.show(controller.get(), prizes)
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = controller.get().supportFragmentManager.fragments.filterIsInstance<HowLottoWorksBottomSheetFragment>().single()
            val b = sheet.binding
            // Only tier 7 has money (100000 cents), and the five + bonus row shows both its money
            // and 7 * 10 = 70 tickets. Tier 2 gives 20 tickets on the Two row. A tier with 0 cents
            // hides its money row (Five), and tier 0 has 0 tickets, so its tickets row is hidden.
            assertEquals(View.VISIBLE, b.layoutMoneyFiveBonus.visibility)
            assertEquals("70", b.textTicketsFiveBonus.text.toString())
            assertEquals("20", b.textTicketsTwo.text.toString())
            assertEquals(View.GONE, b.layoutMoneyFive.visibility)
            assertEquals(View.GONE, b.layoutTicketsZero.visibility)
        } finally {
            // Tearing down the activity in finally runs even when an assertion fails, so the sheet
            // cannot leak into the next test.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aSheetRecreatedWithoutItsPrizesClosesAndLeavesItsScreenOpen() {
        // Only tiers are set, since this test looks at what happens on recreation, not at the
        // rows.
        val prizes = ArrayList((0..7).map { t -> LottoPrize().apply { tier = t } })
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            HowLottoWorksBottomSheetFragment.show(controller.get(), prizes)
            shadowOf(Looper.getMainLooper()).idle()
            // recreate brings the fragment back from saved state without the list passed to show.
            // The sheet must dismiss itself, and the activity must not finish.
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(controller.get().isFinishing)
            assertTrue(controller.get().supportFragmentManager.fragments.none { it is HowLottoWorksBottomSheetFragment })
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
