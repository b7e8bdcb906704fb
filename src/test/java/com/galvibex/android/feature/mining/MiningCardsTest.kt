package com.galvibex.android.feature.mining

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextStyle
import androidx.test.core.app.ActivityScenario
import com.galvibex.android.app.R
import com.galvibex.android.app.viewModel.MiningListViewModel
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.mining.ui.MinedText
import com.galvibex.android.feature.mining.ui.miningRow
import org.junit.After
import org.junit.Assert.assertEquals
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

    @After
    fun stop() = server.stop()

    /** A mining from the backend: its row shows the pool and opens it; with no session left the mined amount stands still. */
    @Test
    fun aMiningsRowShowsItsPoolAndItsMinedAmount() {
        val list = MiningListViewModel()
        list.loadMiningData(null)
        server.awaitMain { list.miningList.isNotEmpty() }
        val mining = list.miningList.first()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        var opened = 0
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                Column {
                    miningRow(mining, false, { opened++ })
                    MinedText(mining, 0, 2_500_000, 2, Modifier, R.color.body_text_1, TextStyle())
                }
            }
        }
        compose.onNodeWithText(VirtualToken(mining.currency, mining.pool.totalMicroToken).getValue()).assertExists()
        compose.onNodeWithText(mining.name).performClick()
        assertEquals(1, opened)
        compose.onNodeWithText(VirtualToken.formatAmountShort(2_500_000L, true, 2, 2)).assertExists()
    }
}
