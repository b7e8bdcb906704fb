/*
 * Shows the shop's buy dialog for a gem-priced item inside a launched FragmentActivity and
 * inspects its view through a checking lambda. The show helper builds the dialog with the item, a
 * callback and the purchased flag. It idles the main looper so the dialog's view exists, then runs
 * the check on the main thread while the activity scenario is open. The callback records each
 * confirmation as a string in calls, so the tests can assert which of the two callback methods
 * fired and in what order.
 */
package com.galvibex.android.app.ui.rewards

import android.content.ComponentName
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.model.ShopItemContent
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.fragment.dialog.BuyItemFromShopDialogFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.button.ButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The shop's buy dialog for an item priced in gems: bought only with the gems to pay, and once bought it confirms and closes. */
@RunWith(RobolectricTestRunner::class)
class BuyItemFromShopDialogTest {

    /**
     * Priced at 50 gems with 200 gems as content; popular is true, which the first test checks as
     * the visible popular tag.
     */
    private val item = ShopItem(name = "Lives pack", type = "internal", disabledAdsPeriod = null, premiumPeriod = null,
        unlimitedLivesPeriod = null, productId = ShopItem.ProductId(""), new = false, popular = true, discountUntil = null,
        detailPicture = null, promoCardPicture = null, internalPrice = VirtualToken.getGemsInstance(50),
        content = ShopItemContent(VirtualToken.getGemsInstance(200), null))
    /**
     * JUnit makes a new instance per test method, so calls starts empty in each test.
     */
    private val calls = ArrayList<String>()
    private val callback = object : BuyItemFromShopDialogFragment.Callback {
        override fun buyItemConfirmed(item: ShopItem) { calls.add("buy ${item.name}") }
        override fun boughtItemConfirmed(item: ShopItem) { calls.add("bought ${item.name}") }
    }

    private fun show(purchased: Boolean, check: (FragmentActivity, BuyItemFromShopDialogFragment) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        // use closes the scenario when the block ends, so each call to show gets its own activity
        // and the checks run before it is torn down.
        ActivityScenario.launch(FragmentActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val dialog = BuyItemFromShopDialogFragment.newInstance(item, callback, purchased)
                dialog.show(activity.supportFragmentManager, BuyItemFromShopDialogFragment.TAG)
                // Runs the pending fragment transaction so dialog.view is there when the check
                // reads it.
                ShadowLooper.idleMainLooper()
                check(activity, dialog)
            }
        }
    }

    @Test
    fun theItemIsBoughtOnlyWithTheGemsToPayForIt() {
        show(false) { _, dialog ->
            val buy = dialog.view!!.findViewById<ButtonView>(com.galvibex.android.app.R.id.submitBtn)!!
            assertEquals(ButtonView.State.DISABLED, buy.state)
            assertEquals(View.VISIBLE, dialog.view!!.findViewById<View>(com.galvibex.android.app.R.id.popularTag)!!.visibility)
        }
        // The gem balance is written to preferences between the two shows, so the second dialog is
        // built with enough gems and its button starts enabled.
        PrefsUtils.setLong("pref_user_currency_GEM", 80_000_000L)
        show(false) { _, dialog ->
            val buy = dialog.view!!.findViewById<ButtonView>(com.galvibex.android.app.R.id.submitBtn)!!
            assertEquals(ButtonView.State.DEFAULT, buy.state)
            buy.performClick()
        }
        // Only one entry, because the first dialog's disabled button was never clicked.
        assertEquals(listOf("buy Lives pack"), calls)
    }

    @Test
    fun aBoughtItemConfirmsAndCloses() = show(true) { activity, dialog ->
        dialog.view!!.findViewById<ButtonView>(com.galvibex.android.app.R.id.submitBtn)!!.performClick()
        // Idles the looper to let the dismissal complete before the fragment is looked up by tag.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("bought Lives pack"), calls)
        assertNull(activity.supportFragmentManager.findFragmentByTag(BuyItemFromShopDialogFragment.TAG))
    }
}
