/*
 * Builds a full-screen Compose overlay that shows what an opened pack yields: a dimmed, tappable
 * backdrop with a star image, the pack's opened image centred in an 880 by 700 dp box, and a
 * centred row of reward tiles. ClaimingView emits one ClaimingRewardView for each token in the
 * passed rewards list. It then emits one for each token in assetPack.openedReward, placing a
 * ClaimingPlusView between the two groups only when both are non-empty. Each ClaimingRewardView
 * takes its label and icon from optional resource ids, falling back to the token's currency.
 */
package com.galvibex.android.app.view.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody4
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.model.AssetPack
import com.galvibex.android.app.model.VirtualToken

@Composable
fun ClaimingPlusView(modifier: Modifier) {
    // The corner radius of 16 is half of the 32 dp size. The caller's modifier comes first, so its
    // alignment and padding are applied before the size.
    val myModifier = modifier
        .size(32.dp)
        .roundedBackground(
            radius = 16,
            backgroundColor = colorResource(R.color.tr_overlay_dark_1)
        )

    Image(
        painter = painterResource(R.drawable.ic_plus),
        contentDescription = "",
        modifier = myModifier,
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(colorResource(R.color.tr_bg_3))
    )
}

@Composable
fun ClaimingRewardView(
    reward: VirtualToken,
    iconRes: Int? = null,
    textRes: Int? = null
) {
    // The outer box is fixed at 143 dp tall. The 48 dp icon sits at its top centre, and the card
    // starts 24 dp lower, so the icon covers the card's top 24 dp.
    Box(
        modifier = Modifier
            .defaultMinSize(
                minWidth = 80.dp,
                minHeight = 143.dp
            )
            .wrapContentWidth()
            .height(143.dp)
    ) {
        Box(modifier = Modifier.wrapContentWidth().fillMaxHeight().padding(top = 24.dp)) {
            // Min intrinsic width makes the card as narrow as its texts allow, but never below 80
            // dp. The 24 dp top padding starts the text at 48 dp from the outer top, just under
            // the icon.
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .defaultMinSize(minWidth = 80.dp)
                    .fillMaxHeight()
                    .roundedBackground(radius = 16, backgroundColor = colorResource(R.color.main_bg_11))
                    .padding(start = 12.dp, top = 24.dp, end = 12.dp)
                , verticalArrangement = Arrangement.Top
                , horizontalAlignment = Alignment.Start
            ) {

                // The value is only shown when no custom label is given
                if (textRes == null) {
                    // The amount is only shown when no override label is given, so a textRes
                    // replaces both the amount and the currency name.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .wrapContentWidth(),
                        color = colorResource(R.color.white),
                        text = reward.getValue(),
                        style = getTextHeadline1()
                    )
                }
                // minLines = 2 keeps one-line currency names as tall as two-line ones, so tiles
                // side by side line up.
                Text(
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 8.dp)
                        .width(IntrinsicSize.Min),
                    color = colorResource(R.color.white),
                    text = if (textRes == null) reward.currency.nameText else stringResource(id = textRes),
                    minLines = 2,
                    style = getTextBody4()
                )
            }

        }

        val myModifier = Modifier
            .size(48.dp)
            .align(alignment = Alignment.TopCenter)
        // An explicit iconRes always wins. Without one, a currency iconRes of 0 means there is no
        // local drawable, so the image is loaded with Coil from currency.image. For example,
        // iconRes null with currency.iconRes 0 loads remotely, while iconRes null with a non-zero
        // currency.iconRes uses that drawable.
        if (iconRes == null && reward.currency.iconRes == 0) {
            Image(
                painter = rememberAsyncImagePainter(reward.currency.image),
                contentDescription = "",
                modifier = myModifier,
                contentScale = ContentScale.Crop,
            )
        } else {
            Image(
                painter = painterResource(iconRes ?: reward.currency.iconRes), contentDescription = "",
                modifier = myModifier,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
fun ClaimingView(assetPack: AssetPack?, rewards: ArrayList<VirtualToken>?, onClick: (() -> Unit)? = null) {

    var finished = remember {
        mutableStateOf(true)
    }

    // Passing this source with indication = null lets the backdrop take taps without showing a
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The lambda is rebuilt only when onClick changes. With a null onClick the backdrop still
    // consumes taps, and nothing happens, so they don't reach content beneath.
    val clickAction: () -> Unit = remember(onClick) { { onClick?.invoke() } }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(colorResource(R.color.tr_overlay_dark_1))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = clickAction
            )
    ) {
        // Background Stars
        Image(
            painter = painterResource(id = R.drawable.img_stars_claiming),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(align = Alignment.CenterVertically), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
        }

        AnimatedVisibility(
            modifier = Modifier
                .size(880.dp, 700.dp)
                .align(alignment = Alignment.Center),
            visible = finished.value,
            enter = scaleIn(
                animationSpec = tween(2000),
                initialScale = 0f
            ) + fadeIn(
                animationSpec = tween(1000),
                initialAlpha = 0.01f
            )
        ) {
        }

        // Card front - opened
        Box(
            modifier = Modifier
                .size(880.dp, 700.dp)
                .align(alignment = Alignment.Center)
        ) {
            // When assetPack is null, the painter is given a null model.
            Image(
                painter = rememberAsyncImagePainter(
                    assetPack?.openedImage), contentDescription = "",
                modifier = Modifier
                    .size(200.dp)
                    .align(alignment = Alignment.Center),
                contentScale = ContentScale.Crop,
            )
        }

        // Reward Items
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top
        ) {
            // A null or empty rewards list adds no tiles and no plus sign, whatever the pack
            // holds.
            rewards?.let { list ->
                if (list.isNotEmpty()) {
                    list.forEach { reward ->
                        ClaimingRewardView(
                            reward
                        )
                    }
                    // The plus sign only appears after at least one passed reward, and only when
                    // pack rewards follow it. With 2 rewards and 1 opened reward the row reads
                    // tile, tile, plus, tile.
                    if (assetPack?.openedReward?.isNotEmpty() == true) {
                        ClaimingPlusView(
                            modifier = Modifier.align(Alignment.CenterVertically).padding(top = 24.dp)
                        )
                    }
                }
            }
            // Pack rewards are drawn after the passed ones whether or not the rewards list is
            // empty. Without passed rewards they appear with no plus sign in front.
            if (assetPack?.openedReward?.isNotEmpty() == true) {
                // assetPack is a parameter, so the smart cast from the check above lets it be used
                // without a null check here.
                assetPack.openedReward?.forEach { reward ->
                    ClaimingRewardView(
                        reward
                    )
                }

            }

        }
    }
}


@Preview
@Composable
fun ClaimingViewPreview() {
    // The empty list leaves only the test pack's opened rewards in the row, with no plus sign.
    ClaimingView(AssetPack.testInstance, ArrayList(), null)
}
