/*
 * Draws a bottom sheet that thanks the player and offers two next steps: going back to the main
 * screen or starting level 1. A transparent Surface clipped to rounded top corners holds a
 * gradient background box, and inside it a padded column stacks two headings and two full-width
 * buttons. The composable keeps no state, and each button only passes its tap to the matching
 * callback.
 */
package com.galvibex.android.feature.profile.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors

/**
 * Both callbacks go straight to onClick, so the caller decides what happens on each choice,
 * including closing the sheet; this composable never closes itself.
 */
@Composable
fun SavedProgressBottomSheetContent(
    onGoToMain: () -> Unit,
    onStartLevel1: () -> Unit
) {
    // The gradient comes from the shared bottom-sheet helper and is painted by
    // BottomSheetBackgroundBox, not by the Surface.
    val colors = getBottomSheetGradientColors()
    // The Surface colour is transparent so the gradient beneath it shows, and the clip rounds only
    // the two top corners by 24 dp.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
        color = Color.Transparent,
        elevation = 8.dp
    ) {
        BottomSheetBackgroundBox(
            gradientColors = colors
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 21.dp, vertical = 32.dp)
            ) {
                Text(
                    text = "Gracias por participar en este juego",
                    style = TextStyle(
                        color = DesignSystem.TextColor,
                        fontWeight = FontWeight.W700,
                        fontSize = 24.sp
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    textAlign = TextAlign.Start
                )
                Text(
                    text = "Siguiente paso",
                    style = TextStyle(
                        color = DesignSystem.TextColor,
                        fontWeight = FontWeight.W700,
                        fontSize = 18.sp
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    textAlign = TextAlign.Start
                )
                // This is the quieter of the two actions: it uses the background colour with
                // accent text, against the gradient button below.
                AmbientButton(
                    text = "Volver a pantalla principal",
                    onClick = onGoToMain,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    backgroundColor = DesignSystem.BackgroundColor,
                    textColor = DesignSystem.PrimaryAccent,
                    cornerRadius = 300.dp
                )
                // This 24 dp gap matches the padding under the second heading, so the spacing
                // stays even.
                Spacer(modifier = Modifier.height(24.dp))
                // The gradient runs from Accent to Primary, and the button calls onStartLevel1.
                GradientButton(
                    text = "Juega al Nivel 1",
                    onClick = onStartLevel1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    gradientColors = listOf(DesignSystem.Accent, DesignSystem.Primary),
                    textColor = DesignSystem.TextColor,
                    cornerRadius = 300.dp
                )
            }
        }
    }
}
