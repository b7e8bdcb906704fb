/*
 * Shows the outcome of a finished lotto draw: it compares the user's picked numbers and bonus
 * number with the drawn ones, then renders a match message, a row of drawn balls, a row of picked
 * balls and the reward as cash or tickets. ClaimLottoScreen lays caller-supplied slots around a
 * rounded card inside one Box: header is drawn first, the card next, and footer and content last.
 * The card's ticketsContent slot receives the reward's ticket count.
 */
package com.galvibex.android.feature.lotto.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.model.LottoClaimedReward
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.displayCashIcon
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline3

import java.util.ArrayList

/**
 * Every slot is composed in a fixed order inside a Box, so header, card, footer and content
 * overlap rather than stack vertically, and later ones paint over earlier ones.
 */
@Composable
fun ClaimLottoScreen(
    lotto: Lotto,
    reward: LottoClaimedReward,
    drawnNumbers: ArrayList<Int>,
    drawnBonusNumber: Int,
    onClaim: () -> Unit,
    header: @Composable () -> Unit,
    ticketsContent: @Composable (ticketsAmount: Int) -> Unit,
    footer: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // If the lotto has no user numbers, or no bonus number, the composable returns before emitting
    // anything, so the whole screen, slots included, stays blank.
    val pickedNumbers = lotto.userNumbers?.numbers?.toList()?.sorted() ?: return
    val bonusNumber = lotto.userNumbers?.bonusNumber ?: return
    // Both lists are sorted so the balls show in ascending order and index positions line up with
    // what is displayed.
    val lottoDrawnNumbers = drawnNumbers.toList().sorted()

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        header()

        // Modifier order matters here: the first padding acts as an outer margin, clip and
        // background then shape the card, and the last padding sits inside the background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 43.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(R.color.body_bg_4))
                .padding(bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(60.dp))

            // Counts picked numbers found among the drawn ones, e.g. picked [3,8,15,22,40] against
            // drawn [1,8,15,30,40] gives 3.
            val matchingNumbers = pickedNumbers.count { lottoDrawnNumbers.contains(it) }
            // The user's bonus number is checked only against the drawn bonus, never against the
            // main drawn numbers.
            val isBonusAMatch = drawnBonusNumber == bonusNumber
            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = when {
                    // With 3 matches and a bonus match the text gets "3+"; the bonus mark appears
                    // only when two or more main numbers match, and zero main matches always falls
                    // to the else message, even with a bonus match.
                    matchingNumbers > 1 -> stringResource(
                        id = R.string.text_you_ve_got_x_matching_numbers,
                        "$matchingNumbers${if (isBonusAMatch) "+" else ""}"
                    )
                    matchingNumbers == 1 -> stringResource(R.string.text_you_ve_got_one_matching_number)
                    else -> stringResource(R.string.text_close_on_try_your_luck_again)
                },
                color = colorResource(R.color.body_text_1),
                textAlign = TextAlign.Center,
                style = getTextCaption1()
            )

            Spacer(modifier = Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the first five drawn numbers are shown, and only when there are at least
                // five; with fewer, this row holds just the spacer and the bonus ball.
                if (lottoDrawnNumbers.size >= 5) {
                    LottoNumberBall(LottoNumberBallState.Drawn(lottoDrawnNumbers[0], false))
                    LottoNumberBall(LottoNumberBallState.Drawn(lottoDrawnNumbers[1], false))
                    LottoNumberBall(LottoNumberBallState.Drawn(lottoDrawnNumbers[2], false))
                    LottoNumberBall(LottoNumberBallState.Drawn(lottoDrawnNumbers[3], false))
                    LottoNumberBall(LottoNumberBallState.Drawn(lottoDrawnNumbers[4], false))
                }

                Spacer(modifier = Modifier.size(6.dp))
                LottoNumberBall(LottoNumberBallState.Drawn(drawnBonusNumber, false), isLucky = true)
            }

            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each picked ball is flagged by membership in the drawn list, so the highlighted
                // balls agree with matchingNumbers; fewer than five picks leave only the bonus
                // ball.
                if (pickedNumbers.size >= 5) {
                    for (position in 0 until 5) {
                        val number = pickedNumbers[position]
                        LottoNumberBall(LottoNumberBallState.Picked(number, lottoDrawnNumbers.contains(number)))
                    }
                }

                Spacer(modifier = Modifier.size(6.dp))
                // The bonus ball's flag reuses isBonusAMatch, matching the "+" shown in the
                // message.
                LottoNumberBall(LottoNumberBallState.Picked(bonusNumber, isBonusAMatch), isLucky = true)
            }

            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.text_reward),
                color = colorResource(R.color.body_text_1),
                style = getTextCaption1()
            )

            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .height(58.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(colorResource(R.color.body_bg_5)),
                contentAlignment = Alignment.Center
            ) {
                // Cash takes priority: when usdCents and ticketsCount are both positive only cash
                // is shown, and when both are zero or below the reward box stays empty.
                if (reward.usdCents > 0) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Text(
                            text = Utility.formatUsdCents(reward.usdCents, true),
                            color = colorResource(R.color.body_text_1),
                            style = getTextHeadline3()
                        )
                        // The cash icon is loaded through Coil's async painter from whatever
                        // displayCashIcon returns, while the ticket icon below comes straight from
                        // a local drawable.
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = displayCashIcon(R.drawable.ic_cash)
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .padding(bottom = 2.dp)
                        )
                    }
                } else if (reward.ticketsCount > 0) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Text(
                            text = Utility.formatNumber(reward.ticketsCount),
                            color = colorResource(R.color.body_text_1),
                            style = getTextHeadline3()
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_ticket),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .padding(bottom = 2.dp)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            // The ticket count is passed even when the reward box displayed cash or nothing, so
            // the slot must handle zero.
            ticketsContent(reward.ticketsCount)
        }

        // Drawn after the card, footer and content paint over it where their layouts overlap.
        footer()
        content()
    }
}
