/*
 * Draws a bottom sheet that offers a mining speed boost. A top-rounded, gradient-filled surface
 * stacks a close button, a looping fire animation, title texts, a pill showing multiplier and
 * duration, and an action button. MiningBoosterBottomSheet takes the nullable Mining, pulls out
 * its booster and hands both down, and the pill and the button each derive their own values from
 * that booster. User actions leave only through onBoostClick and onCloseClick, and no state is
 * kept here apart from the remembered Lottie composition. With no booster, the pill reads "1x" and
 * "0m" and no action button is drawn.
 */
package com.galvibex.android.feature.mining.ui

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvibex.android.core.model.haveEnough
import com.galvibex.android.app.model.mining.MiningBooster
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.getPinSuccessColors
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextDisplay2
import com.galvibex.android.feature.mining.model.Mining

/**
 * The top corners are rounded at 24dp twice: the clip shapes the Surface, and the Box background
 * repeats the same shape so the gradient follows those corners.
 */
@Composable
fun MiningBoosterBottomSheet(
    mining: Mining?,
    onBoostClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    val gradientColors = getBottomSheetGradientColors()

    val miningBooster = mining?.booster

    val modifier = Modifier.Companion
        .fillMaxWidth()
        .wrapContentHeight()

    val finalModifier = modifier
        .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))

    Surface(
        modifier = finalModifier,
        color = Color.Companion.Transparent,
        elevation = 8.dp,
        content = {
            Box(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        brush = Brush.Companion.verticalGradient(
                            colors = gradientColors,
                        ), shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                    )
            ) {
                Column(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 24.dp, bottom = 16.dp),
                    horizontalAlignment = Alignment.Companion.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        modifier = Modifier.Companion.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Companion.CenterVertically
                    ) {
                        CloseButton(
                            onClick = onCloseClick,
                            modifier = Modifier.Companion
                        )
                    }

                    // The spacer sits between two spacedBy(8.dp) gaps, so the close row and the
                    // fire icon end up 8 + 8 + 8 = 24dp apart.
                    Spacer(modifier = Modifier.Companion.height(8.dp))

                    FireIcon()

                    TitleSection()

                    BoostInfoPill(mining, miningBooster)

                    CTAButton(miningBooster,onBoostClick)
                }
            }
        }
    )
}

/**
 * Chooses the button by booster type. ADS gets the rewarded-ad button with no state passed, and
 * CURRENCY gets the upgrade button carrying its cost. Any other type, or a null booster, falls to
 * the empty branch, leaving only the padded, empty column.
 */
@Composable
fun CTAButton(
    miningBooster: MiningBooster?,
    onBoostClick: () -> Unit
) {
    val miningBoosterType = miningBooster?.type
    val costToken = miningBooster?.costVirtualToken

    // All four conditions must hold. A null booster or a null cost therefore counts as affordable,
    // and only the CURRENCY branch reads this flag.
    val insufficient = miningBooster != null &&
            costToken != null &&
            !costToken.haveEnough() &&
            miningBoosterType != MiningBooster.Type.ADS

    Column(

        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.Start
    ) {
        when (miningBoosterType) {
            MiningBooster.Type.ADS -> {
                renderButton(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    text = stringResource(id = com.galvibex.android.core.ui.R.string.text_boost_for),
                    type = ButtonView.Type.SECONDARY,
                    size = ButtonView.Size.DEFAULT,
                    rightIconRes = com.galvibex.android.core.ui.R.drawable.ic_rewarded_ad,
                    onClick = onBoostClick
                )
            }
            MiningBooster.Type.CURRENCY-> {
                renderButton(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    text = stringResource(id = com.galvibex.android.core.ui.R.string.button_upgrade),
                    type = ButtonView.Type.SECONDARY,
                    size = ButtonView.Size.DEFAULT,
                    token = costToken?.let { com.galvibex.android.core.model.VirtualToken(it.currency, it.amountMicroToken) },
                    onClick = onBoostClick,
                    state = if (insufficient) ButtonView.State.DISABLED else ButtonView.State.DEFAULT
                )
            }
            else -> {

            }
        }
    }
}

@Composable
fun CloseButton(onClick: (() -> Unit), modifier: Modifier) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(32.dp)
            .background(colorResource(R.color.body_bg_tr_6), CircleShape)
            .bounceClick(onClick = { onClick() })
    ) {
        Icon(
            painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(R.string.text_close),
            modifier = Modifier.Companion.size(22.dp),
            tint = colorResource(R.color.main_text_primary)
        )
    }
}

@Composable
fun FireIcon() {
    // The by delegate yields a null composition until the raw resource has loaded, and
    // LottieAnimation draws nothing until then. An iteration count of Int.MAX_VALUE keeps the fire
    // looping for as long as the sheet is shown.
    val fireComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.fire)
    )
    Box(contentAlignment = Alignment.Companion.Center, modifier = Modifier.size(80.dp)){
        LottieAnimation(
            composition = fireComposition,
            modifier = Modifier.size(80.dp),
            iterations = Int.Companion.MAX_VALUE
        )
    }
}

@Composable
fun DurationBadge(durationText: String) {
    CardContainer(
        colors = getPinSuccessColors()
    ) {
        Text(
            text = durationText,
            color = colorResource(R.color.main_text_primary),
            style = getTextCaption1(),
            modifier = Modifier.Companion.padding(horizontal = 8.dp, vertical = 6.dp)
        )
    }
}

@Composable
fun BoostInfoPill(mining: Mining?, miningBooster: MiningBooster?) {
    // A missing booster or multiplier falls back to 1, so the label reads "1x". If the multiplier
    // is fractional, toInt drops the fraction, so 2.5 would show as "2x".
    val multiplier = miningBooster?.multiplier?.toInt() ?: 1

    // duration from booster
    val durationMinutes = miningBooster?.durationMinutes ?: 0
    // Minutes are split into whole hours and the remainder. For example, 90 gives 1 and 30, 120
    // gives 2 and 0, and 45 gives 0 and 45.
    val hours = durationMinutes / 60
    val minutes = durationMinutes % 60

    // Those splits render as "1h 30m", "2h" and "45m". A zero minute part is dropped once there
    // are hours, while a zero duration still falls to the last branch and shows "0m".
    val durationText = when {
        hours > 0 && minutes > 0 -> "${hours}h ${minutes}m"
        hours > 0 -> "${hours}h"
        else -> "${minutes}m"
    }


    // Both gradient stops are the same color, so the pill is a solid fill. The 100dp corner radius
    // rounds its ends fully at this height.
    CardContainer(
        cornerRadius = 100.dp,
        colors = listOf(
            colorResource(R.color.body_bg_3),
            colorResource(R.color.body_bg_3),
        ),
        content = {
            Row(
                verticalAlignment = Alignment.Companion.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {


                Text(
                    text = stringResource(id = com.galvibex.android.core.ui.R.string.text_boosted_mining_speed, "${multiplier}x"),
                    color = colorResource(R.color.main_text_primary),
                    style = getTextCaption1(),
                    fontWeight = FontWeight.Companion.SemiBold
                )

                DurationBadge(durationText)
            }
        }
    )
}

@Composable
fun TitleSection() {

    Column(
        horizontalAlignment = Alignment.Companion.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(id = com.galvibex.android.core.ui.R.string.text_boost_mining),
            color = colorResource(R.color.main_text_primary),
            style = getTextDisplay2(),
            textAlign = TextAlign.Companion.Center
        )

        Text(
            text = stringResource(id = com.galvibex.android.core.ui.R.string.text_boost_mining_description),
            color = colorResource(R.color.main_text_primary),
            style = getTextBody3(),
            textAlign = TextAlign.Companion.Center
        )
    }
}
