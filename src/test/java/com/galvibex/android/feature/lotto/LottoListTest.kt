/*
 * Tests the lotto list against a signed-in backend. LottoListViewModel loads lottos through
 * server.service, while the test sends raw RPC requests with server.send and reads their replies
 * keyed by request id. Each view-model step is followed by server.awaitMain on the state that the
 * next assertion reads. The countdown test needs no backend: it renders LottoListContent in a
 * launched ComponentActivity, because the empty compose rule owns no activity.
 */
package com.galvibex.android.feature.lotto

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.core.network.rpc.request.EnterLottoRpcRequest
import com.galvibex.android.core.network.rpc.request.GetLottoRpcRequest
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.lotto.di.LottoBindings
import com.galvibex.android.feature.lotto.ui.LottoListContent
import com.galvibex.android.feature.lotto.ui.LottoListViewModel
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LottoListTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()
    private val bindings = object : LottoBindings {
        override fun onLottoDismissed() = Unit
        override fun markLottoPicked() = Unit
    }

    @After
    fun stop() = server.stop()

    @Test
    fun theListLoadsTheActiveLottosWithThePlayedOnesFirst() {
        // The bindings are no-ops, since only the loaded list is checked here.
        val model = LottoListViewModel(server.service, bindings)
        model.loadData()
        server.awaitMain { model.lottoList.value!!.isNotEmpty() }
        assertEquals(listOf("Daily lotto", "Free lotto"), model.lottoList.value!!.map { it.name })

        // Five numbers and a lucky number enter the free lotto.
        server.send(EnterLottoRpcRequest(EnterLottoRpcRequest.Params(2, arrayListOf(3, 9, 14, 22, 31), 7), "ENTER"))

        model.loadData()
        // The wait is on the first row's userNumbers rather than on a non-empty list, because the
        // list is already non-empty from the first load.
        server.awaitMain { model.lottoList.value!!.first().userNumbers != null }
        // Entering lotto 2, which the fetch-by-id test shows is the free lotto, moves it ahead of
        // Daily lotto, and its row now carries the five numbers that were sent.
        assertEquals(listOf("Free lotto", "Daily lotto"), model.lottoList.value!!.map { it.name })
        assertEquals(listOf(3, 9, 14, 22, 31), model.lottoList.value!!.first().userNumbers!!.numbers)
    }

    @Test
    fun aLottoIsFetchedByItsId() {
        // The reply map is keyed by the request id given in the request, here GET, and
        // result.lotto holds the lotto's fields as untyped maps.
        val reply = server.send(GetLottoRpcRequest(GetLottoRpcRequest.Params(2), "GET"))["GET"]!!
        assertEquals("Free lotto", ((reply["result"] as Map<*, *>)["lotto"] as Map<*, *>)["name"])
    }

    @Test
    fun theCountdownOfALottoWhoseDrawTimeHasPassedEndsAtZero() {
        val app = RuntimeEnvironment.getApplication()
        // ActivityScenario resolves the activity through the package manager, so ComponentActivity
        // is registered with Robolectric first.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        // The end time is long past, so the countdown is expected to stop at zero rather than go
        // negative.
        val drawn = Lotto(id = 1, name = "Daily lotto", entranceType = "tickets", endTimestamp = "2020-01-01T00:00:00+00:00")
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity { it.setContent { LottoListContent(listOf(drawn), false, {}, {}, {}) } }
            compose.onNodeWithText("Draws in 0m 0s").assertExists()
        }
    }
}
