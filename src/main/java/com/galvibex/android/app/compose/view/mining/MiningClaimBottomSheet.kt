/*
 * Draws a claim panel shaped like a bottom sheet: a panel with rounded top corners and a vertical
 * gradient, holding a reward section above a claim button. MiningClaimBottomSheet builds the panel
 * and passes the possibly null Mining to RewardSection and the onClaim callback straight to
 * CTASection, so the panel keeps no state of its own. RewardSection shows the currency icon and
 * the amount mined in the current session, and CTASection shows a full-width gold button that
 * calls onClaim when tapped.
 */
package com.galvibex.android.app.compose.view.mining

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
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline1Shadow
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.view.button.ButtonView

@Composable
fun MiningClaimBottomSheet(mining: Mining?, onClaim: () -> Unit) {
    // Brush.verticalGradient draws these three resource colors from top to bottom in the Column
    // below, so their order in this list sets which color sits at the top.
    val gradientColors = listOf(
        colorResource(id = R.color.nav_bg_top_bar),
        colorResource(id = R.color.nav_bg_center_color),
        colorResource(id = R.color.nav_bg_tab_bar)
    )
    // The Surface is transparent and clipped to 24.dp top corners, so the gradient Column inside
    // shows through with only its top edges rounded.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        color = Color.Transparent,
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(gradientColors)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RewardSection(mining)
            CTASection(onClaim)
        }
    }
}

@Composable
fun RewardSection(mining: Mining?) {
    Column(
        modifier = Modifier.padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = mining?.currency?.icon,
            modifier = Modifier.size(80.dp),
            contentDescription = mining?.currency?.nameText,
            contentScale = ContentScale.Fit
        )
        // A null anywhere along mining, miningUser or the session count falls back to 0L, so the
        // amount text still renders when no mining data has been loaded.
        val tokenAmount = VirtualToken.getNumberAsAcronym(
            mining?.miningUser?.currentSessionMicroTokenMined ?: 0L
        )
        Text(
            text = tokenAmount,
            color = colorResource(id = R.color.primary),
            textAlign = TextAlign.Center,
            style = getTextHeadline1Shadow()
        )
    }
}

@Composable
fun CTASection(onClaim: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onClaim is handed over unchanged, so a tap does only what the caller supplied.
        Button(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.text_claim),
            type = ButtonView.Type.GOLD,
            size = ButtonView.Size.DEFAULT,
            onClick = onClaim
        )
    }
}
