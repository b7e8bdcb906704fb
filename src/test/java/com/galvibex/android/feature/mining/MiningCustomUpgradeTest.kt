/*
 * Drives MiningCustomUpgradeViewModel against the backend and opens
 * MiningCustomUpgradeInfoBottomSheetFragment in Robolectric activities. Each test first loads the
 * minings through MiningListViewModel, hands the first one to the upgrade view model's loadData,
 * and waits for its upgrade list. The purchase test then credits tickets and buys an upgrade. The
 * sheet tests show the info sheet for the first upgrade and watch the fragment manager for it to
 * appear and go away.
 */
package com.galvibex.android.feature.mining

import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.databinding.BottomSheetMiningUpgradeInfoBindingImpl
import com.galvibex.android.app.ui.bottom_sheet.MiningCustomUpgradeInfoBottomSheetFragment
import com.galvibex.android.app.viewModel.MiningCustomUpgradeViewModel
import com.galvibex.android.app.viewModel.MiningListViewModel
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The custom miner: its upgrades are listed, and one bought raises its level for tickets; an upgrade's info sheet closes when its screen is recreated. */
@RunWith(RobolectricTestRunner::class)
class MiningCustomUpgradeTest {

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun anUpgradeBoughtRaisesItsLevelAndIsPaidInTickets() {
        val list = MiningListViewModel()
        list.loadMiningData(null)
        server.awaitMain { list.miningList.isNotEmpty() }
        val model = MiningCustomUpgradeViewModel()
        model.loadData(list.miningList.first())
        // Both conditions are awaited, so the load has finished and has not merely delivered a
        // list.
        server.awaitMain { model.upgrades.value!!.isNotEmpty() && model.loading.value == false }
        val drill = model.upgrades.value!!.first()
        assertEquals(0, drill.currentUpgradeLevel)

        // Twelve tickets are credited on top of the current balance. The balance is recorded
        // afterwards so that the cost check is a plain difference.
        server.credit("TICKET", 12)
        val tickets = server.balance("TICKET")
        model.buyUpgrade(drill)
        // A second tap while the purchase runs is not sent.
        model.buyUpgrade(drill)
        // upgradeInProgress going false marks the end of the single purchase that was sent.
        server.awaitMain { !model.upgradeInProgress }

        // Level 1 rather than 2, together with a drop of exactly 5 tickets, shows that the second
        // buyUpgrade sent nothing.
        assertEquals(1, model.upgrades.value!!.first { it.id == drill.id }.currentUpgradeLevel)
        assertEquals(tickets - 5, server.balance("TICKET"))
        // The view model's mining stays the one it was loaded with.
        assertEquals(list.miningList.first().id, model.mining!!.id)
    }

    @Test
    fun anUpgradesInfoSheetShowsItsNameAndDescription() {
        val list = MiningListViewModel()
        list.loadMiningData(null)
        server.awaitMain { list.miningList.isNotEmpty() }
        val model = MiningCustomUpgradeViewModel()
        model.loadData(list.miningList.first())
        server.awaitMain { model.upgrades.value!!.isNotEmpty() }
        val upgrade = model.upgrades.value!!.first()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MiningCustomUpgradeInfoBottomSheetFragment.show(upgrade, activity, null)
        server.awaitMain { activity.supportFragmentManager.fragments.isNotEmpty() }
        val sheet = activity.supportFragmentManager.fragments.first() as MiningCustomUpgradeInfoBottomSheetFragment
        // The binding is cast to its generated implementation so that the name and description
        // views can be read.
        val texts = (sheet.binding as BottomSheetMiningUpgradeInfoBindingImpl).let { listOf(it.nameView.text, it.descriptionView.text) }
        assertEquals(listOf<CharSequence>(upgrade.name, upgrade.description), texts)

        // Tapping the upgrade icon closes the sheet, and the wait ends once no fragment is
        // attached.
        sheet.binding.upgradeIcon.performClick()
        server.awaitMain { activity.supportFragmentManager.fragments.isEmpty() }
        assertEquals(0, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun anUpgradesInfoSheetOpenWhenItsScreenIsRecreatedClosesInsteadOfCrashing() {
        val list = MiningListViewModel()
        list.loadMiningData(null)
        server.awaitMain { list.miningList.isNotEmpty() }
        val model = MiningCustomUpgradeViewModel()
        model.loadData(list.miningList.first())
        server.awaitMain { model.upgrades.value!!.isNotEmpty() }

        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        MiningCustomUpgradeInfoBottomSheetFragment.show(model.upgrades.value!!.first(), screen.get(), null)
        server.awaitMain { screen.get().supportFragmentManager.fragments.isNotEmpty() }
        // recreate() tears the activity down and builds a new one. The info sheet is expected not
        // to come back in the new fragment manager.
        screen.recreate()
        server.awaitMain { screen.get().supportFragmentManager.fragments.isEmpty() }
        assertEquals(0, screen.get().supportFragmentManager.fragments.size)
        // Moves the recreated activity through the rest of its lifecycle at the end of the test.
        screen.pause().stop().destroy()
    }
}
