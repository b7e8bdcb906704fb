/*
 * Loads a mining event from the backend, turns it into the model, and shows
 * MiningBoosterBottomSheetFragment for it in a Robolectric FragmentActivity with a Callback that
 * counts taps. The main looper is idled after show and again after the tap, so the fragment
 * transactions run before the views and the fragment list are read.
 */
package com.galvibex.android.feature.mining

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.ui.bottom_sheet.MiningBoosterBottomSheetFragment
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

/** The booster sheet of a mining event: it shows the boost and hands the boost tap to its host. */
@RunWith(RobolectricTestRunner::class)
class MiningBoosterSheetTest {

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun theBoostTapReachesTheHostAndClosesTheSheet() {
        val reply = server.send(GetMiningRpcRequest(1))[GetMiningRpcRequest.REQUEST_ID]!!["result"] as Map<*, *>
        val gson = Gson()
        // The untyped reply map is round-tripped through a Gson JSON tree so that Gson can build a
        // typed Mining from it.
        val mining = gson.fromJson(gson.toJsonTree(reply["miningEvent"]), Mining::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var boosted = 0
        MiningBoosterBottomSheetFragment.show(activity, mining, object : MiningBoosterBottomSheetFragment.Callback {
            override fun onMiningBoosterUpgradeClicked() { boosted++ }
        })
        shadowOf(Looper.getMainLooper()).idle()
        // single() also checks that exactly one fragment, the sheet, is attached.
        val view = activity.supportFragmentManager.fragments.single().requireView()

        // The boost multiplier and its duration come from the backend's event data.
        assertEquals("5.0×", view.findViewById<TextView>(R.id.boostedRate)!!.text.toString())
        assertEquals("10 min", view.findViewById<TextView>(R.id.boostedRateDuration)!!.text.toString())
        view.findViewById<android.view.View>(R.id.upgradeBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, boosted)
        // No fragment left means the tap also dismissed the sheet.
        assertEquals(0, activity.supportFragmentManager.fragments.size)
    }
}
