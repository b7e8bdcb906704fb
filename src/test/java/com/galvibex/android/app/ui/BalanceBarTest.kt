/*
 * Checks UserBalanceActionBar under Robolectric. With balances stored through the app's shared
 * prefs helper, the bar shows formatted tickets, cash and gems, and a tap on the tickets area
 * opens HowToWinTicketsBottomSheetFragment. A second test inflates the edit-profile sheet through
 * data binding and checks that the bar inside it carries its own binding, apart from the sheet's
 * avatar.
 */
package com.galvibex.android.app.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetEditProfileBinding
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.bottom_sheet.HowToWinTicketsBottomSheetFragment
import com.galvibex.android.app.view.UserBalanceActionBar
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The balance bar shows the user's stored balances; a tap on the tickets opens the how-to-win-tickets sheet; a layout holding the bar keeps its own views. */
@RunWith(RobolectricTestRunner::class)
class BalanceBarTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun theBarShowsTheBalancesAndTheTicketsOpenHowToWinTickets() {
        Profile.loggedInUser = Profile().apply { id = 1 }
        session.app.appComponent.sharedPrefsHelper.apply {
            // 1250 tickets must show as "1,250", 350 cents as "$3.50" and 7 gems as "7".
            setInt(1250, "pref_user_tickets")
            setInt(350, "pref_user_usd_cents")
            setInt(7, "pref_user_gems")
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bar = UserBalanceActionBar(activity, null)
        activity.setContentView(bar)
        fun text(id: Int) = bar.findViewById<TextView>(id)!!.text.toString()
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("1,250", text(R.id.tickets))
        assertEquals("$3.50", text(R.id.cash))
        assertEquals("7", text(R.id.gems))

        bar.showPlusBtn()
        bar.findViewById<View>(R.id.ticketsLayout)!!.performClick()
        // executePendingTransactions commits the sheet's transaction now, so the fragment is
        // already in the manager when it is looked up.
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<HowToWinTicketsBottomSheetFragment>().single()
        assertTrue(sheet.view!!.findViewById<View>(R.id.earnMoreTickets) != null)
    }

    @Test
    fun aSheetHoldingTheBarBindsItsOwnAvatarNotTheBars() {
        Profile.loggedInUser = Profile().apply { id = 1 }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet: BottomSheetEditProfileBinding =
            DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.bottom_sheet_edit_profile, null, false)

        // The avatar's grandparent is the bar's parent, so the binding's avatar is a view of the
        // sheet and not one inside the bar's layout.
        assertSame(sheet.userBalanceView.parent, sheet.avatar.parent.parent)
        // A binding on the bar's first child shows that the bar inflated its own layout through
        // data binding, apart from the sheet's binding.
        assertNotNull(DataBindingUtil.getBinding<ViewDataBinding>(sheet.userBalanceView.getChildAt(0)))
    }
}
