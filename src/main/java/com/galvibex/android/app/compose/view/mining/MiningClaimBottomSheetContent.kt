/*
 * Fills the bottom sheet body for claiming a mining reward. A full-width gradient backdrop holds a
 * centered column with a headline, a body line, then the reward and action sections. The mining
 * model and the claim callback are not used here and are only handed on, one to each section.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody3
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.model.mining.Mining

@Composable
fun MiningClaimBottomSheetContent(
    gradientBackground: List<Color>,
    mining: Mining,
    onClaim: () -> Unit,
) {
    // The height wraps the content, so the sheet is as tall as the column plus its padding. The
    // gradient list is spread evenly from top to bottom.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(brush = Brush.verticalGradient(gradientBackground)),
        contentAlignment = Alignment.TopStart
    ) {
        // The two padding calls add together, giving 32dp on each side and 40dp above and below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 40.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both text lines use the primary colour and centered alignment; with the 8dp spacing,
            // each of the four children is separated by 8dp.
            Text(
                text = stringResource(R.string.text_mined_reward),
                color = colorResource(R.color.primary),
                style = getTextHeadline1(),
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.text_claim_and_start_again),
                color = colorResource(R.color.primary),
                style = getTextBody3(),
                textAlign = TextAlign.Center
            )

            // The order sets the layout: the reward sits above the action section.
            RewardSection(mining)
            // onClaim is never invoked here, so any reaction to a claim comes only from
            // CTASection.
            CTASection(onClaim)
        }
    }
}
