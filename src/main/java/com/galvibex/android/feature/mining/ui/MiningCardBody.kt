package com.galvibex.android.feature.mining.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galvibex.android.feature.mining.model.Mining

/**
 * The mining card's content inside its container, top to bottom: the session timer, the mined
 * amount on the balance row, then the rate row with its claim or boost action. When a booster's
 * timer runs out the shared refreshTrigger flips, so the cards draw again without it.
 */
@Composable
fun MiningCardBody(
    modifier: Modifier,
    item: Mining?,
    miningCallback: MiningCardCallback,
    isEnabled: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        TimerRow(item)
        BalanceRow(item)
        RateRow(item, miningCallback, isEnabled) { refreshTrigger.value = !refreshTrigger.value }
    }
}
