/*
 * Builds the season progress header: a cover image or gradient on top, the season title with an
 * end countdown, a bottom row that pairs the premium status with progress toward the next
 * milestone, and a close button overlaid in the corner. SeasonProgressHeader stacks these layers
 * in a Box, picks PremiumActiveSection or NonPremiumSection from isPremium, and always places
 * SeasonProgressIndicator beside it. The indicator derives its counts and bar width from the
 * milestone fields of RewardedProgress. The header keeps no state of its own; onClose and
 * onActivate go straight to the close and activate buttons.
 */
package com.galvibex.android.feature.seasonprogress.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.rewardedProgress.RewardedProgress
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.compose.CircleCloseButtonType
import com.galvibex.android.core.ui.compose.Timer
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.core.ui.compose.getPinPremiumColors
import com.galvibex.android.core.ui.compose.getProgressBgPrimaryColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextDisplay0
import com.galvibex.android.core.ui.theme.getTextHeadline4
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.seasonprogress.ui.common.SeasonHeaderBottomPart

@Composable
private fun premiumBadgeContent() {
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .padding(start = 8.dp, top = 0.dp, end = 2.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.text_premium),
            color = colorResource(R.color.body_text_1),
            style = getTextHeadline4(),
        )
        Image(
            painter = painterResource(R.drawable.ic_check_in_green_circle),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}

// Content slot that intentionally renders nothing.
@Composable
private fun emptyContent() {
}

/**
 * Children of a Box draw in order, with later ones on top: the 206 dp cover area, the 120 dp
 * bottom part, the title column, the status row and finally the close button. The cover area and
 * the bottom part overlap by 84 dp, since 206 + 120 - 242 = 84.
 */
@Composable
fun SeasonProgressHeader(
    modifier: Modifier = Modifier,
    progress: RewardedProgress,
    isPremium: Boolean,
    endsAt: String?,
    isHighlighted: Boolean,
    onClose: () -> Unit,
    onActivate: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(242.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The inner box repeats the outer size so that the close-button box, a sibling of it,
        // draws over all of the header content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(242.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The top area is 206 dp tall with only its top corners rounded by 16 dp; the gradient
            // is its background, so it shows only where no cover image is drawn over it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(206.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp
                        )
                    )
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                colorResource(
                                    R.color.season_bg_header_gradient_start
                                ),
                                colorResource(
                                    R.color.season_bg_header_gradient_end
                                )
                            )
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // With no cover image only the gradient remains; otherwise the image, once loaded,
                // fills and crops to the area and hides the gradient.
                progress.coverImage?.let { coverImage ->
                    Image(
                        painter = rememberAsyncImagePainter(coverImage),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )

                    // A vertical scrim from 80 percent black at the top to transparent at the
                    // bottom darkens the image behind the title and the close button.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.8f),
                                        androidx.compose.ui.graphics.Color.Transparent
                                    )
                                )
                            )
                    )
                }
            }

            // Drawn after the cover area, this 120 dp strip lies over the cover's lower 84 dp and
            // also fills the 36 dp below it to the 242 dp bottom.
            SeasonHeaderBottomPart(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .height(120.dp)
            )

            // The 48 dp bottom padding is part of the centered column, so its content centers at
            // 97 dp from the top instead of 121: (242 - 48) / 2 = 97, whatever the column's
            // height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(bottom = 48.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The shadow offset is in pixels, so the 30 percent black copy sits 4 px below the
                // title at every density; a blur of 0 keeps its edge hard.
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp),
                    text = progress.name,
                    color = colorResource(R.color.season_text_title),
                    style = getTextDisplay0().copy(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.3f),
                            offset = Offset(
                                x = 0f,
                                y = 4f
                            ),
                            blurRadius = 0f
                        )
                    )
                )

                // The time left until the season's end is taken when this composes; the value
                // handed over does not change until recomposition, so any ticking is up to Timer.
                Timer(
                    timerMillis = DateUtils.diffFromNowMillis(progress.endTimestamp),
                    type = TimerType.RED,
                    text = stringResource(R.string.text_ends_in),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }

            // Both children take weight 1, so each gets half of the row's width after the 16 dp
            // side padding, for example (360 - 32) / 2 = 164 dp on a 360 dp wide header.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // endsAt and isHighlighted reach only the premium branch, and onActivate only the
                // non-premium one.
                if (isPremium) {
                    PremiumActiveSection(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                top = 8.dp,
                                end = 24.dp,
                                bottom = 8.dp
                            ),
                        endsAt = endsAt,
                        isHighlighted = isHighlighted
                    )
                } else {
                    NonPremiumSection(
                        milestone = progress.currentMilestoneIndex + 1,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                top = 8.dp,
                                end = 24.dp,
                                bottom = 8.dp
                            ),
                        onClick = onActivate
                    )
                }

                SeasonProgressIndicator(
                    progress = progress,
                    modifier = Modifier.weight(1f)
                )
            }
        }

        // Drawn last, this 64 dp box sits above the whole header, so its button is painted over
        // the cover and gets touches in the top-left corner first.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            contentAlignment = Alignment.TopStart
        ) {
            CircleCloseButton(
                onClick = { onClose() },
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(16.dp),
                style = CircleCloseButtonType.WHITE
            )
        }
    }
}

/**
 * Shows the collected and required amounts for the current milestone segment, a pill bar whose
 * fill follows progressToNextMilestone, a label under it, and the currency icon overlapping the
 * top end.
 */
@Composable
fun SeasonProgressIndicator(
    progress: RewardedProgress,
    modifier: Modifier
) {
    // Used as a fraction from 0 to 1: 0 gives the 24 dp minimum fill, 1 the full 173 dp, and 0.5
    // gives 24 + 149 × 0.5 = 98.5 dp; values outside that range are not clamped here.
    val progressPercentage = progress.progressToNextMilestone

    val nextMilestone = progress.nextMilestone
    val previousMilestone = progress.previousMilestone
    // With no previous milestone the segment starts from 0, so the first segment counts the whole
    // collected amount.
    val previousAmountMicroToken = previousMilestone?.amountToCollectMicroToken ?: 0L
    // Mid-season the count is relative to the last milestone reached: previous 500, next 1200 and
    // collected 800 give 300 of 700. Past the last milestone both numbers equal the previous
    // amount, for example 500 of 500, so the segment reads as full.
    val collectedInCurrentMilestone = if (nextMilestone == null) {
        previousAmountMicroToken
    } else {
        progress.collectedAmountMicroToken - previousAmountMicroToken
    }

    val current = VirtualToken(
        currency = progress.collectCurrency,
        amountMicro = collectedInCurrentMilestone
    )
    // The required amount is the size of the current segment, next minus previous; without a next
    // milestone it falls back to previous × 2 - previous, which is the previous amount itself.
    val required = VirtualToken(
        currency = progress.collectCurrency,
        amountMicro = (nextMilestone?.amountToCollectMicroToken ?: (previousAmountMicroToken * 2)) - previousAmountMicroToken
    )

    // The currency icon is drawn after the column, so it overlaps the counts and the bar at the
    // top end.
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = current.getValue(),
                    color = colorResource(R.color.season_text_primary),
                    style = getTextHeadline4()
                )
                // The required amount follows a slash in the secondary color, so the line reads as
                // current/required.
                Text(
                    text = "/${required.getValue()}",
                    color = colorResource(R.color.season_text_secondary),
                    style = getTextHeadline4()
                )
            }

            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The track is a fixed 179 × 30 dp pill; RoundedCornerShape(100) means 100
                // percent, which rounds the ends fully.
                Box(
                    modifier = Modifier
                        .width(179.dp)
                        .height(30.dp)
                        .align(Alignment.CenterEnd)
                        .clip(RoundedCornerShape(100))
                        .background(colorResource(R.color.progress_bg_track_primary)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The fill is inset 3 dp at the start, top and end and 2 dp at the bottom.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(
                                start = 3.dp,
                                top = 3.dp,
                                end = 3.dp,
                                bottom = 2.dp
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // This must stay in step with the 179 dp track and its 3 dp side insets:
                        // 179 - 3 - 3 = 173 dp is the widest fill. The 24 dp minimum keeps a
                        // visible stub even at zero progress.
                        val availableWidth = 179.dp - 3.dp - 3.dp
                        val minWidth = 24.dp

                        // CardContainer serves only as the colored fill; it has no content, and
                        // its width grows linearly from the minimum toward the available width.
                        CardContainer(
                            modifier = Modifier
                                .width(
                                    minWidth + ((availableWidth - minWidth) * progressPercentage)
                                )
                                .fillMaxHeight(),
                            style = getProgressBgPrimaryColors(),
                            strokeThickness = 1.dp,
                            hasShadow = false
                        ) {
                        }
                    }
                }
            }

            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 4.dp),
                text = stringResource(R.string.text_free),
                color = colorResource(R.color.season_text_primary),
                style = getTextHeadline4()
            )
        }

        // The icon loads asynchronously through Coil from the currency's icon, is 64 dp, and is
        // lifted 12 dp so it rises above the box's top edge.
        Image(
            painter = rememberAsyncImagePainter(progress.collectCurrency.icon),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.TopEnd)
                .offset(y = (-12).dp)
        )
    }
}

/**
 * Places the premium icon at the top center and a premium-colored pin card 40 dp down, so the card
 * overlaps the icon's lowest 8 dp and, drawn later, sits on top of it. The card has no content and
 * no border.
 */
@Composable
fun PremiumActiveSection(
    modifier: Modifier,
    endsAt: String?,
    isHighlighted: Boolean
) {
    // Remaining days and hours are computed but not displayed.
    if (endsAt != null) {
        val diff = DateUtils.diffFromNowMillis(endsAt)
        if (diff > 0) {
            val diffDays = diff / (1000 * 60 * 60 * 24)
            val diffHours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.ic_premium),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.TopCenter)
        )

        CardContainer(
            style = getPinPremiumColors(),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 40.dp)
                .height(30.dp),
            borderThickness = 0.dp,
        ) {
        }
    }
}

/**
 * A tooltip shadow sits at the top, shifted 6 dp down, while the column is aligned to the bottom:
 * an activate button at most 124 dp wide that calls onClick, then a premium icon and label 6 dp
 * below it.
 */
@Composable
fun NonPremiumSection(
    milestone: Int,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        Image(
            painter = painterResource(R.drawable.ic_tooltip_shadow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = 6.dp)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            renderButton(
                modifier = Modifier
                    .widthIn(
                        max = 124.dp
                    )
                    .fillMaxWidth(),
                text = stringResource(R.string.button_activate),
                type = ButtonView.Type.PRIMARY,
                size = ButtonView.Size.MEDIUM,
                onClick = onClick
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_premium),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = stringResource(R.string.text_premium),
                    color = colorResource(R.color.season_text_primary),
                    style = getTextHeadline4()
                )
            }
        }
    }
}
