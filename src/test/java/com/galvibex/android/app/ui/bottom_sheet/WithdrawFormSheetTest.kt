/*
 * Links a payment account on the backend, credits 15 MONEY and stores 1000 cents in shared
 * preferences, then shows the withdraw form. It first submits the empty form and checks that
 * nothing loads and the balance stays. It then fills the six inputs, submits, and waits for the
 * dismiss callback. Finally it checks the view model's fields, the balance dropping from 15 to 5,
 * and the sheet no longer added.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.fragment.app.FragmentActivity
import backend.stub.FeatureMethods
import backend.stub.WalletMethods
import com.galvibex.android.app.AppController
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.withdraw.client.ConnectPayPalRpcRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The withdraw form sheet: filled in, it orders the user's cash to the linked PayPal account. */
@RunWith(RobolectricTestRunner::class)
class WithdrawFormSheetTest {

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun linkPayPal() {
        // features is a private field of the backend, read through reflection. single() requires
        // exactly one WalletMethods among the features.
        val field = server.backend.javaClass.getDeclaredField("features").apply { isAccessible = true }
        val wallet = (field.get(server.backend) as List<FeatureMethods>).filterIsInstance<WalletMethods>().single()
        // The connect request carries the authorization code the wallet feature issues for this
        // user, so the backend sees the account as linked.
        server.send(ConnectPayPalRpcRequest(ConnectPayPalRpcRequest.Params(wallet.authorizationCode(server.userId)), "c"))
    }

    @Test
    fun theFilledFormSendsTheWithdrawalAndAnEmptyOneSendsNothing() {
        linkPayPal()
        server.credit("MONEY", 15)
        (RuntimeEnvironment.getApplication() as AppController).appComponent.sharedPrefsHelper.putInt("pref_user_usd_cents", 1000)
        // The credit and the cents preference are set before the sheet exists, so its first load
        // sees them.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var closed = false
        WithdrawFormBottomSheetFragment.show(activity, object : BaseBottomSheetDialogFragment.DismissCallback {
            override fun dismissed() { closed = true }
        })
        server.awaitMain { activity.supportFragmentManager.fragments.isNotEmpty() }
        val sheet = activity.supportFragmentManager.fragments.single() as WithdrawFormBottomSheetFragment
        // The form is driven only after its first load finishes, so isLoading false means idle,
        // not not-yet-started.
        server.awaitMain { sheet.viewModel.isLoading.value == false }

        // An empty field stops the form before any call.
        sheet.binding.contentLayout.performClick()
        // Loading stays false and the balance stays 15: the empty form made no call.
        assertEquals(false, sheet.viewModel.isLoading.value)
        assertEquals(15L, server.balance("MONEY"))

        with(sheet.binding) {
            // zip pairs inputs and texts by position, so the first input gets the first text. The
            // check below expects the first two texts in the view model's full name and street.
            listOf(amountInput, nameInput, emailInput, phoneInput, passwordInput, addressInput)
                .zip(listOf("Ann Lee", "Main St 1", "Lisbon", "1000", "Portugal", "ann@paypal.localhost"))
                .forEach { (input, text) -> input.text = text }
            contentLayout.performClick()
        }
        // closed is set only by the dismiss callback passed to show.
        server.awaitMain { closed }
        assertEquals(listOf("Ann Lee", "Main St 1"), listOf(sheet.viewModel.fullName.value, sheet.viewModel.street.value))
        // 15 - 5 = 10 MONEY taken by the withdrawal.
        assertEquals(5L, server.balance("MONEY"))
        // isAdded false shows the sheet left the activity after dismissing.
        assertFalse(sheet.isAdded)
    }
}
