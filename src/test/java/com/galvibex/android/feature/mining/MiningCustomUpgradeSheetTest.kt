/*
 * Loads the minings, opens MiningCustomUpgradeBottomSheetFragment for the first one, and drives
 * its RecyclerView rows directly. The rows are measured and laid out by hand before each read so
 * that child views exist to inspect. The wait after the upgrade tap idles the main looper on every
 * check, so the purchase reply and the rebinding get to run.
 */
package com.galvibex.android.feature.mining

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.bottom_sheet.MiningCustomUpgradeBottomSheetFragment
import com.galvibex.android.app.viewModel.MiningListViewModel
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older custom-upgrade sheet: it lists the mining's upgrades from the stand-in; a row's upgrade button buys one level for tickets. */
@RunWith(RobolectricTestRunner::class)
class MiningCustomUpgradeSheetTest {

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun aRowsUpgradeButtonBuysALevel() {
        val list = MiningListViewModel()
        list.loadMiningData(null)
        server.awaitMain { list.miningList.isNotEmpty() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MiningCustomUpgradeBottomSheetFragment.show(list.miningList.first(), activity, null)
        // The sheet is looked up anew on each call, because it is only added once its transaction
        // runs, and it is null until then.
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<MiningCustomUpgradeBottomSheetFragment>().firstOrNull()
        server.awaitMain { sheet()?.view != null && sheet()!!.adapter.itemCount > 0 }
        val rows = sheet()!!.binding.recyclerView
        fun layout() {
            // An exact width of 1080 and an unspecified height let each row be measured at its
            // full height.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            rows.layout(0, 0, 1080, rows.measuredHeight)
        }
        layout()
        val upgrade = sheet()!!.viewModel.upgrades.value!!.first()
        assertEquals("0/${upgrade.upgradeLevelCap}", rows.getChildAt(0).findViewById<TextView>(R.id.level)!!.text.toString())

        // The credit makes the balance cover the upgrade. The balance recorded next makes the cost
        // a plain difference, here 5 tickets.
        server.credit("TICKET", 12)
        val tickets = server.balance("TICKET")
        rows.getChildAt(0).findViewById<View>(R.id.upgradeBtn)!!.performClick()
        server.awaitMain {
            shadowOf(Looper.getMainLooper()).idle()
            sheet()!!.viewModel.upgrades.value!!.first { it.id == upgrade.id }.currentUpgradeLevel == 1
        }
        // The rows are laid out again so that the first child shows the rebound level.
        layout()
        assertEquals("1/${upgrade.upgradeLevelCap}", rows.getChildAt(0).findViewById<TextView>(R.id.level)!!.text.toString())
        assertEquals(tickets - 5, server.balance("TICKET"))
    }
}
