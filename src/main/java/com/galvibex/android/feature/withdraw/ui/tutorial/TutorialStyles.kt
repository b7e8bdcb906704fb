/*
 * Builds the bold, centred 36sp text style for tutorial headings from the inter_bold font. It sets
 * no colour, so the colour comes from the caller.
 */
package com.galvibex.android.feature.withdraw.ui.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun tutorialGoldTextStyle(): TextStyle {
    return TextStyle(
        fontFamily = FontFamily(
            Font(com.galvibex.android.core.ui.R.font.inter_bold),
        ),
        fontSize = 36.sp,
        lineHeight = 42.sp,
        textAlign = TextAlign.Center
    )
}
