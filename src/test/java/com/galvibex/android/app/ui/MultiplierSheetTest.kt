/*
 * Checks that the multiplier sheet lists the backend's levels with their ticket multipliers. The
 * sheet is opened through its static show helper for a logged-in user at level 3. The test waits
 * for the adapter to fill, forces a layout so view holders exist, and reads the third row.
 */
package com.galvibex.android.app.ui

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.bottom_sheet.MultiplierBottomSheetFragment
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The multiplier sheet lists the backend's levels with their ticket multipliers. */
@RunWith(RobolectricTestRunner::class)
class MultiplierSheetTest {

    private val session = GuestSession()

    @After
    fun close() = session.close()

    @Test
    fun theSheetListsTheLevelsWithTheirMultipliers() {
        // The global logged-in profile is set before the sheet is shown.
        Profile.loggedInUser = Profile().apply { id = 1; level = 3 }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MultiplierBottomSheetFragment.show(activity)
        // show commits a fragment transaction; running the pending ones puts the sheet into the
        // fragment list searched next, and single() fails if it is missing or added twice.
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MultiplierBottomSheetFragment>().single()
        GuestSession.await { sheet.adapter.itemCount > 0 }

        val rows = sheet.binding.recyclerView
        // Measuring with 0, 0 and laying out at 1000 by 4000 pixels gives the RecyclerView room to
        // create holders; without a layout, findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        // Adapter position 2 is the third row, expected to show level 3.
        val third = rows.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("3", third.findViewById<TextView>(R.id.level)!!.text.toString())
        assertEquals("x2.0", third.findViewById<TextView>(R.id.multiplier)!!.text.toString())
    }
}
