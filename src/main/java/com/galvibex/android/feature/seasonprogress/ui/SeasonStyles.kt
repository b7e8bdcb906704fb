/*
 * Holds colour helpers for the season screens: the default three-stop lower-part palette, and
 * functions that darken or brighten colours by scaling their RGB channels.
 */
package com.galvibex.android.feature.seasonprogress.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.galvibex.android.core.ui.R

import java.util.ArrayList

/**
 * The list always holds three entries, starting with transparent.
 */
val SeasonLowerPartColors: List<Color>
    @Composable get() = listOf(
        Color.Transparent,
        colorResource(R.color.season_bg_header_bottompart_gradient_start),
        colorResource(R.color.season_bg_header_bottompart_gradient_end),
    )

/**
 * Alpha is left untouched; a factor of 0.5 turns red 0.8 into 0.4.
 */
fun scaleColor(color: Color, factor: Float): Color {
    return Color(
        red = color.red * factor,
        green = color.green * factor,
        blue = color.blue * factor,
        alpha = color.alpha
    )
}

fun scaleColors(factor: Float, list: List<Color>): ArrayList<Color> {
    // Pre-sized to the input and filled in the same order.
    val arrayList = ArrayList<Color>(list.size)
    for (color in list) {
        arrayList.add(scaleColor(color, factor))
    }
    return arrayList
}
