/*
 * Gives composable code one access point for the app's text styles, each read from the
 * LocalAppTextStyles composition local, so a style resolves to whatever set the nearest provider
 * supplies at the call site. OutlinedText builds its outline, shadow and fill layers by copying
 * one of these styles. The getter-style functions and lower-case properties only forward to the
 * upper-case properties. Changing a style in the provided set changes every alias of it at once.
 */
package com.galvibex.android.core.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R

/**
 * Each getter reads LocalAppTextStyles.current on every access and caches nothing, so it may only
 * be called from composable code and follows any change in the provided style set.
 */
val TextBody1: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.body1

val TextBody2: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.body2

val TextBody3: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.body3

val TextBody4: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.body4

val TextButton1: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.button1

val TextButton2: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.button2

val TextCaption1: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.caption1

val TextCaption2: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.caption2

val TextCaption3: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.caption3

val TextCaption4: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.caption4

val TextDisplay0: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.display0

val TextDisplay1: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.display1

val TextDisplay2: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.display2

val TextFootnote1: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.footnote1

val TextHeadline1: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.headline1

val TextHeadline1Shadow: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.headline1Shadow

val TextHeadline2: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.headline2

val TextHeadline3: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.headline3

val TextHeadline4: TextStyle
    @Composable
    get() = LocalAppTextStyles.current.headline4

/**
 * The defaults are evaluated in composition: the outline colour comes from the main_text_primary
 * colour resource and the style defaults to TextDisplay0. Modifier has no default and is applied
 * to the outer Box.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun OutlinedText(
    text: String,
    modifier: Modifier,
    color: Color,
    outlineColor: Color = colorResource(id = R.color.main_text_primary),
    style: TextStyle = TextDisplay0,
) {
    // The stroke width is 10.dp.value, the plain float 10, used as the stroke width. Only the
    // colour and draw style are replaced; font, size and spacing stay as in style, so the stroked
    // glyphs line up with the filled ones.
    val outlinedStyle = style.copy(
        color = outlineColor,
        drawStyle = Stroke(
            width = 10.dp.value,
            join = StrokeJoin.Round
        )
    )

    // This style is identical to outlinedStyle. The shadow differs only through the offset applied
    // to its Text below.
    val shadowStyle = style.copy(
        color = outlineColor,
        drawStyle = Stroke(
            width = 10.dp.value,
            join = StrokeJoin.Round
        )
    )

    // The fill layer keeps every attribute of style except colour, so it fits exactly inside the
    // stroked layers.
    val textStyle = style.copy(
        color = color
    )

    // Layers: stroked outline, the same outline shifted down as a shadow, then the filled text on top.
    Box(modifier) {
        // Drawn first, so it sits underneath. softWrap false keeps the text on one line, and
        // Visible overflow stops the stroke that extends past the glyph bounds from being cut off.
        // All three layers share centre alignment, so they overlap exactly.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            softWrap = false,
            style = outlinedStyle
        )
        // Offset moves only where this layer is drawn, 3.dp lower, without changing its measured
        // size, so the Box sizes itself as if there were no shadow.
        Text(
            text = text,
            modifier = Modifier
                .offset(y = 3.dp)
                .align(Alignment.Center),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            softWrap = false,
            style = shadowStyle
        )
        // Drawn last, so the fill covers the inner half of both strokes and only the outer edge of
        // the outline shows.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            softWrap = false,
            style = textStyle
        )
    }
}

// The callers read these styles in the getter-call form (getTextCaption1()) and in lower case.
@Composable
@JvmName("getTextBody1Call")
fun getTextBody1(): TextStyle = TextBody1

/**
 * The Call suffix in JvmName is needed because without it getTextBody2() would compile to the same
 * JVM name and signature as the getter of the TextBody2 property, which the compiler rejects as a
 * clash.
 */
@Composable
@JvmName("getTextBody2Call")
fun getTextBody2(): TextStyle = TextBody2

@Composable
@JvmName("getTextBody3Call")
fun getTextBody3(): TextStyle = TextBody3

@Composable
@JvmName("getTextBody4Call")
fun getTextBody4(): TextStyle = TextBody4

/**
 * Returns the same style as getTextButton2.
 */
@Composable
@JvmName("getTextBtn2Call")
fun getTextBtn2(): TextStyle = TextButton2

@Composable
@JvmName("getTextButton1Call")
fun getTextButton1(): TextStyle = TextButton1

@Composable
@JvmName("getTextButton2Call")
fun getTextButton2(): TextStyle = TextButton2

@Composable
@JvmName("getTextCaption1Call")
fun getTextCaption1(): TextStyle = TextCaption1

@Composable
@JvmName("getTextCaption2Call")
fun getTextCaption2(): TextStyle = TextCaption2

@Composable
@JvmName("getTextCaption3Call")
fun getTextCaption3(): TextStyle = TextCaption3

@Composable
@JvmName("getTextCaption4Call")
fun getTextCaption4(): TextStyle = TextCaption4

@Composable
@JvmName("getTextDisplay0Call")
fun getTextDisplay0(): TextStyle = TextDisplay0

@Composable
@JvmName("getTextDisplay1Call")
fun getTextDisplay1(): TextStyle = TextDisplay1

@Composable
@JvmName("getTextDisplay2Call")
fun getTextDisplay2(): TextStyle = TextDisplay2

@Composable
@JvmName("getTextFootnote1Call")
fun getTextFootnote1(): TextStyle = TextFootnote1

@Composable
@JvmName("getTextHeadline1Call")
fun getTextHeadline1(): TextStyle = TextHeadline1

@Composable
@JvmName("getTextHeadline1ShadowCall")
fun getTextHeadline1Shadow(): TextStyle = TextHeadline1Shadow

@Composable
@JvmName("getTextHeadline2Call")
fun getTextHeadline2(): TextStyle = TextHeadline2

@Composable
@JvmName("getTextHeadline3Call")
fun getTextHeadline3(): TextStyle = TextHeadline3

@Composable
@JvmName("getTextHeadline4Call")
fun getTextHeadline4(): TextStyle = TextHeadline4

/**
 * A lower-case property's getter would also compile to getTextBody2. The Lower suffix keeps it
 * apart from both the upper-case getter and the Call function.
 */
val textBody2: TextStyle
    @Composable
    @JvmName("getTextBody2Lower")
    get() = TextBody2

val textBody3: TextStyle
    @Composable
    @JvmName("getTextBody3Lower")
    get() = TextBody3

val textBody4: TextStyle
    @Composable
    @JvmName("getTextBody4Lower")
    get() = TextBody4

val textButton1: TextStyle
    @Composable
    @JvmName("getTextButton1Lower")
    get() = TextButton1

val textCaption1: TextStyle
    @Composable
    @JvmName("getTextCaption1Lower")
    get() = TextCaption1

val textCaption2: TextStyle
    @Composable
    @JvmName("getTextCaption2Lower")
    get() = TextCaption2

val textDisplay2: TextStyle
    @Composable
    @JvmName("getTextDisplay2Lower")
    get() = TextDisplay2

val textHeadline1: TextStyle
    @Composable
    @JvmName("getTextHeadline1Lower")
    get() = TextHeadline1

val textHeadline2: TextStyle
    @Composable
    @JvmName("getTextHeadline2Lower")
    get() = TextHeadline2

val textHeadline3: TextStyle
    @Composable
    @JvmName("getTextHeadline3Lower")
    get() = TextHeadline3

val textHeadline4: TextStyle
    @Composable
    @JvmName("getTextHeadline4Lower")
    get() = TextHeadline4

/** The second-level title: the headline-2 style. */
val textTitle2: TextStyle
    /**
     * Returns the same style as textHeadline2 and getTextHeadline2, so it follows any change to
     * headline2.
     */
    @Composable
    @JvmName("getTextTitle2Lower")
    get() = TextHeadline2
