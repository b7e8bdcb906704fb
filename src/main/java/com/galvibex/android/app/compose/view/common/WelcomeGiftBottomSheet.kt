/*
 * Builds a welcome-gift bottom sheet in Compose, shown to someone who has been sent a gift token.
 * WelcomeGiftBottomSheet stacks three sections in a column over a vertical gradient: a close
 * button, the welcome text with the gift amount, and a claim button. Both fromUsername and
 * giftToken may be null. The name falls back to a fixed word. Without a token, the reward display
 * and the claim button are both left out, so nothing can be claimed. The sheet holds no state, so
 * every action goes back to the caller through the callbacks.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.ui.compose.bounceClick as clickableEffect
import com.galvibex.android.app.view.button.ButtonView

@Composable
fun WelcomeGiftBottomSheet(
    fromUsername: String?,
    giftToken: VirtualToken?,
    onClaimGift: (VirtualToken) -> Unit,
    onAppear: () -> Unit
) {
    // These three colour resources become the top, middle and bottom stops of the sheet's vertical
    // background gradient.
    val gradientColors = listOf(
        colorResource(R.color.nav_bg_top_bar),
        colorResource(R.color.nav_bg_center_color),
        colorResource(R.color.nav_bg_tab_bar)
    )

    // Clipping the Surface itself keeps the gradient Box drawn inside inside the 24dp rounded top
    // corners. The transparent surface colour lets the gradient show through.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        color = Color.Transparent,
        elevation = 8.dp,
    ) {
        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(gradientColors))
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // onAppear is passed as the close button's handler, so tapping the close button
                // calls onAppear.
                TopBarSection(onAppear)
                // The weight lets the content take the column's remaining height after the top bar
                // and the claim button are measured.
                ContentSection(Modifier.weight(1f), fromUsername, giftToken)
                // The claim button is composed only when a token exists, and it receives that
                // non-null token.
                giftToken?.let { CTASection(it, onClaimGift) }
            }
        }
    }
}

@Composable
fun TopBarSection(dismiss: () -> Unit) {
    // The 64dp height minus 16dp padding on each side leaves exactly 32dp, the size of the close
    // button, so the button fills the inner area at the top-start corner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(
                    color = colorResource(R.color.tr_bg_6),
                    shape = CircleShape
                )
                .clickableEffect(onClick = { dismiss() }),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(21.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.primary))
            )
        }
    }
}

@Composable
fun ContentSection(modifier: Modifier, fromUsername: String?, giftToken: VirtualToken?) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val radius: Dp = 14.dp
        // The 72dp gift image sits centred in an 80dp tile, which leaves a 4dp border of the tile
        // colour on each side.
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(
                    color = colorResource(R.color.tr_bg_3),
                    shape = RoundedCornerShape(radius)
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.img_gift_new),
                contentDescription = null,
                modifier = Modifier.size(72.dp)
            )
        }

        Text(
            text = stringResource(R.string.text_welcome),
            color = colorResource(R.color.primary),
            textAlign = TextAlign.Center,
            style = getTextHeadline1()
        )

        // A null name becomes "friend", so the message then reads "Your friend @friend sent you a
        // gift…". Only the name part is bold.
        val username = fromUsername ?: "friend"
        Text(
            text = buildAnnotatedString {
                append("Your friend @")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(username)
                }
                append(" sent you a gift to get started. Claim it and start playing")
            },
            color = colorResource(R.color.dark_gunmetal),
            textAlign = TextAlign.Center,
            style = getTextBody2()
        )

        // The reward amount appears only when a token is present, which matches how the claim
        // button is gated in the parent.
        giftToken?.let { token ->
            RewardSection(token)
        }
    }
}

@Composable
fun RewardSection(token: VirtualToken) {
    // An offset moves what is drawn but not the space the column takes up. The whole reward block
    // is therefore drawn 20dp higher than its laid-out slot, and the gap it would have left
    // remains.
    Column(
        modifier = Modifier.offset(y = -20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            val white = colorResource(R.color.white)
            // Keyed on the resolved white, so the brush is built again only if that colour
            // resource resolves to a different value. The seven stops are spread evenly from the
            // centre outward and fade from 64% alpha down to fully transparent, giving a soft
            // glow.
            val gradient = remember(white) {
                Brush.radialGradient(
                    colors = listOf(
                        white.copy(alpha = 0.64f),
                        white.copy(alpha = 0.60f),
                        white.copy(alpha = 0.40f),
                        white.copy(alpha = 0.30f),
                        white.copy(alpha = 0.04f),
                        white.copy(alpha = 0.01f),
                        Color.Transparent
                    ),
                )
            }

            Box(
                modifier = Modifier
                    .size(90.dp)
                    .background(
                        brush = gradient,
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The currency image is loaded asynchronously from token.currency.image. Align
                // overrides the box's TopStart alignment for this child, centring the 40dp icon
                // inside the 90dp glow.
                Image(
                    painter = rememberAsyncImagePainter(token.currency.image),
                    contentDescription = token.currency.nameText,
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            }
        }

        Text(
            text = token.getValue(),
            color = colorResource(R.color.primary),
            textAlign = TextAlign.Center,
            style = getTextHeadline3(),
            modifier = Modifier.offset(y = -20.dp)
        )
    }
}

@Composable
fun CTASection(
    token: VirtualToken,
    onClaim: (VirtualToken) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(
            text = stringResource(R.string.text_claim),
            type = ButtonView.Type.GREEN,
            size = ButtonView.Size.DEFAULT,
            onClick = remember(token, onClaim) { { onClaim(token) } },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
