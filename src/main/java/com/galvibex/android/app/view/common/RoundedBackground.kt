package com.galvibex.android.app.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The claiming cards' background: [backgroundColor] with corners of [radius] dp. */
fun Modifier.roundedBackground(radius: Int, backgroundColor: Color): Modifier =
    this.background(backgroundColor, RoundedCornerShape(radius.dp))
