/*
 * Walks WithdrawViewModel through its steps against a SignedInBackend: load the balance, pick
 * PayPal, link it with a code taken from the backend's wallet feature, fill the form and submit.
 * The logged-in user is set on the static Profile.loggedInUser and reset after each test. Each
 * network step ends with server.awaitMain on the state, and the backend's MONEY balance is then
 * checked. Amounts are in micro-tokens, so 15 dollars is 15_000_000 and dividing by 10_000 gives
 * 1500 cents.
 */
package com.galvibex.android.feature.withdraw

import android.content.Context
import backend.stub.FeatureMethods
import backend.stub.WalletMethods
import com.galvibex.android.app.model.Profile
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.withdraw.model.PaymentMethod
import com.galvibex.android.feature.withdraw.state.WithdrawStep
import com.galvibex.android.feature.withdraw.ui.WithdrawEvent
import com.galvibex.android.feature.withdraw.ui.WithdrawViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    /**
     * One backend per test instance, stopped in stop().
     */
    private val server = SignedInBackend()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Built on first use, which in each test comes after signIn.
     */
    private val model by lazy {
        WithdrawViewModel(context, server.service, context.getSharedPreferences("withdraw-test", Context.MODE_PRIVATE))
    }

    @After
    fun stop() {
        // Profile.loggedInUser is static, so it is cleared to keep it from leaking into the next
        // test.
        Profile.loggedInUser = null
        server.stop()
    }

    private fun signIn(anonymous: Boolean) {
        // setAnonymous takes 1 for a guest and 0 for a registered user.
        Profile.loggedInUser = Profile().apply { id = server.userId; setAnonymous(if (anonymous) 1 else 0) }
    }

    /** What the PayPal page hands back to the app's web view once the user has logged in there. */
    @Suppress("UNCHECKED_CAST")
    private fun payPalCode(): String {
        // Reads the backend's private features list by reflection; single() fails unless exactly
        // one WalletMethods is present.
        val field = server.backend.javaClass.getDeclaredField("features").apply { isAccessible = true }
        val wallet = (field.get(server.backend) as List<FeatureMethods>).filterIsInstance<WalletMethods>().single()
        return wallet.authorizationCode(server.userId)
    }

    /** A registered user with $15 links PayPal and reaches the form of the withdrawal. */
    private fun openForm() {
        signIn(anonymous = false)
        server.credit("MONEY", 15)
        model.loadWithdrawData()
        server.awaitMain { model.state.value is WithdrawStep.Balance }
        // 15_000_000 micro-tokens / 10_000 = 1500 cents.
        assertEquals(1500, (model.state.value as WithdrawStep.Balance).cash.amountMicroToken.toInt() / 10_000)

        model.onWithdrawClick()
        assertEquals(WithdrawStep.PaymentMethodPick, model.state.value)
        model.onPaymentMethodSelected(PaymentMethod.PAYPAL)
        assertTrue((model.state.value as WithdrawStep.PayPalConnect).redirectUrl.isNotEmpty())
        model.onPayPalCodeReceived(payPalCode())
        server.awaitMain { model.state.value is WithdrawStep.Form }
        // Four form entries are fed one by one, then the check box is toggled.
        for (field in listOf("streetMain St 1", "cityLisbon", "zipCode1000-001", "countryPortugal")) {
            model.onFormFieldChanged(field)
        }
        model.onFormCheckToggle()
    }

    @Test
    fun aRegisteredUserWithdrawsTheCashBalanceToPayPal() {
        openForm()
        model.onFormSubmit()
        server.awaitMain { model.state.value is WithdrawStep.Balance }
        // The whole 15 dollars is withdrawn, leaving 0.
        assertEquals(0L, server.balance("MONEY"))
        // The history holds the one withdrawal of 1500 cents.
        assertEquals(1500, (model.state.value as WithdrawStep.Balance).history.single().usdCents)
    }

    @Test
    fun linkingPayPalBelowTheMinimumShowsTheBalanceWithTheMinimumTooltip() {
        signIn(anonymous = false)
        // 5 dollars, below the minimum.
        server.credit("MONEY", 5)
        model.loadWithdrawData()
        server.awaitMain { model.state.value is WithdrawStep.Balance }
        model.onWithdrawClick()
        model.onPaymentMethodSelected(PaymentMethod.PAYPAL)
        model.onPayPalCodeReceived(payPalCode())
        server.awaitMain { model.state.value is WithdrawStep.Balance }
        // Linking PayPal goes back to the balance with the minimum tooltip instead of opening the
        // form.
        assertEquals(true, (model.state.value as? WithdrawStep.Balance)?.showTooltip)
    }

    @Test
    fun aWithdrawalOverTheBalanceIsRefusedAndAGuestIsSentToRegister() {
        openForm()
        // The balance drops elsewhere before the form is sent.
        server.credit("MONEY", -10)
        model.onFormSubmit()
        server.awaitMain { model.state.value is WithdrawStep.Error }
        assertEquals(context.getString(com.galvibex.android.core.ui.R.string.msg_error_withdraw_1), (model.state.value as WithdrawStep.Error).message)
        // The refused withdrawal leaves the 5 dollars.
        assertEquals(5L, server.balance("MONEY"))

        signIn(anonymous = true)
        val event = runBlocking {
            // UNDISPATCHED starts collecting before onWithdrawClick runs, so the event is not
            // missed; the timeout caps the wait at 5 s.
            val next = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { model.events.first() } }
            model.onWithdrawClick()
            next.await()
        }
        assertEquals(WithdrawEvent.ShowSignUpSheet, event)
    }
}
