/*
 * Draws the premium pass footer: a centered premium icon, a description whose text depends on
 * whether the user already has premium, and an activate button only for users without it. The
 * single flag isPremium drives both choices, and onClick is wired only to that button, so it can
 * never fire for premium users.
 */
package com.galvibex.android.feature.seasonprogress.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody2

@Composable
fun premiumPassFooter(
    isPremium: Boolean,
    onClick: () -> Unit,
) {
    // The column aligns children to the start, so each child centers itself; 56 dp above and below
    // set the footer apart from the content around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 0.dp, top = 56.dp, end = 0.dp, bottom = 56.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_premium),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.CenterHorizontally),
        )
        // The text spans the width minus 40 dp on each side and is centered, so long descriptions
        // wrap within that band.
        Text(
            text = stringResource(
                if (isPremium) {
                    R.string.text_season_progress_premium_description_premium
                } else {
                    R.string.text_season_progress_premium_description
                },
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, top = 0.dp, end = 40.dp, bottom = 0.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(R.color.season_text_bottom_banner),
            textAlign = TextAlign.Center,
            style = getTextBody2(),
        )
        // The button is capped at 134 dp wide with 24 dp of space above it; premium users get a
        // fixed 48 dp spacer instead, so the footer still keeps some room at the bottom.
        if (!isPremium) {
            renderButton(
                onClick = onClick,
                text = stringResource(R.string.button_activate),
                buttonType = ButtonView.Type.PRIMARY,
                buttonSize = ButtonView.Size.MEDIUM,
                modifier = Modifier
                    .widthIn(max = 134.dp)
                    .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 0.dp)
                    .align(Alignment.CenterHorizontally),
            )
        } else {
            Spacer(Modifier.height(48.dp))
        }
    }
}
