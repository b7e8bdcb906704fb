/*
 * Renders the mining list row and the MiningCard composables inside a launched ComponentActivity,
 * then checks their text and callbacks. The first test drives MiningListViewModel and
 * MiningViewModel against the backend until a session runs, and then renders that mining. The
 * second test builds a mined-out Mining by editing the backend's JSON before Gson parses it.
 * Callbacks are objects that count calls, so the assertions read how often each one was invoked.
 */
package com.galvibex.android.feature.mining

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.viewModel.MiningListViewModel
import com.galvibex.android.app.viewModel.MiningViewModel
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.mining.client.request.GetMiningRpcRequest
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.feature.mining.ui.MiningCard
import com.galvibex.android.feature.mining.ui.MiningCardCallback
import com.galvibex.android.feature.mining.ui.miningRow
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MiningCardsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()

    /**
     * The cards' timers tick once a second until the session ends, so a clock that advances by
     * itself would keep Compose busy for the whole session.
     */
    @Before
    fun holdTheClock() {
        compose.mainClock.autoAdvance = false
    }

    @After
    fun stop() = server.stop()

    /**
     * A mining from the backend: its row shows the pool and opens it; with a session running, its
     * card shows the session's rate and time to claim.
     */
    @Test
    fun aRunningSessionsCardShowsItsRate() {
        val list = MiningListViewModel()
        list.loadMiningData(null)
        server.awaitMain { list.miningList.isNotEmpty() }
        // The first listed mining is handed to a fresh MiningViewModel, whose startMining runs
        // against the backend. The wait ends once its state reports a running session.
        val model = MiningViewModel().apply { mining = list.miningList.first() }
        model.startMining()
        server.awaitMain { model.mining?.getState() == Mining.Companion.State.DURING_MINING_SESSION }

        // The mining is wrapped in compose state so that the row and the card read the same value.
        val mining = mutableStateOf(model.mining!!)
        val callback = object : MiningCardCallback {
            override fun claim() {}
            override fun boost() {}
            override fun onMiningSessionEnd() {}
        }
        var opened = 0
        val app = RuntimeEnvironment.getApplication()
        // ActivityScenario resolves the activity through the package manager, so ComponentActivity
        // is registered first.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                Column {
                    // The row's click lambda only counts opens, and the title click below must
                    // raise the count to 1.
                    miningRow(mining.value, false, { opened++ })
                    MiningCard(mining.value, callback, true)
                }
            }
        }
        val first = mining.value
        // The pool total is matched in the text that VirtualToken formats it to, so the row's
        // amount is checked without a hard-coded number.
        compose.onNodeWithText(VirtualToken(first.currency, first.pool.totalMicroToken).getValue()).assertExists()
        compose.onNodeWithText(first.name).performClick()
        assertEquals(1, opened)
        // The card of the running session: its hourly rate (10 tickets an hour on the stand-in) and
        // the mined amount on its balance row.
        compose.onNodeWithText("10").assertExists()
        compose.onNodeWithText("/h").assertExists()
        compose.onNodeWithText("To claim").assertExists()
    }

    /** A mined-out pool: the card offers the claim; on a disabled card the grey boost does nothing. */
    @Test
    fun aFullyMinedCardOffersTheClaimAndItsGreyBoostDoesNothing() {
        val reply = server.send(GetMiningRpcRequest(1))[GetMiningRpcRequest.REQUEST_ID]!!["result"] as Map<*, *>
        val gson = Gson()
        val event = gson.toJsonTree(reply["miningEvent"]).asJsonObject
        // Editing the JSON tree before parsing sets the remaining amount to zero, which makes the
        // pool mined out, while the session stays marked as not ended.
        event.getAsJsonObject("pool").addProperty("remainingMicroToken", 0)
        event.getAsJsonObject("miningUser").addProperty("miningSessionEnded", false)
        val mining = gson.fromJson(event, Mining::class.java)
        var claimed = 0
        var boosted = 0
        val callback = object : MiningCardCallback {
            override fun claim() { claimed++ }
            override fun boost() { boosted++ }
            override fun onMiningSessionEnd() {}
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity {
                it.setContent {
                    Column {
                        // The same mining is shown on an enabled card and on a disabled card, and
                        // the third argument is the only difference between them.
                        MiningCard(mining, callback, true)
                        MiningCard(mining, callback, false)
                    }
                }
            }
            // onNodeWithText fails when more than one node matches, so Claim and Boost must each
            // appear exactly once across the two cards.
            compose.onNodeWithText("Claim").performClick()
            compose.onNodeWithText("Boost").performClick()
        }
        // One claim and no boost means the claim tap reached its callback and the boost tap did
        // not.
        assertEquals(1, claimed)
        assertEquals(0, boosted)
    }
}
