/*
 * Draws a tooltip as a rounded, shadowed bubble of text, with an optional leading icon, joined to
 * a small triangular arrow on one of its four sides. The public Tooltip entry point picks one of
 * four layout wrappers from the arrow position. Each wrapper places an arrow composable and
 * TooltipContent side by side in a Row, or one above the other in a Column. The arrow and the
 * bubble are filled with the same color, so they read as one shape.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.core.ui.compose.TriangleDirection
import com.galvibex.android.core.ui.compose.TriangleShape

/**
 * The when over TooltipArrowPosition has no else branch, so each enum value maps to exactly one
 * wrapper. The color default is read from a resource, so it can only be evaluated in composition.
 */
@Composable
fun Tooltip(
    text: String,
    arrowPosition: TooltipArrowPosition,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.main_bg_6),
    painter: Painter? = null,
    offset: Dp = 32.dp
) {
    when (arrowPosition) {
        TooltipArrowPosition.LEFT -> TooltipWithLeftArrow(text, modifier, color, painter, offset)
        TooltipArrowPosition.RIGHT -> TooltipWithRightArrow(text, modifier, color, painter, offset)
        TooltipArrowPosition.BOTTOM -> TooltipWithBottomArrow(text, modifier, color, painter, offset)
        TooltipArrowPosition.TOP -> TooltipWithTopArrow(text, modifier, color, painter, offset)
    }
}

/**
 * The arrow is emitted before the bubble in a Row, so it sits on the left edge and is centered
 * vertically against the bubble's height.
 */
@Composable
fun TooltipWithLeftArrow(
    text: String,
    modifier: Modifier,
    color: Color,
    painter: Painter?,
    offset: Dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TooltipArrowLeft(color)
        TooltipContent(text, color, painter, offset)
    }
}

/**
 * The arrow is emitted after the content, so the same Row setup puts the arrow on the right edge.
 */
@Composable
fun TooltipWithRightArrow(
    text: String,
    modifier: Modifier,
    color: Color,
    painter: Painter?,
    offset: Dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TooltipContent(text, color, painter, offset)
        TooltipArrowRight(color)
    }
}

/**
 * In a Column the arrow follows the bubble, so it sits below it and is centered horizontally.
 */
@Composable
fun TooltipWithBottomArrow(
    text: String,
    modifier: Modifier,
    color: Color,
    painter: Painter?,
    offset: Dp
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TooltipContent(text, color, painter, offset)
        TooltipArrowBottom(color)
    }
}

/**
 * The arrow comes first in the Column, so it sits on top of the bubble.
 */
@Composable
fun TooltipWithTopArrow(
    text: String,
    modifier: Modifier,
    color: Color,
    painter: Painter?,
    offset: Dp
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TooltipArrowTop(color)
        TooltipContent(text, color, painter, offset)
    }
}

@Composable
fun TooltipContent(
    text: String,
    color: Color,
    painter: Painter?,
    offset: Dp
) {
    // This one value sets the shadow elevation, the corner radius and the inner padding, so
    // changing it changes all three together.
    val cornerRadius = 8.0f
    val shape = RoundedCornerShape(cornerRadius.dp)
    val shadowColor = Color.Black.copy(alpha = 0.12f)
    // Order matters here. The shadow comes first with clip = false, so it is drawn outside the
    // rounded outline. The clip must come before the background, or the fill would keep square
    // corners. The padding comes last, so it insets the content inside the colored area.
    val modifier = Modifier
        .shadow(
            elevation = cornerRadius.dp,
            shape = shape,
            clip = false,
            ambientColor = shadowColor,
            spotColor = shadowColor
        )
        .clip(RoundedCornerShape(cornerRadius.dp))
        .background(color = color)
        .padding(cornerRadius.dp)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With no painter, the Row holds only the text. With a painter, offset is used as both the
        // width and the height of the icon, for example 32dp by 32dp by default.
        if (painter != null) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 2.dp)
                    .size(offset)
            )
        }

        // The text color comes from a fixed resource, so it does not follow the color parameter.
        Text(
            text = text,
            color = colorResource(R.color.dark_gunmetal),
            textAlign = TextAlign.Center,
            style = getTextCaption1()
        )
    }
}

/**
 * Side arrows are 8dp wide and 16dp tall, while the top and bottom arrows swap these sizes. In
 * each case the arrow is 8dp deep and 16dp across where it meets the bubble.
 */
@Composable
fun TooltipArrowLeft(color: Color) {
    Box(
        modifier = Modifier
            .size(8.dp, 16.dp)
            .background(
                color = color,
                shape = TriangleShape(TriangleDirection.LEFT)
            )
    )
}

@Composable
fun TooltipArrowRight(color: Color) {
    Box(
        modifier = Modifier
            .size(8.dp, 16.dp)
            .background(
                color = color,
                shape = TriangleShape(TriangleDirection.RIGHT)
            )
    )
}

@Composable
fun TooltipArrowTop(color: Color) {
    Box(
        modifier = Modifier
            .size(16.dp, 8.dp)
            .background(
                color = color,
                shape = TriangleShape(TriangleDirection.UP)
            )
    )
}

@Composable
fun TooltipArrowBottom(color: Color) {
    Box(
        modifier = Modifier
            .size(16.dp, 8.dp)
            .background(
                color = color,
                shape = TriangleShape(TriangleDirection.DOWN)
            )
    )
}
