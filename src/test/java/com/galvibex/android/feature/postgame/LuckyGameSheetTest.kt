/*
 * Shows LuckyGameBottomSheetFragment, finds the WofFragment inside it, spins the wheel once, and
 * checks the reward text and the ticket balance.
 */
package com.galvibex.android.feature.postgame

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.bottom_sheet.LuckyGameBottomSheetFragment
import com.galvibex.android.app.ui.fragment.WofFragment
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The lucky-game sheet a finished game opens: its wheel spins and the reward is paid and shown. */
@RunWith(RobolectricTestRunner::class)
class LuckyGameSheetTest {

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun theWheelSpinsAndPays() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LuckyGameBottomSheetFragment.show(activity)
        // The wheel lives in the sheet's child fragment manager, and the wait ends when its
        // content layout is visible.
        server.awaitMain { wheel(activity)?.binding?.contentLayout?.visibility == View.VISIBLE }
        val wof = wheel(activity)!!
        assertEquals(View.VISIBLE, wof.binding.spinButton.visibility)

        wof.binding.spinButton.performClick()
        server.awaitMain { wof.binding.rewardText.text.isNotEmpty() }
        // The shown reward and the balance both reflect the 10 tickets paid for the spin.
        assertEquals("+10", wof.binding.rewardText.text.toString())
        assertEquals(10L, server.balance("TICKET"))
    }

    /**
     * Walks the activity's fragments to the sheet, then the sheet's child fragments to the wheel.
     * It returns null until both are attached, so wait conditions can call it early.
     */
    private fun wheel(activity: FragmentActivity): WofFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<LuckyGameBottomSheetFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<WofFragment>()?.firstOrNull()
}
