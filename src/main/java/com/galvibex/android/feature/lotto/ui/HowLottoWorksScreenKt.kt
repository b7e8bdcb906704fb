/*
 * Draws a lotto rules panel that is 90% of the screen height, with a header bar, a scrolling table
 * of eight prize tiers and a play button pinned at the bottom. The caller's list of LottoPrize is
 * sorted by tier once, then each of the eight rows in howLottoWorksScreen reads a fixed index of
 * that sorted list and passes it to prizeRow. prizeRow lays out the tier label and balls on the
 * left and the cash and ticket amounts on the right. The header bar and the bottom button are
 * given the same onClick callback.
 */
package com.galvibex.android.feature.lotto.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.model.LottoPrize
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.displayCashIcon
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.textBody2
import com.galvibex.android.core.ui.theme.textCaption2
import com.galvibex.android.core.ui.theme.textHeadline1
import com.galvibex.android.core.ui.theme.textHeadline4

/**
 * A 2dp full-width line in the outline color, drawn between prize rows.
 */
@Composable
fun divider() =
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(colorResource(id = R.color.stroke_outline_1)),
    )

/**
 * Needs at least eight prizes. Tiers are mapped to rows by their sorted position, not by their
 * tier value, so the lowest tier always lands in the "no match" row.
 */
@Composable
fun howLottoWorksScreen(
    list: ArrayList<LottoPrize>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With fewer than eight prizes, nothing is drawn, because prizesByTier[7] would throw. If
    // there are more than eight, only the eight lowest tiers are shown: for tiers 1..10, tiers
    // 1..8 appear and 9 and 10 are dropped. sortedBy is stable, so equal tiers keep their input
    // order.
    if (list.size < 8) return
    // Prizes ordered by tier, lowest first
    val prizesByTier = remember(list) { list.toList().sortedBy { it.tier } }
    // For a screen height of 800dp the panel is 720dp. clip comes before background so the fill
    // follows the rounded top corners.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .height(LocalConfiguration.current.screenHeightDp.dp * 0.9f)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(color = colorResource(id = R.color.body_bg_4)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Receives the same onClick as the bottom button.
        LottoBalanceBar(onClick)
        // weight(1f) gives this column the height left over after the bar and the button, so only
        // the prize table scrolls and the button stays visible. Because padding follows
        // verticalScroll, it is applied inside the scrolled content.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.text_lotto_rules),
                color = colorResource(id = R.color.body_text_1),
                style = textHeadline1,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.description_pick_your_lucky_numbers),
                color = colorResource(id = R.color.body_text_1),
                style = textBody2,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Rows run from the highest tier down, index 7 to index 0. This label is two localized
            // strings joined with " + ".
            prizeRow(
                label = stringResource(R.string.text_x_matches, 5) + " + " + stringResource(R.string.text_bonus),
                matchCount = 5,
                hasBonus = true,
                prize = prizesByTier[7],
            )
            divider()
            prizeRow(
                label = stringResource(R.string.text_x_matches, 5),
                matchCount = 5,
                hasBonus = false,
                prize = prizesByTier[6],
            )
            divider()
            prizeRow(
                label = stringResource(R.string.text_x_matches, 4) + " + " + stringResource(R.string.text_bonus),
                matchCount = 4,
                hasBonus = true,
                prize = prizesByTier[5],
            )
            divider()
            prizeRow(
                label = stringResource(R.string.text_x_matches, 4),
                matchCount = 4,
                hasBonus = false,
                prize = prizesByTier[4],
            )
            divider()
            prizeRow(
                label = stringResource(R.string.text_x_matches, 3),
                matchCount = 3,
                hasBonus = false,
                prize = prizesByTier[3],
            )
            divider()
            prizeRow(
                label = stringResource(R.string.text_x_matches, 2),
                matchCount = 2,
                hasBonus = false,
                prize = prizesByTier[2],
            )
            divider()
            prizeRow(
                label = stringResource(R.string.text_1_match),
                matchCount = 1,
                hasBonus = false,
                prize = prizesByTier[1],
            )
            divider()
            // Index 0 is the lowest tier in the sorted list, shown as the "no match" row.
            prizeRow(
                label = stringResource(R.string.text_no_match),
                matchCount = 0,
                hasBonus = false,
                prize = prizesByTier[0],
            )
        }

        // Sits outside the scrolling column, so it stays at the bottom of the panel.
        renderButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 32.dp),
            text = stringResource(id = R.string.text_lets_play),
            type = ButtonView.Type.REWARD,
            state = ButtonView.State.DEFAULT,
            onClick = onClick,
        )
    }
}

/**
 * Each row is fixed at 54dp high. The left column takes all the width that the right column
 * leaves. The right column shows cash and tickets stacked, each only when positive, so a prize
 * with neither leaves it empty.
 */
@Composable
fun prizeRow(
    label: String,
    matchCount: Int,
    hasBonus: Boolean,
    prize: LottoPrize,
) = Row(
    modifier = Modifier.fillMaxWidth().height(54.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = colorResource(id = R.color.body_text_16),
            style = textCaption2,
        )
        Spacer(modifier = Modifier.height(2.dp))
        // hasBonus is passed as greenFilled and matchCount as goldCount.
        LottoBallsRow(greenFilled = hasBonus, goldCount = matchCount)
    }
    // Has no weight, so it is only as wide as its amounts and stays flush against the right edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // Zero and negative cent amounts are both hidden.
        if (prize.moneyUsdCents > 0) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = Utility.formatUsdCents(prize.moneyUsdCents, true),
                    color = colorResource(R.color.body_text_16),
                    style = textHeadline4,
                )
                // The cash icon goes through Coil with whatever displayCashIcon returns for
                // ic_cash, while the ticket icon below loads straight from resources. Both are
                // decorative, with no content description, since the number beside each icon
                // carries the value.
                Image(
                    painter = rememberAsyncImagePainter(displayCashIcon(R.drawable.ic_cash)),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(16.dp),
                )
            }
        }
        // Shown on its own line under the cash amount when both are positive.
        if (prize.ticketsCount > 0) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = prize.ticketsCount.toString(),
                    color = colorResource(R.color.body_text_16),
                    style = textHeadline4,
                )
                Image(
                    painter = painterResource(R.drawable.ic_ticket),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(16.dp),
                )
            }
        }
    }
}
