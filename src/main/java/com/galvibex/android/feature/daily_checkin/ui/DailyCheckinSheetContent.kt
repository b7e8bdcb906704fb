/*
 * Lays out a full-height daily check-in screen in four stacked regions: a header with a close
 * control and streak headline, an optional premium-status row, a weighted area handed to
 * DailyCheckinContent, and a bottom action area. It holds no state of its own, so every branch is
 * chosen from the parameters on each recomposition, and user actions are only forwarded through
 * the three callbacks. isClaimed switches the bottom between a claim button and a countdown, while
 * hasPremium controls both the premium row and the premium purchase button.
 */
package com.galvibex.android.feature.daily_checkin.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.TimerComponent
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.textBody2
import com.galvibex.android.core.ui.theme.textHeadline1
import com.galvibex.android.core.ui.theme.textHeadline4
import com.galvibex.android.core.utils.DateUtils

/**
 * nextRewardTime and premiumExpiry are strings handed straight to DateUtils, so they must be in
 * whatever form DateUtils.millisUntil and DateUtils.getElapsedText parse.
 */
@Composable
fun DailyCheckinSheetContent(
    items: List<TimelineRewardOfferItem>,
    streakDays: Int,
    isClaimed: Boolean,
    hasPremium: Boolean,
    nextRewardTime: String?,
    premiumExpiry: String?,
    onCloseClick: () -> Unit,
    onClaimClick: () -> Unit,
    onPremiumClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The close control and the streak headline share this 64dp Box, so the headline is
        // centred over the full width regardless of the close button on the left.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Padding comes before size, so this box takes 16 + 32 + 16 = 64dp and fills the
            // header height, while the tappable area from bounceClick covers only the inner 32dp.
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .size(32.dp)
                    .align(Alignment.CenterStart)
                    .bounceClick { onCloseClick() },
                contentAlignment = Alignment.TopStart,
            ) {
                // The 21.33dp icon is centred inside the 32dp box, leaving roughly 5.3dp of space
                // on each side.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(21.33f.dp)
                        .align(Alignment.Center),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.main_text_primary)),
                )
            }

            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With streakDays 0 or 1 and nothing claimed yet, an invitation shows instead of a
                // count. Once claimed, even a streak of 1 switches to the number-plus-label form,
                // for example "1" over the singular plural text.
                if (streakDays <= 1 && !isClaimed) {
                    Text(
                        text = stringResource(id = R.string.text_come_daily_to_claim_rewards),
                        color = colorResource(id = R.color.main_text_primary),
                        style = textHeadline4,
                    )
                } else {
                    Text(
                        text = streakDays.toString(),
                        color = colorResource(id = R.color.main_text_primary),
                        style = textHeadline1,
                    )
                    // The plural form follows streakDays itself, so a streak of 1 and a streak of
                    // 5 resolve to different entries of the same plurals resource.
                    Text(
                        text = pluralStringResource(
                            id = R.plurals.text_days_in_a_row,
                            count = streakDays
                        ),
                        color = colorResource(id = R.color.main_text_primary),
                        style = textHeadline4,
                    )
                }
            }
        }

        // Both conditions are required: a premium user whose expiry is null gets no row at all,
        // rather than a row missing its date.
        if (hasPremium && premiumExpiry != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_premium),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp),
                )
                Spacer(modifier = Modifier.size(4.dp))

                // weight(1f) lets this label take the spare width, which pushes the expiry text to
                // the row's end edge.
                Text(
                    text = stringResource(id = R.string.text_premium_pass),
                    modifier = Modifier.weight(1f),
                    color = colorResource(id = R.color.main_text_primary),
                    style = textBody2,
                )

                // The expiry string is formatted by DateUtils each time this composable
                // recomposes.
                Text(
                    text = DateUtils.getElapsedText(premiumExpiry),
                    color = colorResource(id = R.color.body_text_1),
                    style = textBody2,
                )
            }
        }

        // The weight gives this area whatever height remains after the header, the optional
        // premium row and the bottom column, so the action area stays pinned to the bottom.
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // The same streak, premium and claim flags are forwarded, so the reward list reflects
            // the same state as the header and buttons.
            DailyCheckinContent(
                items = items,
                streakDays = streakDays,
                hasPremium = hasPremium,
                isClaimed = isClaimed,
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The purchase button is offered only to non-premium users, stacked above the claim
            // button or countdown with an 8dp gap.
            if (!hasPremium) {
                renderButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.text_get_premium_pass),
                    type = ButtonView.Type.REWARD,
                    onClick = onPremiumClick,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Once the reward is claimed, the claim button is replaced by a "next reward in" label
            // with a countdown.
            if (!isClaimed) {
                renderButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.text_claim),
                    type = ButtonView.Type.PRIMARY,
                    onClick = onClaimClick,
                )
            } else {

                Row(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.text_next_reward_in),
                        color = colorResource(id = R.color.body_text_1),
                        style = textBody2,
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    // If nextRewardTime is null, the label still shows but no timer follows it.
                    nextRewardTime?.let {
                        // The remaining milliseconds are recomputed from the string on every
                        // recomposition and passed to TimerComponent.
                        TimerComponent(
                            type = TimerType.RED,
                            millis = DateUtils.millisUntil(it)
                        )
                    }
                }
            }
        }
    }
}
