/*
 * Defines the app's typography as Compose TextStyle values built from bundled Inter font
 * resources, grouped into headlines, displays, bodies, buttons, captions and a footnote. Each
 * style is a top-level property with a @Composable getter that builds a new TextStyle on every
 * read, so styles that read colors through colorResource pick up the current resources. The
 * wrapper functions and lower-case properties below hold no state and only return those base
 * getters under other names. @JvmName keeps their compiled method names apart.
 */
package com.galvibex.android.app.compose.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.galvibex.android.app.R

// Text styles are exposed as @Composable getters because some of them read color resources,
// which is only possible inside a composition.

// HEADLINES
val TextHeadline1: TextStyle
    /**
     * No backing field is kept, so this runs on every read and allocates a new TextStyle and
     * FontFamily each time.
     */
    @Composable get() {
        // Letter spacing in em scales with font size: -0.02em at 30sp gives -0.6sp.
        // includeFontPadding = false drops the font's extra padding, so the 32sp line height alone
        // sets the vertical space.
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontSize = 30.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.02).em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

/**
 * Repeats every metric of TextHeadline1 instead of deriving from it, so a change to one does not
 * reach the other.
 */
val TextHeadline1Shadow: TextStyle
    @Composable get() {
        // The shadow is black, offset 4 pixels straight down, with blur radius 2. Offset and blur
        // are in pixels, not sp, so they do not scale with the font size.
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontSize = 30.sp,
                lineHeight = 32.sp,
                letterSpacing = (-0.02).em,
                shadow = Shadow(Color.Black, Offset(0f, 4f), 2f),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

val TextHeadline2: TextStyle
    @Composable get() {
        // 24sp text on a 30sp line; -0.02em works out to -0.48sp.
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontSize = 24.sp,
                lineHeight = 30.sp,
                letterSpacing = (-0.02).em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

/**
 * Unlike the two larger headlines, this sets no textAlign, so alignment comes from the Text call
 * or the library default.
 */
val TextHeadline3: TextStyle
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                fontSize = 20.sp,
                lineHeight = 26.sp,
                letterSpacing = (-0.02).em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

/**
 * At 16sp, -0.02em gives -0.32sp of tracking.
 */
val TextHeadline4: TextStyle
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                fontSize = 16.sp,
                lineHeight = 22.sp,
                letterSpacing = (-0.02).em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

// DISPLAYS
val TextDisplay2: TextStyle
    /**
     * Sets neither letterSpacing nor platformStyle, so tracking and font padding follow the
     * library defaults, unlike the other groups.
     */
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontSize = 36.sp,
                lineHeight = 42.sp
        )
    }

/**
 * Same metrics as TextDisplay2, but the glyphs are painted with a gradient brush instead of a
 * solid color.
 */
val TextDisplay2Gold: TextStyle
    @Composable get() {
        // colorResource works only inside a composition, which is why this getter, and every alias
        // that returns it, must be @Composable.
        val gameeGold = colorResource(R.color.gamee_gold)
        val orange = colorResource(R.color.system_orange)
        // With no start or end given, linearGradient runs from the top-left to the bottom-right of
        // the drawn area, gold first, then orange.
        val brush = Brush.linearGradient(listOf(gameeGold, orange))
        return TextStyle(
                brush = brush,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                textAlign = TextAlign.Center,
                fontSize = 36.sp,
                lineHeight = 42.sp
        )
    }

// BODIES
val TextBody2: TextStyle
    /**
     * The regular-weight bodies use tighter tracking of -0.04em: at 16sp that is -0.64sp.
     */
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = (-0.04).em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

/**
 * At 14sp, -0.04em gives -0.56sp.
 */
val TextBody3: TextStyle
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = (-0.04).em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

/**
 * At 12sp, -0.04em gives -0.48sp.
 */
val TextBody4: TextStyle
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                fontSize = 12.sp,
                lineHeight = 18.sp,
                letterSpacing = (-0.04).em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }


// BUTTONS
val TextButton1: TextStyle
    /**
     * Extra-bold with positive tracking: 0.12em at 14sp adds 1.68sp between letters.
     */
    @Composable get() {
        // The shadow color comes from a resource, so this style also needs a composition. The
        // shadow sits 3 pixels down with blur 1.
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_extra_bold)),
                fontSize = 14.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.12.em,
                shadow = Shadow(colorResource(R.color.black_35_percent), Offset(0f, 3f), 1f),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

/**
 * Same shadow as TextButton1 at 12sp; 0.08em adds 0.96sp.
 */
val TextButton2: TextStyle
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_extra_bold)),
                fontSize = 12.sp,
                lineHeight = 17.sp,
                letterSpacing = 0.08.em,
                shadow = Shadow(colorResource(R.color.black_35_percent), Offset(0f, 3f), 1f),
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

// CAPTIONS
val TextCaption1: TextStyle
    /**
     * Semi-bold captions: -0.02em at 14sp gives -0.28sp.
     */
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                fontSize = 14.sp,
                lineHeight = 18.sp,
                letterSpacing = (-0.02).em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

val TextCaption2: TextStyle
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                fontSize = 12.sp,
                lineHeight = 16.sp,
                letterSpacing = (-0.02).em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

/**
 * Bold instead of semi-bold, at the same 12sp as TextCaption2 but with a 17sp line.
 */
val TextCaption3: TextStyle
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                fontSize = 12.sp,
                lineHeight = 17.sp,
                letterSpacing = (-0.02).em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

/**
 * Positive tracking: 0.02em at 10sp adds 0.2sp.
 */
val TextCaption4: TextStyle
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                fontSize = 10.sp,
                lineHeight = 14.sp,
                letterSpacing = 0.02.em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }


// FOOTNOTES
val TextFootnote1: TextStyle
    /**
     * Differs from TextCaption4 only in its tighter 12sp line height.
     */
    @Composable get() {
        return TextStyle(
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                fontSize = 10.sp,
                lineHeight = 12.sp,
                letterSpacing = 0.02.em,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    }

// The callers read these styles in the getter-call form (getTextCaption1()) and in lower case.
@Composable
@JvmName("getTextBody2Call")
fun getTextBody2(): TextStyle = TextBody2

@Composable
@JvmName("getTextBody3Call")
fun getTextBody3(): TextStyle = TextBody3

@Composable
@JvmName("getTextBody4Call")
fun getTextBody4(): TextStyle = TextBody4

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

/**
 * Like every wrapper here, this calls the property getter, so each call builds a fresh style.
 */
@Composable
@JvmName("getTextDisplay2Call")
fun getTextDisplay2(): TextStyle = TextDisplay2

/**
 * Delegates to TextDisplay2Gold, so every call also reads the two color resources.
 */
@Composable
@JvmName("getTextDisplay2GoldCall")
fun getTextDisplay2Gold(): TextStyle = TextDisplay2Gold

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
 * The getter of a lower-case property also compiles to getTextBody2(), clashing with both the
 * TextBody2 getter and the function above, hence a third JVM name.
 */
val textBody2: TextStyle
    @Composable
    @JvmName("getTextBody2Lower")
    get() = TextBody2

val textCaption2: TextStyle
    @Composable
    @JvmName("getTextCaption2Lower")
    get() = TextCaption2

val textCaption4: TextStyle
    @Composable
    @JvmName("getTextCaption4Lower")
    get() = TextCaption4

/**
 * Returns the gradient style, so reading it also reads color resources and needs a composition.
 */
val textDisplay2Gold: TextStyle
    @Composable
    @JvmName("getTextDisplay2GoldLower")
    get() = TextDisplay2Gold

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

// Further names the screens read: a title, a body and a badge text, each one of the styles above
// (the body in both the property and the call form).
val titleTextStyle: TextStyle
    @Composable
    get() = TextHeadline3

/**
 * Kotlin allows a property and a function to share the name bodyTextStyle. Callers pick one by
 * writing or omitting the parentheses, and both return TextBody2.
 */
val bodyTextStyle: TextStyle
    @Composable
    @JvmName("getBodyTextStyleLower")
    get() = TextBody2

@Composable
fun bodyTextStyle(): TextStyle = TextBody2

/**
 * Another name for TextBody2; it builds a new style on each call like the rest.
 */
@Composable
fun textBodyRegular(): TextStyle = TextBody2

/**
 * Returns TextHeadline4, the 16sp bold headline with a 22sp line.
 */
@Composable
fun getTextContainerTitle2(): TextStyle = TextHeadline4

/**
 * Badge text uses TextCaption4: 10sp bold with 0.2sp of tracking.
 */
@Composable
fun badgeTextStyle(): TextStyle = TextCaption4
