/*
 * Draws a speech-bubble tooltip: a rounded, shadowed box holding an optional image and text, with
 * a small triangular arrow on one side. Tooltip uses a Row for left and right arrows and a Column
 * for top and bottom ones. It places the arrow before or after the content so the arrow sits on
 * the matching side. The arrow, drawn by TooltipArrow with a TriangleShape, and the box, drawn by
 * TooltipContent, get the same background colour from Tooltip, so they read as one bubble.
 */
package com.galvibex.android.feature.seasonprogress.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextCaption1

import unnamed.ComposeNodeHelper

@Composable
fun Tooltip(
    text: String,
    position: TooltipArrowPosition,
    modifier: Modifier,
    painter: Painter? = null,
    imageSize: Dp = 32.dp,
) {
    // Resolved once and passed to both the arrow and the content, so the two always share one fill
    // colour.
    val tooltipBg = colorResource(R.color.tooltip_bg_default)

    // Child order sets the arrow's side: LEFT and TOP put the arrow first, RIGHT and BOTTOM put it
    // last. The caller's modifier goes on the outer Row or Column.
    when (position) {
        TooltipArrowPosition.LEFT -> {
            Row(modifier, Arrangement.Start, Alignment.CenterVertically) {
                // zIndex 1f draws the arrow above the content, and the 1dp offset toward the
                // content makes them overlap so no seam shows between them. Sideways arrows are
                // 8dp wide and 16dp tall.
                TooltipArrow(
                    tooltipBg,
                    TriangleDirection.LEFT,
                    Modifier
                        .zIndex(1f)
                        .offset(x = 1.dp)
                        .size(width = 8.dp, height = 16.dp)
                )
                TooltipContent(text, tooltipBg, painter, imageSize)
            }
        }

        TooltipArrowPosition.RIGHT -> {
            Row(modifier, Arrangement.Start, Alignment.CenterVertically) {
                TooltipContent(text, tooltipBg, painter, imageSize)
                // The offset is negative here because the arrow follows the content and must shift
                // left to overlap it.
                TooltipArrow(
                    tooltipBg,
                    TriangleDirection.RIGHT,
                    Modifier
                        .zIndex(1f)
                        .offset(x = (-1).dp)
                        .size(width = 8.dp, height = 16.dp)
                )
            }
        }

        TooltipArrowPosition.BOTTOM -> {
            Column(modifier, Arrangement.Top, Alignment.CenterHorizontally) {
                TooltipContent(text, tooltipBg, painter, imageSize)
                // Vertical arrows swap to 16dp wide by 8dp tall, and the -1dp y offset pulls the
                // arrow up under the content's bottom edge.
                TooltipArrow(
                    tooltipBg,
                    TriangleDirection.DOWN,
                    Modifier
                        .zIndex(1f)
                        .offset(y = (-1).dp)
                        .size(width = 16.dp, height = 8.dp)
                )
            }
        }

        TooltipArrowPosition.TOP -> {
            Column(modifier, Arrangement.Top, Alignment.CenterHorizontally) {
                TooltipArrow(
                    tooltipBg,
                    TriangleDirection.UP,
                    Modifier
                        .zIndex(1f)
                        .offset(y = 1.dp)
                        .size(width = 16.dp, height = 8.dp)
                )
                TooltipContent(text, tooltipBg, painter, imageSize)
            }
        }
    }
}

/**
 * Fills the modifier's bounds with the triangle. The size must come from the modifier, since the
 * Box has no content to measure.
 */
@Composable
fun TooltipArrow(
    color: Color,
    direction: TriangleDirection,
    modifier: Modifier,
) {
    Box(
        modifier = modifier.background(color, TriangleShape(direction))
    )
}

@Composable
fun TooltipContent(
    text: String,
    color: Color,
    painter: Painter?,
    imageSize: Dp,
) {
    val shape = RoundedCornerShape(8.dp)
    // Shadow comes first in the chain, then background, then padding. This draws the shadow behind
    // the fill, and padding after background keeps the 8dp inset inside the coloured area. The
    // helper receives the shadowed modifier and the value 8f.
    val contentModifier = ComposeNodeHelper.roundedCorners(
        Modifier
            .shadow(
                8.dp,
                shape = shape,
                ambientColor = Color.Black,
                spotColor = Color.Black,
            ),
        8f
    )
        .background(color)
        .padding(8.dp)

    // Alignment.Top lines up the image's top with the top of the text when the text wraps onto
    // several lines.
    Row(contentModifier, Arrangement.Start, Alignment.Top) {
        // With no painter, only the text is shown and no space is kept for an image.
        painter?.let {
            // A null contentDescription marks the image as decorative for accessibility, and the
            // 2dp end padding separates it from the text.
            Image(
                painter = it,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 2.dp)
                    .size(imageSize)
            )
        }
        Text(
            text = text,
            color = colorResource(R.color.body_text_1),
            textAlign = TextAlign.Start,
            style = getTextCaption1(),
        )
    }
}
