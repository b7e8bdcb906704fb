/*
 * Draws a bottom sheet with the amount mined in the current session and a claim button.
 * MiningClaimBottomSheet sets up an elevated Surface with rounded top corners and a
 * gradient-backed column, then stacks the reward section above the call-to-action section. Data
 * flows one way: the nullable Mining value reaches only the reward section, and the click callback
 * is handed unchanged to the button.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextHeadline1Shadow
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.feature.mining.model.Mining

@Composable
fun MiningClaimBottomSheet(
    miningData: Mining?,
    onClaimClick: () -> Unit
) {
    // Read during composition and fed to the vertical gradient brush on the inner Column below.
    val gradientColors = getBottomSheetGradientColors()
    // The Surface colour is transparent, so the gradient painted by the Column is what shows; the
    // clip rounds only the top two corners.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        color = Color.Transparent,
        elevation = 8.dp
    ) {
        // Reward and claim button on top of the bottom sheet gradient
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(gradientColors)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RewardSection(miningData)
            CTASection(onClaimClick)
        }
    }
}

@Composable
private fun RewardSection(miningData: Mining?) {
    Column(
        modifier = Modifier
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null miningData or currency, both the image model and content description are
        // null, but the fixed 80 dp size still reserves the icon's space.
        AsyncImage(
            model = miningData?.currency?.icon,
            contentDescription = miningData?.currency?.name,
            modifier = Modifier.size(80.dp),
            contentScale = ContentScale.Fit
        )

        // Missing mining data or user falls back to 0L, so the headline shows the formatted zero
        // amount instead of an empty text.
        val microTokens = miningData?.miningUser?.currentSessionMicroTokenMined ?: 0L
        val amountText = VirtualToken.formatAmountShort(microTokens)

        Text(
            text = amountText,
            color = colorResource(R.color.main_text_primary),
            style = getTextHeadline1Shadow(),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun CTASection(
    onClaimClick: () -> Unit
) {
    // Unlike RewardSection, this column fills the width, letting the full-width button span the
    // whole sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The button is shown and clickable whatever miningData holds, since this section never
        // receives it.
        renderButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.text_claim),
            type = ButtonView.Type.PRIMARY,
            size = ButtonView.Size.DEFAULT,
            onClick = onClaimClick
        )
    }
}
