/*
 * Draws tooltip bubbles in Compose: a rounded, shadowed row of content with an optional triangular
 * arrow on one side, shown or hidden with a fade. Tooltip hands its content to TooltipWithArrow,
 * which picks one of four side layouts by TooltipArrowPosition. Each layout places one Arrow box
 * next to TooltipContent in a Row or Column, and both get the same colour so they read as one
 * shape. NotEnoughTooltip builds an annotated message that can hold an inline image, then reuses
 * the bottom-arrow layout; QuestCardTooltip is a plain white card with no arrow.
 */
package com.galvibex.android.core.ui.compose

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.TextBody2
import com.galvibex.android.core.ui.theme.TextButton2
import com.galvibex.android.core.ui.theme.TextCaption1

@Composable
fun NotEnoughTooltip(
    visible: Boolean,
    iconText: String?,
    modifier: Modifier = Modifier,
    @StringRes textRes: Int = R.string.text_to_play,
    horizontal: Alignment.Horizontal = Alignment.End,
    offset: Dp = (-32).dp
) {
    // The bubble is filled with the body text colour and the message is drawn in white on top of
    // it, the reverse of QuestCardTooltip.
    val bgColor = colorResource(R.color.body_text_1)
    val text1 = stringResource(R.string.text_you_dont_have_enough)
    val text2 = stringResource(textRes)
    // With iconText = null the message is text1 + " " + text2; otherwise it is text1 + " " +
    // placeholder + " " + text2, with the placeholder filled by the inline map built below.
    val text = buildAnnotatedString {
        append(text1)
        if (iconText != null) {
            append(" ")
            // The id must match the "icon" key in inlineContent; the alternate text stands in for
            // the image wherever inline content is not rendered.
            appendInlineContent(id = "icon", alternateText = "?")
        }
        append(" ")
        append(text2)
    }
    // The map is only filled when the placeholder was appended, so the string and the map always
    // agree on whether an "icon" slot exists.
    val inlineContent = if (iconText != null) mapOf("icon" to InlineTextContent(
        Placeholder(
            width = 18.sp,
            height = 18.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
        )
    ) {
        // The 18sp placeholder scales with the font size, while the image inside it stays a fixed
        // 12dp and sits centred in the text line.
        BounceIcon(
            modifier = Modifier.size(12.dp),
            iconText = iconText
        )
    }) else mapOf()
    // The caller's modifier goes on the animated wrapper, so it positions the tooltip even while
    // it fades; it fades in over 150 ms and out over 200 ms.
    AnimatedVisibility(
        modifier = modifier, visible = visible,
        enter = fadeIn(animationSpec = tween(durationMillis = 150)),
        exit = fadeOut(animationSpec = tween(durationMillis = 200)),
    ) {
        // With the defaults the column aligns to End and the arrow is shifted by -32dp, so the
        // 16dp-wide arrow ends 32dp left of the bubble's right edge.
        TooltipWithBottomArrow(
            modifier = Modifier,
            bgColor = bgColor,
            offset = offset,
            horizontal = horizontal,
            content = {
                Text(
                    modifier = Modifier.padding(bottom = 2.dp),
                    text = text,
                    color = Color.White,
                    style = TextCaption1,
                    inlineContent = inlineContent
                )
            }
        )
    }
}

@Composable
fun QuestCardTooltip(visible: Boolean, text: String, modifier: Modifier = Modifier) {
    AnimatedVisibility(
        modifier = modifier, visible = visible,
        enter = fadeIn(animationSpec = tween(durationMillis = 150)),
        exit = fadeOut(animationSpec = tween(durationMillis = 200)),
    ) {
        // The card is clipped to the same 14dp corners as its white background, and its bottom
        // padding is 2dp larger than its top padding.
        Box(
            modifier = Modifier
                .shadow(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(14.dp),
                    clip = true
                )
                .background(color = Color.White, shape = RoundedCornerShape(14.dp))
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 10.dp),
        ) {
            Text(
                text = text,
                color = colorResource(R.color.body_text_1),
                style = TextButton2,
            )
        }
    }
}

@Composable
fun Tooltip(
    text: String, position: TooltipArrowPosition?, modifier: Modifier = Modifier,
    painter: Painter? = null, iconSize: Dp = 32.dp, offset: Dp = 20.dp, horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
) {
    // The trailing lambda runs in RowScope, so the icon, gap and text are laid out left to right
    // inside the bubble.
    TooltipWithArrow(position, modifier, offset, horizontal) {
        if (painter != null) {
            Icon(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .size(iconSize),
                painter = painter,
                contentDescription = "",
            )
        }
        // The gap is added whether or not a painter is given, so text without an icon starts 8dp
        // further in than the bubble's own padding.
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = text, style = TextBody2, color = Color.White)
    }
}

@Composable
private fun TooltipWithArrow(
    position: TooltipArrowPosition?,
    modifier: Modifier = Modifier,
    offset: Dp,
    horizontal: Alignment.Horizontal,
    content: @Composable RowScope.() -> Unit
) {
    val bgColor = colorResource(R.color.tooltip_bg_default)

    // Only the TOP and BOTTOM layouts use horizontal, and only BOTTOM uses offset; LEFT and RIGHT
    // centre the arrow on the bubble vertically.
    when (position) {
        TooltipArrowPosition.LEFT -> {
            TooltipWithLeftArrow(modifier, bgColor, content)
        }

        TooltipArrowPosition.RIGHT -> {
            TooltipWithRightArrow(modifier, bgColor, content)
        }

        TooltipArrowPosition.TOP -> {
            TooltipWithTopArrow(modifier, bgColor, content, horizontal)
        }

        TooltipArrowPosition.BOTTOM -> {
            TooltipWithBottomArrow(modifier, bgColor, content, offset, horizontal)
        }

        else -> {
            // A null position, or any value not listed above, ends here: error throws
            // IllegalStateException with an empty message.
            error("")
        }
    }
}

@Composable
private fun ArrowTop(bgColor: Color) {
    // The arrow is moved 1dp down into the bubble and drawn above it through zIndex, so the two
    // overlap and show no seam; the other three arrows do the same toward their own side.
    Box(
        modifier = Modifier
            .zIndex(1f)
            .offset(y = 1.dp)
            .size(16.dp, 8.dp)
            .background(
                color = bgColor, shape = TriangleShape(
                    direction = TriangleDirection.UP
                )
            )
    )
}

@Composable
private fun ArrowLeft(bgColor: Color) {
    Box(
        modifier = Modifier
            .zIndex(1f)
            .offset(x = 1.dp)
            .size(8.dp, 16.dp)
            .background(
                color = bgColor, shape = TriangleShape(
                    direction = TriangleDirection.LEFT
                )
            )
    )
}

@Composable
private fun ArrowRight(bgColor: Color) {
    Box(
        modifier = Modifier
            .zIndex(1f)
            .offset(x = (-1).dp)
            .size(8.dp, 16.dp)
            .background(
                color = bgColor, shape = TriangleShape(
                    direction = TriangleDirection.RIGHT
                )
            )
    )
}

@Composable
private fun ArrowBottom(bgColor: Color) {
    Box(
        modifier = Modifier
            .zIndex(1f)
            .offset(y = (-1).dp)
            .size(16.dp, 8.dp)
            .background(
                color = bgColor, shape = TriangleShape(
                    direction = TriangleDirection.DOWN
                )
            )
    )
}

@Composable
private fun TooltipContent(
    color: Color,
    content: @Composable() (RowScope.() -> Unit)
) {
    // The shadow is drawn before clipping, so it falls outside the rounded 8dp outline while the
    // background and content stay inside it.
    Row(
        modifier = Modifier
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(8.dp),
            )
            .clip(RoundedCornerShape(8.dp))
            .background(color = color)
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        content = content,
    )
}

@Composable
private fun TooltipWithTopArrow(
    modifier: Modifier,
    bgColor: Color,
    content: @Composable() (RowScope.() -> Unit),
    horizontal: Alignment.Horizontal,
) {
    // The arrow comes first so it sits above the bubble, and horizontal sets where both line up
    // across the column's width.
    Column(
        modifier = modifier,
        horizontalAlignment = horizontal,
        verticalArrangement = Arrangement.Top,
    ) {
        ArrowTop(bgColor)
        TooltipContent(bgColor, content)
    }
}

@Composable
private fun TooltipWithBottomArrow(
    modifier: Modifier,
    bgColor: Color,
    content: @Composable() (RowScope.() -> Unit),
    offset: Dp,
    horizontal: Alignment.Horizontal,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = horizontal,
        verticalArrangement = Arrangement.Top,
    ) {
        TooltipContent(bgColor, content)
        // Shifts the arrow horizontally under the bubble
        Box(modifier = Modifier.offset(x = offset), contentAlignment = Alignment.TopStart) {
            ArrowBottom(bgColor)
        }
    }
}

@Composable
private fun TooltipWithLeftArrow(
    modifier: Modifier,
    bgColor: Color,
    content: @Composable() (RowScope.() -> Unit),
) {
    // The arrow is placed before the bubble in the row so it points left; TooltipWithRightArrow
    // swaps the two for an arrow on the right.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ArrowLeft(bgColor)
        TooltipContent(bgColor, content)
    }
}

@Composable
private fun TooltipWithRightArrow(
    modifier: Modifier,
    bgColor: Color,
    content: @Composable() (RowScope.() -> Unit)
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TooltipContent(bgColor, content)
        ArrowRight(bgColor)
    }
}

/**
 * The currency icon inside a tooltip's text, loaded from its address.
 */
@Composable
private fun BounceIcon(modifier: Modifier, iconText: String) {
    // No content description is given, so accessibility services skip the image and the text's
    // alternate text is the only fallback.
    AsyncImage(model = iconText, contentDescription = null, modifier = modifier)
}
