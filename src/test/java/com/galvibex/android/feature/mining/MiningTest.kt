package com.galvibex.android.feature.mining

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.stub.ProgressWallet
import com.galvibex.android.app.R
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MiningTest {

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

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

        fun tap(id: Int, state: Mining.Companion.State? = null) {
            val before = sheet.viewModel.mining
            view.findViewById<View>(id)!!.performClick()
            server.awaitMain { sheet.viewModel.mining !== before && (state == null || sheet.mining?.getState() == state) }
        }

        tap(R.id.startMiningButton, Mining.Companion.State.DURING_MINING_SESSION)
        assertEquals("DURING_MINING_SESSION", view.findViewById<TextView>(R.id.miningState)!!.text.toString())

        ProgressWallet.advanceClock(Duration.ofHours(1))
        tap(R.id.claimMiningButton)
        assertEquals(10L, server.balance("TICKET"))

        tap(R.id.upgradeSpeedButton)
        assertEquals(5L, server.balance("TICKET"))
        assertEquals(1, sheet.viewModel.mining?.miningUser?.countOfSpeedImprovements)

        // A second speed upgrade costs 10 tickets: with 5 left it is refused and nothing changes.
        sheet.viewModel.upgrade("speed")
        server.awaitMain { sheet.viewModel.loading.value == false }
        assertEquals(5L, server.balance("TICKET"))
        assertEquals(1, sheet.viewModel.mining?.miningUser?.countOfSpeedImprovements)
    }
}
