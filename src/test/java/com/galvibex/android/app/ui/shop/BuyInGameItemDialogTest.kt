/*
 * Stores a gem balance in preferences and opens BuyInGameItemDialogFragment for one item, with a
 * callback that records what it receives. It then checks the balance text and that submitting
 * hands the item over and removes the dialog. The callback's list is the only place the test reads
 * the purchase from.
 */
package com.galvibex.android.app.ui.shop

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.fragment.dialog.BuyInGameItemDialogFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.feature.shop.model.BuyInGameItemData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuyInGameItemDialogTest {

    @Test
    fun aGameItemShowsTheGemBalanceAndBuyingHandsTheItemToTheGame() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents)
        // Stores 1250 under the gem key the dialog reads; the "1,250" below is the same number
        // with a thousands separator.
        PrefsUtils.setInt(1250, "pref_user_gems")
        val item = BuyInGameItemData(7, 40, "Extra moves", "data:image/png;base64,AAAA", null, false)
        val bought = mutableListOf<BuyInGameItemData>()
        // As the game screen asks for it when the page wants an item for gems.
        BuyInGameItemDialogFragment.newInstance(item, object : BuyInGameItemDialogFragment.Callback {
            override fun purchaseItem(item: BuyInGameItemData) { bought += item }
        }).show(activity.supportFragmentManager, BuyInGameItemDialogFragment.TAG)
        // The show transaction only runs once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        val view = activity.supportFragmentManager.findFragmentByTag(BuyInGameItemDialogFragment.TAG)!!.requireView()
        assertEquals("1,250", view.findViewById<TextView>(R.id.myBalanceGems)!!.text.toString())
        view.findViewById<View>(R.id.submitBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one callback, carrying an equal item.
        assertEquals(listOf(item), bought)
        // Submitting also dismisses the dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag(BuyInGameItemDialogFragment.TAG))
    }
}
