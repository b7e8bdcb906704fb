package com.galvibex.android.app.ui.piggybank

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.bottom_sheet.PiggyBankBottomSheetFragment
import com.galvibex.android.app.view.piggy_bank.PiggyBankProgressView
import com.galvibex.android.app.viewModel.PiggyBankViewModel
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PiggyBankTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    private fun open(): PiggyBankViewModel = PiggyBankViewModel().apply {
        makeApiCalls()
        // Returns only once settings is set and loading has turned false, so settings!! and
        // tickets are filled for the caller.
        GuestSession.await { settings != null && loading.value == false }
    }

    private fun PiggyBankProgressView.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun thePiggyBankSheetShowsTheTicketsItHoldsAgainstItsCapacity() {
        session.backend.user(1).addProperty("piggyBankTickets", 250)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PiggyBankBottomSheetFragment.show(activity)
        // Re-reads the fragment manager on every call, so the wait below sees the sheet as soon as
        // it is there.
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<PiggyBankBottomSheetFragment>().firstOrNull()
        GuestSession.await { sheet()?.viewModel?.settings != null && sheet()!!.viewModel.loading.value == false }

        val progress = sheet()!!.binding.progressOfPiggyBankView
        assertEquals("250", progress.text(R.id.piggyBankTicketsText))
        assertEquals("1,000", progress.text(R.id.piggyBankCapacity))
        // 250 tickets against a 1,000 capacity gives 250 × 100 / 1000 = 25 percent on the bar.
        assertEquals(25, progress.findViewById<android.widget.ProgressBar>(R.id.piggyBankProgressView)!!.progress)
    }

    @Test
    fun aFullPiggyBankShowsCompletedInsteadOfItsCount() {
        session.backend.user(1).addProperty("piggyBankTickets", 1000)
        val piggyBank = open()

        val progress = PiggyBankProgressView(session.app, null)
        progress.setData(piggyBank.settings!!, piggyBank.tickets)

        assertEquals("Completed", progress.text(R.id.piggyBankTicketsText))
    }
}
