/*
 * Covers the mining list and a mining's sheet in Robolectric. Rows from
 * MiningListViewModel.loadFinished are bound through ViewTypeAdapter. A MiningBottomSheetFragment
 * is driven through its buttons against the backend. The Home entry opens the list sheet, and the
 * first row of that sheet opens a mining sheet. Ticket balances are read from the backend after
 * each step: 10 after the claim and 5 after the first speed upgrade.
 */
package com.galvibex.android.feature.mining

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.stub.ProgressWallet
import com.galvibex.android.app.R
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.mining.MiningEntryImpl
import com.galvibex.android.app.ui.bottom_sheet.MiningListBottomSheetFragment
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.mining.MiningViewType
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragment
import com.galvibex.android.app.viewModel.MiningListViewModel
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.mining.model.Mining
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MiningTest {

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun theListsRowsShowTheirMiningAndOpenIt() {
        val opened = mutableListOf<Mining>()
        val list = MiningListViewModel()
        // The callback records each mining that the rows ask to open, instead of showing a sheet.
        list.callback = object : MiningViewType.Callback {
            override fun openMining(item: Mining, dismissCallback: BaseBottomSheetDialogFragment.DismissCallback?) {
                opened.add(item)
            }
        }
        list.loadMiningData(null)
        server.awaitMain { list.loadFinished.value != null }
        val row = list.loadFinished.value!!.first()

        // The adapter is driven by hand: a FrameLayout serves as the parent for inflation, and
        // create and bind are called for position 0, with no RecyclerView involved.
        val adapter = ViewTypeAdapter(list.loadFinished.value)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertEquals(row.mining.name, holder.itemView.findViewById<TextView>(R.id.title)!!.text.toString())
        // Clicking the card goes through the row's callback, so opened holds exactly the bound
        // row's mining.
        holder.itemView.findViewById<View>(R.id.card)!!.performClick()
        assertEquals(listOf(row.mining), opened)
    }

    @Test
    fun aSessionStartedOnTheSheetIsClaimedIntoTicketsThatPayForAnUpgrade() {
        val list = MiningListViewModel()
        list.loadMiningData(null)
        server.awaitMain { list.miningList.isNotEmpty() }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MiningBottomSheetFragment.show(activity, list.miningList.first())
        server.awaitMain { activity.supportFragmentManager.findFragmentByTag(MiningBottomSheetFragment.TAG)?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(MiningBottomSheetFragment.TAG) as MiningBottomSheetFragment
        val view = sheet.requireView()

        // Taps a button, then waits until the view model holds a different Mining object, compared
        // by identity, which means a reply has replaced it. When a state is given, it also waits
        // for that state.
        fun tap(id: Int, state: Mining.Companion.State? = null) {
            val before = sheet.viewModel.mining
            view.findViewById<View>(id)!!.performClick()
            server.awaitMain { sheet.viewModel.mining !== before && (state == null || sheet.mining?.getState() == state) }
        }

        tap(R.id.startMiningButton, Mining.Companion.State.DURING_MINING_SESSION)
        assertEquals("DURING_MINING_SESSION", view.findViewById<TextView>(R.id.miningState)!!.text.toString())

        // Advances the backend's clock by an hour so the session has something to claim. The claim
        // then brings the balance to 10 tickets.
        ProgressWallet.advanceClock(Duration.ofHours(1))
        tap(R.id.claimMiningButton)
        assertEquals(10L, server.balance("TICKET"))

        // The first speed upgrade costs 5 tickets, so 10 becomes 5 and the count of speed
        // improvements becomes 1.
        tap(R.id.upgradeSpeedButton)
        assertEquals(5L, server.balance("TICKET"))
        assertEquals(1, sheet.viewModel.mining?.miningUser?.countOfSpeedImprovements)

        // A second speed upgrade costs 10 tickets: with 5 left it is refused and nothing changes.
        sheet.viewModel.upgrade("speed")
        // The upgrade above is called on the view model rather than through tap, because tap's
        // wait needs a new Mining object. Here the wait is on loading going false instead.
        server.awaitMain { sheet.viewModel.loading.value == false }
        assertEquals(5L, server.balance("TICKET"))
        assertEquals(1, sheet.viewModel.mining?.miningUser?.countOfSpeedImprovements)
    }

    /** The mining entry Home calls opens the list sheet; a tapped row opens that mining's sheet. */
    @Test
    fun theMiningListOpensAMiningsSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Opens the list sheet as Home would. The wait reaches into the fragment's view model
        // until its rows have loaded.
        MiningEntryImpl().showMiningList(activity, null, false)
        server.awaitMain { (activity.supportFragmentManager.findFragmentByTag(MiningListBottomSheetFragment.TAG) as? MiningListBottomSheetFragment)?.viewModel?.loadFinished?.value != null }
        val list = activity.supportFragmentManager.findFragmentByTag(MiningListBottomSheetFragment.TAG) as MiningListBottomSheetFragment
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // measure(0, 0) passes unspecified specs, and laying out at 1000 by 2000 gives position 0
        // a view holder to click.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card)!!.performClick()
        // The wait ends once the tapped row has added a MiningBottomSheetFragment under its tag.
        server.awaitMain { activity.supportFragmentManager.findFragmentByTag(MiningBottomSheetFragment.TAG) != null }
    }
}
