/*
 * A stateless sheet: the caller passes both actions, and this only lays out a heading and two
 * full-width buttons over the bottom-sheet gradient.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvibex.android.app.R
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.feature.profile.ui.AmbientButton
import com.galvibex.android.feature.profile.ui.BottomSheetBackgroundBox
import com.galvibex.android.feature.profile.ui.DesignSystem
import com.galvibex.android.feature.profile.ui.GradientButton

/** Tells that the previous progress will be loaded; one button loads it, the other closes the sheet. */
@Composable
fun SavedProgressSheet(
    onLoadSavedProgress: () -> Unit,
    onClose: () -> Unit,
) {
    // Only the top corners are rounded; the bottom edge stays square.
    BottomSheetBackgroundBox(
        gradientColors = getBottomSheetGradientColors(),
        modifier = Modifier.clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
    ) {
        // The horizontal padding of 21.dp insets the text and both buttons equally.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 21.dp, vertical = 32.dp)) {
            Text(
                text = stringResource(R.string.text_your_previous_progress_will_be_loaded),
                style = TextStyle(color = DesignSystem.TextColor, fontWeight = FontWeight.W700, fontSize = 20.sp),
                modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
            )
            // The primary action fills the width at 50.dp high and uses the accent-to-primary
            // gradient.
            GradientButton(
                text = stringResource(R.string.text_load_saved_progress),
                onClick = onLoadSavedProgress,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                gradientColors = listOf(DesignSystem.Accent, DesignSystem.Primary),
                textColor = DesignSystem.TextColor,
                cornerRadius = 300.dp,
            )
            // This sets the fixed gap between the two buttons.
            Spacer(modifier = Modifier.height(16.dp))
            // The secondary action has the same size and corner radius as the button above, but a
            // plain background and accent text.
            AmbientButton(
                text = stringResource(R.string.text_close),
                onClick = onClose,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                backgroundColor = DesignSystem.BackgroundColor,
                textColor = DesignSystem.PrimaryAccent,
                cornerRadius = 300.dp,
            )
        }
    }
}
