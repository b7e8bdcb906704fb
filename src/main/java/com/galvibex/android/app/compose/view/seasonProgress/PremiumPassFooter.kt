/*
 * Draws a full-width footer block on a dark-to-blue vertical gradient with a crown image, a
 * centred description and, only for non-premium users, a green activate button that calls onClick.
 * isPremium is the single switch: it picks the description string and decides whether the button
 * or a fixed spacer ends the column. The caller owns that state and must recompose with the new
 * value after activation.
 */
package com.galvibex.android.app.compose.view.seasonProgress

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.view.button.ButtonView

/**
 * onClick can only fire while isPremium is false, since the button is the only element wired to
 * it.
 */
@Composable
fun PremiumPassFooter(
    isPremium: Boolean,
    onClick: () -> Unit
) {
    // The gradient is set before the 56 dp vertical padding, so it also fills the padded area.
    // Children default to start alignment, but each one recentres itself.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF00051D),
                        Color(0xFF0043A7)
                    )
                )
            )
            .padding(vertical = 56.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(
                id = R.drawable.img_premium_with_crown
            ), contentDescription = null, modifier = Modifier
                .size(64.dp)
                .align(Alignment.CenterHorizontally)
        )
        // The string is read inside composition, so it follows the current locale and switches
        // together with isPremium.
        val description = stringResource(
            if (!isPremium) R.string.text_season_progress_premium_description
            else R.string.text_season_progress_premium_description_premium
        )
        // The 40 dp horizontal padding narrows the text within the full width, and centred text
        // alignment keeps wrapped lines centred.
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp)
                .align(Alignment.CenterHorizontally),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = getTextCaption1()
        )
        // Exactly one of the button or the spacer is emitted, so the bottom of the column depends
        // on isPremium.
        if (!isPremium) {
            // Width is capped at 124 dp, and the 24 dp top padding separates the button from the
            // description.
            Button(
                text = stringResource(R.string.text_activate),
                modifier = Modifier
                    .widthIn(max = 124.dp)
                    .padding(top = 24.dp)
                    .align(Alignment.CenterHorizontally),
                type = ButtonView.Type.GREEN,
                size = ButtonView.Size.MEDIUM,
                onClick = onClick
            )
        } else {
            // Keeps some bottom space for premium users in place of the button.
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}
