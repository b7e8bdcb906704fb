/*
 * Fetches mining event 1 from SignedInBackend as an untyped map and turns it into a Mining through
 * a Gson tree round trip. The first test sets the stored balance of the storage cost currency to
 * one below the next upgrade price and expects a disabled button. It then sets the balance to
 * exactly the price and expects the default state, a click that passes the same Mining to the
 * callback, and no fragments left. The second test puts the user at the storage cap, where a click
 * must close the dialog without calling the callback. The server is stopped after each test.
 */
package com.galvibex.android.app.ui.misc

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.ui.fragment.dialog.UpgradeMiningStorageCapacityDialogFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.mining.client.request.GetMiningRpcRequest
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The storage upgrade of a mining event: it offers the next price, only with the balance to pay it, and hands the upgrade to its host. */
@RunWith(RobolectricTestRunner::class)
class MiningStorageUpgradeTest {

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun theUpgradeNeedsTheBalanceAndReachesTheHost() {
        // send returns replies keyed by request id, and this reply's result is an untyped map.
        val reply = server.send(GetMiningRpcRequest(1))[GetMiningRpcRequest.REQUEST_ID]!!["result"] as Map<*, *>
        val gson = Gson()
        // toJsonTree then fromJson turns the map into the model without mapping fields by hand.
        val mining = gson.fromJson(gson.toJsonTree(reply["miningEvent"]), Mining::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val upgraded = mutableListOf<Mining>()
        val callback = object : UpgradeMiningStorageCapacityDialogFragment.Callback { override fun upgrade(item: Mining) { upgraded += item } }
        // Both dialogs share one activity and callback; idling the main looper lets the dialog's
        // view and binding exist before they are read.
        fun open(): UpgradeMiningStorageCapacityDialogFragment {
            val dialog = UpgradeMiningStorageCapacityDialogFragment.newInstance(mining, callback)
            dialog.show(activity.supportFragmentManager, UpgradeMiningStorageCapacityDialogFragment.TAG)
            shadowOf(Looper.getMainLooper()).idle()
            return dialog
        }

        // The balance is one unit short: with a price of 100 it is 99, which must disable the
        // button.
        PrefsUtils.setLong("pref_user_currency_" + mining.storage.costCurrency.tickerText, mining.getNextStorageUpgradePrice() - 1)
        val short = open()
        assertEquals(ButtonView.State.DISABLED, short.binding.upgradeButton.state)
        // The short dialog is removed before the second one is shown under the same tag.
        short.dismissAllowingStateLoss()

        // Now the balance equals the price, for example 100 against 100, so an exact balance is
        // enough to enable the button.
        PrefsUtils.setLong("pref_user_currency_" + mining.storage.costCurrency.tickerText, mining.getNextStorageUpgradePrice())
        val dialog = open()
        assertEquals(ButtonView.State.DEFAULT, dialog.binding.upgradeButton.state)
        dialog.binding.upgradeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // listOf(mining) shows that exactly one call was made, with an equal Mining.
        assertEquals(listOf(mining), upgraded)
        // No fragments left means the dialog dismissed itself after handing the upgrade over.
        assertEquals(0, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun atFullStorageTheButtonOnlyCloses() {
        val reply = server.send(GetMiningRpcRequest(1))[GetMiningRpcRequest.REQUEST_ID]!!["result"] as Map<*, *>
        val gson = Gson()
        val mining = gson.fromJson(gson.toJsonTree(reply["miningEvent"]), Mining::class.java)
        // Setting the improvement count to capCount puts the user at the cap, so no further
        // upgrade is offered.
        mining.miningUser!!.countOfStorageImprovements = mining.storage.capCount
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val upgraded = mutableListOf<Mining>()
        val dialog = UpgradeMiningStorageCapacityDialogFragment.newInstance(mining, object : UpgradeMiningStorageCapacityDialogFragment.Callback {
            override fun upgrade(item: Mining) { upgraded += item }
        })
        dialog.show(activity.supportFragmentManager, UpgradeMiningStorageCapacityDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        dialog.binding.upgradeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // An empty list shows that at the cap the button only closes.
        assertEquals(emptyList<Mining>(), upgraded)
        assertEquals(0, activity.supportFragmentManager.fragments.size)
    }
}
