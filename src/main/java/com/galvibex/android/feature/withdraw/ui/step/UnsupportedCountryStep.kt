/*
 * Draws the bottom-sheet step shown when withdrawal is blocked for the user's country: a rounded
 * box with a gradient fill that holds a close button, a headline, an explanation and a go-back
 * button. The close button and the go-back button both call the same finish callback, so the
 * caller decides what leaving this step means.
 */
package com.galvibex.android.feature.withdraw.ui.step

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextHeadline1

@Composable
fun UnsupportedCountryStep(finish: () -> Unit, modifier: Modifier = Modifier) {
    // Only the top corners are rounded, so the sheet rises from the bottom edge. Clip comes before
    // background so the gradient is cut to that shape, and padding comes last so it insets the
    // content rather than the gradient.
    Box(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Brush.verticalGradient(getBottomSheetGradientColors()))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier.fillMaxWidth(),
            Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The full-width wrapper lets the close button sit at the start edge even though the
            // column centres its children.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                CircleCloseButton(finish, Modifier.align(Alignment.TopStart))
            }
            // Spacer heights add to the column's 16dp spacing on both sides. The gap here is 16 +
            // 24 + 16 = 56dp, and the gap before the button is 16 + 8 + 16 = 40dp.
            Spacer(Modifier.height(24.dp))
            Text(
                stringResource(R.string.text_restriction),
                Modifier.padding(horizontal = 16.dp),
                colorResource(R.color.main_text_primary),
                style = getTextHeadline1(),
                textAlign = TextAlign.Center
            )
            Text(
                stringResource(R.string.text_restricted_country),
                Modifier.padding(horizontal = 16.dp),
                colorResource(R.color.main_text_secondary),
                style = getTextBody2(),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            renderButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                stringResource(R.string.button_go_back),
                ButtonView.Type.PRIMARY,
                onClick = finish
            )
        }
    }
}
