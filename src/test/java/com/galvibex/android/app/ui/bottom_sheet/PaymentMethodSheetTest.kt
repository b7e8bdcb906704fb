/*
 * Drives the payment method sheet's Compose content through an empty compose rule, which finds the
 * Compose views the fragment hosts. The remote setting that enables local methods is published and
 * activated before the sheet opens, and cleared in After. The click helper fires the first
 * clickable node with the given text and idles the looper, so fragment callbacks and dismissal run
 * before the next check.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.feature.withdraw.model.PaymentMethod
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The withdraw form's payment method sheet: the method picked and confirmed reaches the form. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun unpublish() {
        // Publishing null and activating again removes the local-method flag, so later tests see
        // the default setting.
        FirebaseRemoteConfig.publish("app_withdrawal_local_payment", null)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    private fun click(text: String) {
        // The OnClick semantics action runs the node's handler without a touch gesture. Idling
        // then lets the resulting fragment work finish.
        compose.onAllNodes(hasClickAction() and hasText(text))[0].performSemanticsAction(SemanticsActions.OnClick)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aLocalMethodPickedAndConfirmedIsHandedToTheForm() {
        // Local methods are offered where the remote setting enables them.
        FirebaseRemoteConfig.publish("app_withdrawal_local_payment", "1")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var chosen: PaymentMethod? = null
        // The first callback receives the confirmed method; the other two are not exercised here.
        PaymentMethodSelectionBottomSheetFragment.show(activity, { chosen = it }, {}, {})
        shadowOf(Looper.getMainLooper()).idle()

        // Continue takes no tap until a method is picked.
        assertTrue(compose.onAllNodes(hasText("Continue")).fetchSemanticsNodes().isNotEmpty())
        // Continue is on screen but has no click action until a method is picked.
        assertTrue(compose.onAllNodes(hasClickAction() and hasText("Continue")).fetchSemanticsNodes().isEmpty())
        click("Cash to your UPI id")
        click("Continue")

        assertEquals(PaymentMethod.UPI, chosen)
        // No fragment left under the class-name tag means the sheet dismissed itself after handing
        // over the choice.
        assertNull(activity.supportFragmentManager.findFragmentByTag("PaymentMethodSelectionBottomSheetFragment"))
    }
}
