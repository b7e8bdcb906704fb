/*
 * Renders the bottom sheet that offers a mining rate boost, as a panel with only its top corners
 * rounded and a vertical gradient background. The panel stacks a close button, a looping fire
 * animation, the title text, a pill showing the multiplier and duration, and the action button.
 * The sheet takes the booster from the nullable Mining and passes it to the pill and the button,
 * which fall back to defaults or show no button when it is null. Clicks go straight to the
 * caller's onClickClose and onClickBoost lambdas, and the sheet keeps no state of its own apart
 * from the remembered animation.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.bodyTextStyle
import com.galvibex.android.app.compose.style.titleTextStyle
import com.galvibex.android.app.compose.view.common.ActionButton
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.model.mining.MiningBooster
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.app.view.button.ButtonView

/**
 * Takes a nullable Mining, so the sheet can be composed before mining data arrives; in that case
 * the pill shows defaults and no action button appears.
 */
@Composable
fun MiningBoosterBottomSheet(
    mining: Mining?,
    onClickClose: () -> Unit,
    onClickBoost: () -> Unit
) {
    // Brush.verticalGradient spreads these three colors evenly from top to bottom in list order,
    // so the top bar color sits at the top edge.
    val gradient = listOf(
        colorResource(R.color.nav_bg_top_bar),
        colorResource(R.color.nav_bg_center_color),
        colorResource(R.color.nav_bg_tab_bar)
    )
    // This is null both when mining is null and when mining has no booster; every child that reads
    // it handles both cases the same way.
    val booster = mining?.booster

    // Only the top corners are clipped, so the bottom edge stays square. The transparent surface
    // color lets the gradient drawn by the inner Box show through.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        color = Color.Transparent,
        elevation = 8.dp
    ) {
        Box(
            modifier = Modifier
                .background(brush = Brush.verticalGradient(colors = gradient))
                .padding(24.dp)
        ) {
            // Children are centered horizontally; the close button overrides this with
            // Alignment.End to sit at the right edge.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Close button row
                CloseButton(
                    onClick = onClickClose,
                    modifier = Modifier.align(Alignment.End)
                )

                FireIcon()

                // Title + description
                TitleSection()

                // Boost info pill
                BoostInfoPill(mining, booster)

                // CTA button(s)
                CTAButton(booster, onClickBoost)
            }
        }
    }
}

@Composable
fun BoostInfoPill(mining: Mining?, booster: MiningBooster?) {
    // toInt truncates the multiplier, so 1.5 is shown as x1; with no booster the pill reads x1.
    val multiplier = booster?.multiplier?.toInt() ?: 1
    val durationMinutes = booster?.durationMinutes ?: 0
    // Splits the minutes for display: 90 gives 1h 30m, 120 gives 2h, 45 gives 45m, and a null
    // booster or 0 gives 0m.
    val hours = durationMinutes / 60
    val minutes = durationMinutes % 60
    val durationText = if (hours > 0 && minutes > 0)
        "${hours}h ${minutes}m"
    else if (hours > 0)
        "${hours}h"
    else
        "${minutes}m"

    // A corner radius of 100dp is larger than half the pill's height, so both ends render as full
    // semicircles.
    CardContainer(
        colors = listOf(Color(0xFFFFFBE4), Color(0xFFF2E6A9)),
        cornerRadius = 100.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "x$multiplier", style = titleTextStyle)
            DurationBadge(durationText)
        }
    }
}

@Composable
fun CTAButton(booster: MiningBooster?, onClick: () -> Unit) {
    val type = booster?.type
    val costVirtualToken = booster?.costVirtualToken
    // Paid boosts are disabled when the user cannot afford them
    val isEnabled = !(costVirtualToken != null && !costVirtualToken.haveEnough() && type != MiningBooster.Type.ADS)

    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        // ADS shows an ad button that is always clickable. CURRENCY shows an upgrade button
        // carrying the token cost and the computed state. A null or any other type renders
        // nothing, leaving only the top padding.
        when (type) {
            MiningBooster.Type.ADS -> ActionButton(
                Modifier.fillMaxWidth(),
                stringResource(R.string.text_boost_for),
                ButtonView.Type.BLUE,
                ButtonView.Size.DEFAULT,
                iconRes = R.drawable.ic_rewarded_ad,
                onClick = onClick
            )
            MiningBooster.Type.CURRENCY -> ActionButton(
                Modifier.fillMaxWidth(),
                stringResource(R.string.button_upgrade),
                ButtonView.Type.BLUE,
                ButtonView.Size.DEFAULT,
                state = if (isEnabled) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
                onClick = onClick,
                virtualToken = booster?.costVirtualToken
            )
            else -> {}
        }
    }
}

@Composable
fun CloseButton(onClick: () -> Unit, modifier: Modifier) {
    // A 32dp circular tap target; the caller's modifier comes first, so alignment set by the
    // parent still applies.
    Box(
        modifier = modifier
            .size(32.dp)
            .background(colorResource(R.color.tr_bg_6), CircleShape)
            .clickEffect { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.text_close),
            modifier = Modifier.size(22.dp),
            tint = colorResource(R.color.primary)
        )
    }
}

@Composable
fun DurationBadge(text: String) {
    Brush.verticalGradient(
        colors = listOf(
            colorResource(R.color.cta_green_n_start),
            colorResource(R.color.cta_green_n_end)
        )
    )
    // Gives the duration text a green gradient background, in contrast to the cream pill that
    // holds it.
    CardContainer(
        colors = listOf(
            colorResource(R.color.cta_green_n_start),
            colorResource(R.color.cta_green_n_end)
        )
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = colorResource(R.color.primary),
            style = bodyTextStyle
        )
    }
}

@Composable
fun FireIcon() {
    // The composition loads asynchronously, and composition.value stays null until the fire
    // animation is ready. The fixed 80dp Box keeps the space reserved, so the layout does not jump
    // when the animation appears.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.fire))
    Box(
        modifier = Modifier.size(80.dp),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition.value,
            Modifier.size(80.dp),
            // Loop forever
            iterations = Int.MAX_VALUE
        )
    }
}

@Composable
fun TitleSection() {
    // Stacks the centered title above the description, 8dp apart; both use the primary color and
    // differ only in text style.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.button_boost_mining_rate),
            color = colorResource(R.color.primary),
            textAlign = TextAlign.Center,
            style = titleTextStyle
        )
        Text(
            text = stringResource(R.string.text_boost_mining_description),
            color = colorResource(R.color.primary),
            textAlign = TextAlign.Center,
            style = bodyTextStyle
        )
    }
}
