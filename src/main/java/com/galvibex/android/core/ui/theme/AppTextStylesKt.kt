/*
 * Builds each text style as a private TextStyle from four single-weight Inter font families and
 * gathers them into the public textStyles bundle. LocalAppTextStyles then exposes that bundle,
 * which is also its default when no provider is present. Every style except display0 to display2
 * shares platformStyle.
 */
package com.galvibex.android.core.ui.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.galvibex.android.core.ui.R

/**
 * Setting includeFontPadding to false drops Android's extra font padding, so lineHeight alone sets
 * vertical size; display0 to display2 omit platformStyle and keep the platform default.
 */
private val platformStyle = PlatformTextStyle(
    includeFontPadding = false
)

/**
 * Each family wraps one weight file, and no style sets fontWeight, so the weight comes only from
 * which family a style picks.
 */
private val interBold = FontFamily(Font(R.font.inter_bold))
private val interRegular = FontFamily(Font(R.font.inter_regular))
private val interSemiBold = FontFamily(Font(R.font.inter_semi_bold))
private val interExtraBold = FontFamily(Font(R.font.inter_extra_bold))

/**
 * Same size and line height as display2 but uses the extra bold family.
 */
private val display0 = TextStyle(
    fontSize = 36.sp,
    lineHeight = 42.sp,
    fontFamily = interExtraBold,
    textAlign = TextAlign.Center
)

private val display1 = TextStyle(
    fontSize = 48.sp,
    lineHeight = 56.sp,
    fontFamily = interBold,
    textAlign = TextAlign.Center
)

private val display2 = TextStyle(
    fontSize = 36.sp,
    lineHeight = 42.sp,
    fontFamily = interBold,
    textAlign = TextAlign.Center
)

/**
 * Letter spacing in em scales with font size: -0.02em at 30sp gives -0.6sp.
 */
private val headline1 = TextStyle(
    fontSize = 30.sp,
    lineHeight = 32.sp,
    fontFamily = interBold,
    letterSpacing = (-0.02).em,
    textAlign = TextAlign.Center,
    platformStyle = platformStyle
)

/**
 * Copies headline1 and adds an opaque black shadow; Shadow offset and blurRadius are in pixels,
 * here 4px down with blur 2.
 */
private val headline1Shadow = TextStyle(
    fontSize = 30.sp,
    lineHeight = 32.sp,
    fontFamily = interBold,
    letterSpacing = (-0.02).em,
    textAlign = TextAlign.Center,
    platformStyle = platformStyle,
    shadow = Shadow(
        color = Color(0xFF000000),
        offset = Offset(0f, 4f),
        blurRadius = 2f
    )
)

private val headline2 = TextStyle(
    fontSize = 24.sp,
    lineHeight = 30.sp,
    fontFamily = interBold,
    letterSpacing = (-0.02).em,
    textAlign = TextAlign.Center,
    platformStyle = platformStyle
)

/**
 * headline3 and headline4 set no textAlign, so alignment comes from the Text call or its defaults.
 */
private val headline3 = TextStyle(
    fontSize = 20.sp,
    lineHeight = 26.sp,
    fontFamily = interBold,
    letterSpacing = (-0.02).em,
    platformStyle = platformStyle
)

private val headline4 = TextStyle(
    fontSize = 16.sp,
    lineHeight = 22.sp,
    fontFamily = interBold,
    letterSpacing = (-0.02).em,
    platformStyle = platformStyle
)

/**
 * Shadow colour alpha 0x59 is 89 of 255, about 35% black, offset 3px down with blur 1.
 */
private val button1 = TextStyle(
    fontSize = 18.sp,
    lineHeight = 24.sp,
    fontFamily = interExtraBold,
    letterSpacing = 0.12.em,
    platformStyle = platformStyle,
    shadow = Shadow(
        color = Color(0x59000000),
        offset = Offset(0f, 3f),
        blurRadius = 1f
    )
)

/**
 * lineHeight equals fontSize at 16sp, so the text gets no extra leading.
 */
private val button2 = TextStyle(
    fontSize = 16.sp,
    lineHeight = 16.sp,
    fontFamily = interExtraBold,
    letterSpacing = 0.08.em,
    platformStyle = platformStyle,
    shadow = Shadow(
        color = Color(0x59000000),
        offset = Offset(0f, 3f),
        blurRadius = 1f
    )
)

/**
 * Body styles use tighter tracking of -0.04em: at 18sp that is -0.72sp.
 */
private val body1 = TextStyle(
    fontSize = 18.sp,
    lineHeight = 28.sp,
    fontFamily = interRegular,
    letterSpacing = (-0.04).em,
    platformStyle = platformStyle
)

private val body2 = TextStyle(
    fontSize = 16.sp,
    lineHeight = 24.sp,
    fontFamily = interRegular,
    letterSpacing = (-0.04).em,
    platformStyle = platformStyle
)

private val body3 = TextStyle(
    fontSize = 14.sp,
    lineHeight = 20.sp,
    fontFamily = interRegular,
    letterSpacing = (-0.04).em,
    platformStyle = platformStyle
)

private val body4 = TextStyle(
    fontSize = 12.sp,
    lineHeight = 18.sp,
    fontFamily = interRegular,
    letterSpacing = (-0.04).em,
    platformStyle = platformStyle
)

private val caption1 = TextStyle(
    fontSize = 14.sp,
    lineHeight = 18.sp,
    fontFamily = interSemiBold,
    letterSpacing = (-0.02).em,
    platformStyle = platformStyle
)

private val caption2 = TextStyle(
    fontSize = 12.sp,
    lineHeight = 16.sp,
    fontFamily = interSemiBold,
    letterSpacing = (-0.02).em,
    platformStyle = platformStyle
)

/**
 * Same size as caption2 but bold, with a 14sp line height instead of 16sp.
 */
private val caption3 = TextStyle(
    fontSize = 12.sp,
    lineHeight = 14.sp,
    fontFamily = interBold,
    letterSpacing = (-0.02).em,
    platformStyle = platformStyle
)

/**
 * caption4 and the footnote styles use positive spacing of 0.02em, which is 0.2sp at 10sp.
 */
private val caption4 = TextStyle(
    fontSize = 10.sp,
    lineHeight = 14.sp,
    fontFamily = interBold,
    letterSpacing = 0.02.em,
    platformStyle = platformStyle
)

private val footnote1 = TextStyle(
    fontSize = 10.sp,
    lineHeight = 12.sp,
    fontFamily = interBold,
    letterSpacing = 0.02.em,
    platformStyle = platformStyle
)

/**
 * Copies footnote1 and adds the same 35% black shadow the button styles use.
 */
private val footnote1Shadow = TextStyle(
    fontSize = 10.sp,
    lineHeight = 12.sp,
    fontFamily = interBold,
    letterSpacing = 0.02.em,
    platformStyle = platformStyle,
    shadow = Shadow(
        color = Color(0x59000000),
        offset = Offset(0f, 3f),
        blurRadius = 1f
    )
)

/**
 * Built once when the file is initialized, and it is also the starting value of themeTextStyles.
 */
val textStyles = AppTextStyles(
    display0 = display0,
    display1 = display1,
    display2 = display2,
    headline1 = headline1,
    headline1Shadow = headline1Shadow,
    headline2 = headline2,
    headline3 = headline3,
    headline4 = headline4,
    button1 = button1,
    button2 = button2,
    body1 = body1,
    body2 = body2,
    body3 = body3,
    body4 = body4,
    caption1 = caption1,
    caption2 = caption2,
    caption3 = caption3,
    caption4 = caption4,
    footnote1 = footnote1,
    footnote1Shadow = footnote1Shadow,
)

/**
 * Readers of a compositionLocalOf value recompose when a provider supplies a different value.
 */
val LocalAppTextStyles = compositionLocalOf { textStyles }
