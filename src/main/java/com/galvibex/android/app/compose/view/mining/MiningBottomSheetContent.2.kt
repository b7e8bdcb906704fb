package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragmentCallback
import com.galvibex.android.app.viewModel.MiningViewModel
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.getTokenName
import com.galvibex.android.feature.mining.model.Mining
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

@Composable
fun PrizePoolRow(
    mining: Mining,
    state: Mining.Companion.State,
    callback: MiningBottomSheetFragmentCallback
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val totalPoolFormatted = VirtualToken(
            mining.currency,
            mining.pool.totalMicroToken
        ).getValue()
        headline3Text(totalPoolFormatted, colorResource(R.color.body_text_1), null)
        Spacer(Modifier.width(4.dp))
        currencyIcon(mining, 24)
        Spacer(Modifier.width(4.dp))
        caption1Text(getTokenName(mining.currency), colorResource(R.color.body_text_1))
        // The weighted spacer takes the free width, pushing the status text and help icon to the
        // right edge.
        Spacer(Modifier.weight(1f))
        when (state) {
            Mining.Companion.State.MINING_NOT_STARTED -> {
                val dateRange = remember(mining) {
                    val start = DateUtils.parseDate(mining.startTimestamp)
                    val end = DateUtils.parseDate(mining.endTimestamp)
                    val formatter: Format = SimpleDateFormat("d MMM", Locale.getDefault())

                    // Within one month the start is shown as the day number only, e.g. "3 - 17
                    // Mar"; otherwise both ends carry the month, e.g. "28 Feb - 5 Mar".
                    if (start.month == end.month) {
                        "${start.date} - ${formatter.format(end.time)}"
                    } else {
                        "${formatter.format(start.time)} - ${formatter.format(end.time)}"
                    }
                }
                body3Text(dateRange, colorResource(R.color.body_text_1))
            }

            else -> {
                // Percent of the pool already taken, e.g. total 1000 and remaining 250 give 75.
                // The difference is converted to Double before dividing so the result isn't cut
                // down to whole numbers first; remember(mining) recomputes it only when mining
                // changes.
                val minedPercent = remember(mining) {
                    ((mining.pool.totalMicroToken - mining.pool.remainingMicroToken).toDouble() / mining.pool.totalMicroToken * 100).roundToInt()
                }
                body3Text("$minedPercent%", colorResource(R.color.body_text_1))
                Spacer(Modifier.width(4.dp))
                body3Text(stringResource(com.galvibex.android.core.ui.R.string.text_mined), colorResource(R.color.body_text_1))
                Spacer(Modifier.width(10.dp))
                body3Text(DateUtils.getElapsedText(mining.endTimestamp), colorResource(R.color.body_text_1))
            }
        }
        Spacer(Modifier.width(6.dp))
        Image(
            painter = painterResource(com.galvibex.android.core.ui.R.drawable.img_question_mark_new),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clickable {
                    callback.onPrizePoolClick()
                }
                .padding(4.dp)
        )
    }
}

@Composable
fun StartedHeader(
    mining: Mining,
    model: MiningViewModel,
    state: Mining.Companion.State,
    callback: MiningBottomSheetFragmentCallback,
) {
    // Starts at 0 and is handed to the effect, so the balance row and progress section show 0
    // until something writes to it.
    val userBalance = remember { mutableStateOf(0L) }

    // Keyed on mining, so the effect is cancelled and restarted whenever a new mining value
    // arrives.
    androidx.compose.runtime.LaunchedEffect(mining) {
        startedHeaderEffect(mining, userBalance)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        body3Text(stringResource(com.galvibex.android.core.ui.R.string.text_total_balance), colorResource(R.color.body_text_2))
        Spacer(Modifier.height(8.dp))
        totalBalanceRow(mining, userBalance.value)

        Spacer(Modifier.height(8.dp))
        // Progress section, content depends on state
        when (state) {
            Mining.Companion.State.MINING_ENDED -> {
                // Nothing below balance row
            }
            Mining.Companion.State.FULLY_MINED -> fullyMinedCard(mining)
            else -> {
                miningProgressSection(mining, state, userBalance.value)
                Spacer(Modifier.height(8.dp))
                miningRateRow(mining, callback)
            }
        }

        // Shown in every state, below whichever progress content was chosen above.
        if (mining.isClaimCapReached) {
            Spacer(Modifier.height(8.dp))
            maxToClaimReachedCard(mining)
        }
    }
}

@Composable
fun StorageBoosterCards(
    mining: Mining,
    state: Mining.Companion.State,
    callback: MiningBottomSheetFragmentCallback
) {
    val isMaxStorage = mining.isStorageMaxed
    val isFullyMinedOrEnded = state == Mining.Companion.State.FULLY_MINED || state == Mining.Companion.State.MINING_ENDED
    storageUpgradeCard(mining, isMaxStorage, isFullyMinedOrEnded, callback)
    // Spacer and booster card are skipped only when the booster is disabled and none is active; an
    // active booster still shows while disabled.
    if (!mining.booster.isEnabled && mining.activeBooster == null) return

    Spacer(Modifier.height(8.dp))

    boosterCard(mining, isFullyMinedOrEnded, callback)
}
