/*
 * Turns color resource ids into Compose color lists and brushes for gradient backgrounds, titles,
 * pins and progress bars. Every named property has only a composable getter and no backing field,
 * so each read calls colorResource again in the current composition and builds a new list from the
 * current resources. Most two-stop lists go through gradientOf, while the three-stop bottom sheet
 * list and the progress background list call colorResource directly. The get<Name>() functions and
 * lower-case properties only forward to the upper-case properties, and their @JvmName annotations
 * keep their JVM method names apart from the getters those properties already compile to.
 */
package com.galvibex.android.core.ui.compose

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.galvibex.android.core.ui.R

/**
 * Returns exactly two colors, start then end, in that order. It must run inside a composable
 * because colorResource resolves ids through the current composition's context.
 */
@Composable
fun gradientOf(
    @ColorRes startColorRes: Int,
    @ColorRes endColorRes: Int
): List<Color> = listOf(
    colorResource(startColorRes),
    colorResource(endColorRes)
)

/**
 * Maps each id to its color in argument order and hands the list to Brush.verticalGradient, which
 * spaces the stops evenly from top to bottom; for example gradientV(a, b, c) puts a at the top, b
 * at mid-height and c at the bottom.
 */
@Composable
fun gradientV(@ColorRes vararg colorResIds: Int): Brush =
    Brush.verticalGradient(colorResIds.map { colorResource(it) })

/**
 * Three stops in start, center, end order, so a gradient brush built from this list places the
 * center color halfway along.
 */
val BottomSheetGradientColors: List<Color>
    @Composable get() = listOf(
        colorResource(R.color.main_bg_page_gradient_start),
        colorResource(R.color.main_bg_page_gradient_center),
        colorResource(R.color.main_bg_page_gradient_end)
    )

val ButtonsPrimaryColors: List<Color>
    @Composable get() = gradientOf(
        R.color.button_bg_primary_gradient_start,
        R.color.button_bg_primary_gradient_end
    )

val HomeCtaSecondaryColors: List<Color>
    @Composable get() = gradientOf(
        R.color.button_bg_secondary_gradient_start,
        R.color.button_bg_secondary_gradient_end
    )

/**
 * Resolves the same two resources as ProgressPrimaryColors, written with listOf instead of
 * gradientOf, so both properties return equal lists.
 */
val ProgressBgPrimaryColors: List<Color>
    @Composable get() = listOf(
        colorResource(R.color.progress_bg_primary_gradient_start),
        colorResource(R.color.progress_bg_primary_gradient_end)
    )

val QuestBgDefaultGradientColors: List<Color>
    @Composable get() = gradientOf(
        R.color.quest_bg_default_gradient_start,
        R.color.quest_bg_default_gradient_end
    )

val ShopDefaultColors: List<Color>
    @Composable get() = gradientOf(
        R.color.shop_bg_default_gradient_start,
        R.color.shop_bg_default_gradient_end
    )

val ShopGemsColors: List<Color>
    @Composable get() = gradientOf(
        R.color.shop_bg_gems_gradient_start,
        R.color.shop_bg_gems_gradient_end
    )

val ShopLivesColors: List<Color>
    @Composable get() = gradientOf(
        R.color.shop_bg_lives_gradient_start,
        R.color.shop_bg_lives_gradient_end
    )

val ShopNoAdsColors: List<Color>
    @Composable get() = gradientOf(
        R.color.shop_bg_noads_gradient_start,
        R.color.shop_bg_noads_gradient_end
    )

val ShopPremiumPassColors: List<Color>
    @Composable get() = gradientOf(
        R.color.shop_bg_premium_gradient_start,
        R.color.shop_bg_premium_gradient_end
    )

val ShopCardsColors: List<Color>
    @Composable get() = gradientOf(
        R.color.shop_bg_cards_gradient_start,
        R.color.shop_bg_cards_gradient_end
    )

val ShopCtaButtonColors: List<Color>
    @Composable get() = gradientOf(
        R.color.button_bg_shop_gradient_start,
        R.color.button_bg_shop_gradient_end
    )

val SignpostTitleColors: List<Color>
    @Composable get() = gradientOf(
        R.color.fullscreen_text_title_gradient_start,
        R.color.fullscreen_text_title_gradient_end
    )

val ProgressStreakColors: List<Color>
    @Composable get() = gradientOf(
        R.color.progress_bg_streak_gradient_start,
        R.color.progress_bg_streak_gradient_end
    )

val BubblePrimaryColors: List<Color>
    @Composable get() = gradientOf(
        R.color.button_bg_bubble_primary_gradient_start,
        R.color.button_bg_bubble_primary_gradient_end
    )

val ProgressSeasonColors: List<Color>
    @Composable get() = gradientOf(
        R.color.progress_bg_season_horizont_gradient_start,
        R.color.progress_bg_season_horizont_gradient_end
    )

val ProgressPrimaryColors: List<Color>
    @Composable get() = gradientOf(
        R.color.progress_bg_primary_gradient_start,
        R.color.progress_bg_primary_gradient_end
    )

val ProgressInProgressColors: List<Color>
    @Composable get() = gradientOf(
        R.color.progress_bg_during_gradient_start,
        R.color.progress_bg_during_gradient_end
    )

/**
 * Uses pin_bg_default for both stops, so a gradient drawn from this list is one solid color while
 * keeping the two-element shape of the other pin lists.
 */
val PinDefaultColors: List<Color>
    @Composable get() = gradientOf(
        R.color.pin_bg_default,
        R.color.pin_bg_default
    )

val PinNewColors: List<Color>
    @Composable get() = gradientOf(
        R.color.pin_bg_new_gradient_start,
        R.color.pin_bg_new_gradient_end
    )

val PinPopularColors: List<Color>
    @Composable get() = gradientOf(
        R.color.pin_bg_popular_gradient_start,
        R.color.pin_bg_popular_gradient_end
    )

val PinSuccessColors: List<Color>
    @Composable get() = gradientOf(
        R.color.pin_bg_success_gradient_start,
        R.color.pin_bg_success_gradient_end
    )

val PinPremiumColors: List<Color>
    @Composable get() = gradientOf(
        R.color.pin_bg_premium_gradient_start,
        R.color.pin_bg_premium_gradient_end
    )

val PinRedColors: List<Color>
    @Composable get() = gradientOf(
        R.color.pin_bg_red_gradient_start,
        R.color.pin_bg_red_gradient_end
    )

// The call forms the callers use: get<Name>() and the lower-case <name>.

@Composable
@JvmName("getBottomSheetGradientColorsCall")
fun getBottomSheetGradientColors(): List<Color> = BottomSheetGradientColors

@Composable
@JvmName("getButtonsPrimaryColorsCall")
fun getButtonsPrimaryColors(): List<Color> = ButtonsPrimaryColors

@Composable
@JvmName("getHomeCtaSecondaryColorsCall")
fun getHomeCtaSecondaryColors(): List<Color> = HomeCtaSecondaryColors

@Composable
@JvmName("getProgressBgPrimaryColorsCall")
fun getProgressBgPrimaryColors(): List<Color> = ProgressBgPrimaryColors

@Composable
@JvmName("getQuestBgDefaultGradientColorsCall")
fun getQuestBgDefaultGradientColors(): List<Color> = QuestBgDefaultGradientColors

@Composable
@JvmName("getShopDefaultColorsCall")
fun getShopDefaultColors(): List<Color> = ShopDefaultColors

@Composable
@JvmName("getShopGemsColorsCall")
fun getShopGemsColors(): List<Color> = ShopGemsColors

@Composable
@JvmName("getShopLivesColorsCall")
fun getShopLivesColors(): List<Color> = ShopLivesColors

@Composable
@JvmName("getShopNoAdsColorsCall")
fun getShopNoAdsColors(): List<Color> = ShopNoAdsColors

@Composable
@JvmName("getShopPremiumPassColorsCall")
fun getShopPremiumPassColors(): List<Color> = ShopPremiumPassColors

@Composable
@JvmName("getShopCardsColorsCall")
fun getShopCardsColors(): List<Color> = ShopCardsColors

@Composable
@JvmName("getShopCtaButtonColorsCall")
fun getShopCtaButtonColors(): List<Color> = ShopCtaButtonColors

@Composable
@JvmName("getSignpostTitleColorsCall")
fun getSignpostTitleColors(): List<Color> = SignpostTitleColors

@Composable
@JvmName("getProgressStreakColorsCall")
fun getProgressStreakColors(): List<Color> = ProgressStreakColors

@Composable
@JvmName("getBubblePrimaryColorsCall")
fun getBubblePrimaryColors(): List<Color> = BubblePrimaryColors

@Composable
@JvmName("getProgressSeasonColorsCall")
fun getProgressSeasonColors(): List<Color> = ProgressSeasonColors

@Composable
@JvmName("getProgressPrimaryColorsCall")
fun getProgressPrimaryColors(): List<Color> = ProgressPrimaryColors

@Composable
@JvmName("getProgressInProgressColorsCall")
fun getProgressInProgressColors(): List<Color> = ProgressInProgressColors

@Composable
@JvmName("getPinNewColorsCall")
fun getPinNewColors(): List<Color> = PinNewColors

@Composable
@JvmName("getPinPopularColorsCall")
fun getPinPopularColors(): List<Color> = PinPopularColors

@Composable
@JvmName("getPinSuccessColorsCall")
fun getPinSuccessColors(): List<Color> = PinSuccessColors

@Composable
@JvmName("getPinPremiumColorsCall")
fun getPinPremiumColors(): List<Color> = PinPremiumColors

@Composable
@JvmName("getPinRedColorsCall")
fun getPinRedColors(): List<Color> = PinRedColors

/**
 * This getter would also compile to getBottomSheetGradientColors and clash with the upper-case
 * property's getter, hence the Lower suffix; it returns whatever BottomSheetGradientColors
 * resolves on each read.
 */
val bottomSheetGradientColors: List<Color>
    @Composable
    @JvmName("getBottomSheetGradientColorsLower")
    get() = BottomSheetGradientColors

/**
 * Like the other lower-case forms it holds no state of its own, so renaming or removing
 * SignpostTitleColors means changing this getter too.
 */
val signpostTitleColors: List<Color>
    @Composable
    @JvmName("getSignpostTitleColorsLower")
    get() = SignpostTitleColors

val questBgDefaultGradientColors: List<Color>
    @Composable
    @JvmName("getQuestBgDefaultGradientColorsLower")
    get() = QuestBgDefaultGradientColors
