/*
 * Immutable holder for twenty named text styles, so a theme can pass the whole typographic set as
 * one value.
 */
package com.galvibex.android.core.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Immutable tells Compose an instance never changes after construction, and data class equality
 * compares two sets field by field.
 */
@Immutable
data class AppTextStyles(
    val display0: TextStyle,
    val display1: TextStyle,
    val display2: TextStyle,
    val headline1: TextStyle,
    val headline1Shadow: TextStyle,
    val headline2: TextStyle,
    val headline3: TextStyle,
    val headline4: TextStyle,
    val button1: TextStyle,
    val button2: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val body4: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val caption3: TextStyle,
    val caption4: TextStyle,
    val footnote1: TextStyle,
    val footnote1Shadow: TextStyle,
)
