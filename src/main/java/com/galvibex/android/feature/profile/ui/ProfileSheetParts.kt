/*
 * Builds blocks shared by the profile sheets: a vertical-gradient backdrop and two kinds of
 * rounded text button. AmbientButton and GradientButton both reduce their colours to a Brush and
 * delegate to the private ProfileButton. Buttons therefore look the same apart from the background
 * brush.
 */
package com.galvibex.android.feature.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/** The sheet's backdrop: its content over a top-to-bottom gradient of the given colours. */
@Composable
fun BottomSheetBackgroundBox(
    gradientColors: List<Color>,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // fillMaxWidth is applied after the caller's modifier, so the box always spans the width. The
    // gradient runs top to bottom through the list in order.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(gradientColors)),
        content = content,
    )
}

/** A flat button: centred bold text on one background colour. */
@Composable
fun AmbientButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color,
    cornerRadius: Dp,
) {
    // Turns one colour into a two-stop gradient of that same colour, so it can reuse the
    // Brush-based ProfileButton.
    ProfileButton(text, onClick, modifier, Brush.linearGradient(listOf(backgroundColor, backgroundColor)), textColor, cornerRadius)
}

/** A button whose background runs left to right through the given colours. */
@Composable
fun GradientButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    gradientColors: List<Color>,
    textColor: Color,
    cornerRadius: Dp,
) {
    // The horizontal gradient spreads the colours evenly from left to right across the button's
    // width.
    ProfileButton(text, onClick, modifier, Brush.horizontalGradient(gradientColors), textColor, cornerRadius)
}

/**
 * Shared body of both buttons. Size and placement come only from the caller's modifier.
 */
@Composable
private fun ProfileButton(text: String, onClick: () -> Unit, modifier: Modifier, background: Brush, textColor: Color, cornerRadius: Dp) {
    // Clipping comes before the background and click, so both the fill and the ripple follow the
    // rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The text uses a fixed 16sp, weight 700 style, with only its colour taken from the
        // caller.
        Text(text = text, style = TextStyle(color = textColor, fontWeight = FontWeight.W700, fontSize = 16.sp))
    }
}
