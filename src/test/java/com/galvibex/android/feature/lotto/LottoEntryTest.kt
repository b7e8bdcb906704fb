/*
 * Tests ticket lotto entry in LottoViewModel against the stub backend, with an ads manager that
 * has no behaviour. enterDailyLotto opens lotto 1, enters the picked numbers with bonus number 7,
 * and waits until the model is no longer busy and has either closed or set an error. The tests
 * check the result, the user's numbers, the ticket fee and the picked flag, and that too few
 * numbers are refused. A third test renders LottoDetailContent for an already-entered lotto and
 * checks that picking different numbers opens the grid without sending anything.
 */
package com.galvibex.android.feature.lotto

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galvibex.android.app.lotto.LottoBindingsImpl
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.core.model.LottoNumbers
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.ads.manager.AdsManager
import com.galvibex.android.feature.lotto.di.LottoBindings
import com.galvibex.android.feature.lotto.ui.LottoDetailContent
import com.galvibex.android.feature.lotto.ui.LottoViewModel
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LottoEntryTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()
    // The ticket entry shows no ad: an ads manager that does nothing.
    private val noAds = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdsManager::class.java)) { _, _, _ -> null } as AdsManager
    private val model = LottoViewModel(server.service, LottoBindingsImpl(), noAds)

    @After
    fun stop() = server.stop()

    private fun enterDailyLotto(numbers: List<Int>) {
        model.openLotto(1)
        server.awaitMain { model.lotto.value != null }
        model.enter(numbers, 7)
        // Busy alone is not enough, since the model is not busy before the entry starts; the extra
        // close or error check waits for the outcome.
        server.awaitMain { model.isBusy.value == false && (model.close.value == true || model.error.value != null) }
    }

    @Test
    fun pickedNumbersEnterTheTicketLottoAndPayItsFee() {
        server.credit("TICKET", 25)
        enterDailyLotto(listOf(3, 9, 14, 22, 31))
        assertTrue(model.close.value!!)
        assertEquals(listOf(3, 9, 14, 22, 31), model.lottoResult.value!!.numbers)
        assertEquals(listOf(3, 9, 14, 22, 31), model.lotto.value!!.userNumbers!!.numbers)
        // 25 tickets minus a 10-ticket fee leaves 15.
        assertEquals(15L, server.balance("TICKET"))
        // A successful entry also stores the picked flag in preferences.
        assertTrue(PrefsUtils.getBoolean(LottoBindings.PREF_LOTTO_PICKED, false))
    }

    @Test
    fun tooFewNumbersAreRefusedAndCostNothing() {
        server.credit("TICKET", 25)
        // Three numbers instead of five are refused, with an error, no result and no fee.
        enterDailyLotto(listOf(3, 9, 14))
        assertNotNull(model.error.value)
        assertFalse(model.close.value!!)
        assertNull(model.lottoResult.value)
        assertEquals(25L, server.balance("TICKET"))
    }

    @Test
    fun pickingDifferentNumbersOpensTheGridAgainAndSendsNothing() {
        // A lotto built in place with an end far in the future and numbers already entered, so the
        // detail shows the entered state without any backend.
        val entered = Lotto(id = 1, name = "Daily lotto", entranceType = "tickets", endTimestamp = "2099-01-01T00:00:00+00:00")
        entered.userNumbers = LottoNumbers().apply { numbers = arrayListOf(3, 9, 14, 22, 31); bonusNumber = 7 }
        val sent = mutableListOf<List<Int>>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Both number callbacks append to sent, so any submission would show up in the
            // assertion.
            LottoDetailContent(entered, false, {}, { numbers, _ -> sent.add(numbers.toList()) }, {}, { numbers, _ -> sent.add(numbers.toList()) }, Modifier)
        }
        compose.onNodeWithText("Pick different numbers").performClick()
        // The five-number prompt shows that the grid has opened again.
        compose.onNodeWithText("Pick 5 numbers").assertExists()
        assertTrue(sent.isEmpty())
    }
}
