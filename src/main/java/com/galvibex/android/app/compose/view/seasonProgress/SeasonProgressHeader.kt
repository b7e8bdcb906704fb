/*
 * Builds the header of a season-progress screen in Compose: a cover image with a soft shadow, a
 * countdown and title over it, and a bottom row that pairs the premium status or an activate
 * button with a progress bar. SeasonProgressHeader receives a RewardedProgress and passes it to
 * SeasonProgressIndicator, to NonPremiumSection (as a milestone number) and to an embedded Android
 * view. PremiumActiveSection takes no progress data; it reads preferences and Utility directly.
 * Inside each Box, later children draw over earlier ones, so the order of the calls sets the
 * layering.
 */
package com.galvibex.android.app.compose.view.seasonProgress

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextCaption4
import com.galvibex.android.app.compose.style.getTextDisplay2
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.app.compose.view.common.TimerComponent
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.rewardedProgress.RewardedProgress
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView

/**
 * Shows a green activate button with the given number and an uppercased caption below it; onClick
 * is passed to the button unchanged. SeasonProgressHeader passes currentMilestoneIndex + 1 here,
 * so an index of 0 shows "1".
 */
@Composable
fun NonPremiumSection(seasonNumber: Int, modifier: Modifier, onClick: () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // widthIn(max = 124.dp) comes before fillMaxWidth, so the button fills the column but
        // never grows past 124dp; in a 100dp column it is 100dp wide.
        Button(
            modifier = Modifier
                .widthIn(max = 124.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.text_activate),
            type = ButtonView.Type.GREEN,
            size = ButtonView.Size.SMALL,
            onClick = onClick
        )
        // The number and caption sit side by side, 2dp apart, centred vertically so the larger
        // headline text and the small caption line up.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = seasonNumber.toString(),
                color = Color.Black,
                style = getTextHeadline4(),
            )
            Text(
                text = stringResource(R.string.text_to_claim).uppercase(),
                color = Color.Black.copy(alpha = 0.64f),
                style = getTextCaption4(),
            )
        }
    }
}


/**
 * Shows a crown above a green pill that holds either a countdown to the stored premium timestamp
 * or a "forever" label. Both values are read on each composition and are not remembered, so the
 * countdown text changes only when this composable recomposes.
 */
@Composable
fun PremiumActiveSection(modifier: Modifier) {
    // When the preference is absent, the safe call yields null and the elvis turns it into an
    // empty string, so the pill shows only the stopwatch icon.
    val timeString = PrefsUtils.getString("pref_user_premium_timestamp", null)?.let { DateUtils.formatCountdown(DateUtils.parseTimestamp(it)) } ?: ""
    // A true result selects the forever label branch below and hides the countdown.
    val isForeverPremium = Utility.hasPremiumSubscription()

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.CenterHorizontally ) {


        // The crown takes 40dp plus 12dp of bottom padding, so this Box is 52dp tall and the 24dp
        // pill fills 28dp to 52dp. The crown covers 0dp to 40dp, so the two overlap by 12dp.
        Box(contentAlignment = Alignment.BottomCenter) {
            // clip comes before background so the gradient is rounded; the padding comes after it,
            // so it insets the text inside the coloured area rather than adding a margin outside
            // it.
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                colorResource(id = R.color.cta_green_n_start),
                                colorResource(id = R.color.cta_green_n_end),
                            )
                        )
                    )
                    .padding(vertical = 2.dp, horizontal = 4.dp)
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.TopStart
            ) {
                if (!isForeverPremium) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_stopwatch),
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(Color.White),
                            contentDescription = null
                        )
                        Text(
                            text = timeString,
                            color = Color.White,
                            style = getTextCaption1()
                        )
                    }
                } else {
                    Text(
                        text = stringResource(R.string.text_premium_forever),
                        color = Color.White,
                        style = getTextCaption1()
                    )
                }
            }

            // Declared after the pill, so the crown draws on top of the 12dp where they overlap.
            Image(
                painter = painterResource(id = R.drawable.img_premium_with_crown),
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .size(40.dp)
                    .align(Alignment.TopCenter),
                contentDescription = null
            )
        }
    }
}

@Composable
fun SeasonProgressHeader(
    modifier: Modifier,
    progress: RewardedProgress,
    isPremium: Boolean,
    seasonNumber: Int,
    index: Int,
    label: String?,
    activity: FragmentActivity,
    onAction: () -> Unit,
    onMilestoneClick: () -> Unit,
) {

    // The outer 242dp Box holds two layers: the cover and content stack, then a 64dp strip across
    // the top that draws over it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(242.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(242.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // The cover area is 206dp of the 242dp, leaving 36dp at the bottom where the arrow
            // column and the bottom row extend past the image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(206.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // This Box draws nothing of its own; drawBehind paints a rounded rectangle whose
                // fill is transparent and whose shadow layer has a 20dp blur, a 16-pixel downward
                // offset and a 24%-alpha amber colour.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(206.dp)
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .drawBehind {
                            // Soft shadow behind the cover
                            drawIntoCanvas { canvas ->
                                val paint = Paint()
                                // setShadowLayer exists only on android.graphics.Paint, so the
                                // Compose Paint is unwrapped to reach it.
                                val frameworkPaint = paint.asFrameworkPaint()
                                // With a transparent fill, only the shadow of the rectangle shows,
                                // not the rectangle itself.
                                frameworkPaint.color = android.graphics.Color.TRANSPARENT
                                frameworkPaint.setShadowLayer(
                                    20.dp.toPx(),
                                    0f,
                                    16f,
                                    Color(0xFFFBC245).copy(alpha = 0.24f).toArgb()
                                )
                                canvas.drawRoundRect(
                                    0f,
                                    0f,
                                    size.width,
                                    size.height,
                                    24.dp.toPx(),
                                    24.dp.toPx(),
                                    paint
                                )
                            }
                        },
                )

                // Coil loads the cover asynchronously. Crop scales the image to fill the full
                // width and 206dp height, trimming overflow, and the top corners match the 16dp
                // clip of the shadow box below it.
                Image(
                    painter = rememberAsyncImagePainter(progress.coverImage),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(206.dp)
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                    contentScale = ContentScale.Crop,
                )
            }


            // Anchored to the bottom of the 242dp box, this column stacks a 60dp fade from
            // transparent to orange and then the full-width arrow image, which blends the cover
            // into the lower row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color(0xFFFFAE00)
                                )
                            )
                        )
                )

                Image(
                    painter = painterResource(id = R.drawable.premium_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )

            }

            // The 32dp bottom padding counts in the column's measured height, so centring it
            // raises the timer and title 16dp above the true centre of the box.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(bottom = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                // The duration is the difference from now to endTimestamp, computed when this
                // runs; the timer is always drawn in the red style.
                TimerComponent(
                    durationMillis = DateUtils.diffFromNowMillis(progress.endTimestamp),
                    type = TimerType.RED,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )

                // TextUtils.isEmpty treats null and "" alike, so without a cover URL the title is
                // black on the background; with one it is white over the image, always on one
                // line.
                Text(
                    text = progress.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    color = if (TextUtils.isEmpty(progress.coverImage)) Color.Black else Color.White,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = getTextDisplay2(),
                )

            }


            // The two padding calls add up: 24dp at the bottom, 12dp at the top and 16dp on each
            // side. Both children take weight 1f, so each gets half the remaining width.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .padding(bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                if (isPremium) {
                    PremiumActiveSection(
                        Modifier
                            .weight(1f)
                            .padding(vertical = 8.dp)
                            .padding(end = 24.dp)
                    )
                } else {
                    // Arguments are positional: the milestone number is the zero-based index plus
                    // one, and the click lambda forwards to onMilestoneClick.
                    NonPremiumSection(
                        progress.currentMilestoneIndex + 1, Modifier
                            .weight(1f)
                            .padding(vertical = 8.dp)
                            .padding(end = 24.dp), { onMilestoneClick() }
                    )
                }


                // Always shown, whichever premium branch is taken, so the bar takes the right half
                // of the row in both states.
                SeasonProgressIndicator(progress = progress, modifier = Modifier.weight(1f))
            }
        }

        // Declared last, so this 64dp strip draws over the top of the cover, with its view pinned
        // to the end edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .wrapContentSize()
            ) {
                // Compose runs the factory once to create the view from the first progress and
                // activity; with no update block, later progress values do not reach the view
                // through this call.
                AndroidView(
                    modifier = Modifier.wrapContentSize(),
                    factory = { CampaignProgressHeaderView(progress, activity) }
                )
            }
        }
    }

}


/**
 * Derives the amount collected since the previous milestone and the span to the next one, then
 * draws a bevelled bar whose fill width follows progressToNextMilestone, with the amounts and the
 * currency icon at its right end.
 */
@Composable
fun SeasonProgressIndicator(progress: RewardedProgress, modifier: Modifier) {

    // Read as a fraction of the bar: it scales the fill width below, so 0.5 gives about half the
    // track.
    val percentage = progress.progressToNextMilestone

    val nextMilestone = progress.nextMilestone
    val previousMilestone = progress.previousMilestone


    // When there is no previous milestone, the baseline is 0, so amounts count from zero.
    val previousMilestoneCollectAmount = previousMilestone?.amountToCollectMicroToken ?: 0L

    // Amount collected past the previous milestone. For example, previous 5,000,000, collected
    // 7,500,000 and a next milestone exist, giving 2,500,000 micro-tokens; with no next milestone
    // it shows the previous milestone's amount instead.
    val progressAmountToStillCollectInPreviousMilestone = VirtualToken(
        currency = progress.collectCurrency,
        amountMicroToken = if (nextMilestone == null) previousMilestoneCollectAmount else progress.collectedAmountMicroToken - previousMilestoneCollectAmount
    )

    // The span from the previous to the next milestone. With next at 10,000,000 and previous at
    // 5,000,000 it is 5,000,000. With no next milestone it is (previous × 2) − previous, which
    // equals previous, so the label reads previous/previous; with neither milestone both sides are
    // 0.
    val gapFromPreviousToNextMilestoneAmount = VirtualToken(
        currency = progress.collectCurrency,
        amountMicroToken = (nextMilestone?.amountToCollectMicroToken
            ?: (previousMilestoneCollectAmount * 2)) - previousMilestoneCollectAmount
    )

    // Integer division by 1,000,000 turns micro-tokens into whole tokens and drops the remainder:
    // a 5,500,000 gap gives 5, and no next milestone gives 0.
    val gapFromCurrentToNextMilestoneAmount = if (nextMilestone == null) 0L else (nextMilestone.amountToCollectMicroToken - previousMilestoneCollectAmount) / 1000000


    // The 179dp track aligns to the end of its half of the row, so extra width is left empty on
    // the start side.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Each background fills the area left after the previous padding. The 90% colour shows
        // only in the bottom 2dp, the 110% colour in the next 1dp, and the base colour above them,
        // giving a bevelled lower edge.
        Box(
            modifier = Modifier
                .width(179.dp)
                .height(32.dp)
                .align(Alignment.CenterEnd)
                .clip(RoundedCornerShape(100.dp))
                .background(Color(0xFFFFF1AD).let { it.copy(it.alpha, it.red * 0.9f, it.green * 0.9f, it.blue * 0.9f) })
                .padding(bottom = 2.dp)
                .clip(RoundedCornerShape(100.dp))
                .background(Color(0xFFFFF1AD).let { it.copy(it.alpha, it.red * 1.1f, it.green * 1.1f, it.blue * 1.1f) })
                .padding(bottom = 1.dp)
                .clip(RoundedCornerShape(100.dp))
                .background(Color(0xFFFFF1AD))
        ) {
            // The 3dp side insets leave 179 − 6 = 173dp for the fill, which is why its width
            // formula uses 173dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(start = 3.dp, top = 3.dp, end = 3.dp, bottom = 2.dp)
            ) {
                // Width is (173 − 24) × percentage + 24dp, so 0 still shows a 24dp rounded nub,
                // 0.5 gives 98.5dp and 1 fills all 173dp. Its 80% and 120% gradients form the same
                // bottom bevel as the track.
                Box(
                    modifier = Modifier
                        .width((173.dp - 24.dp) * percentage + 24.dp)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(100.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF0043A7).let { it.copy(it.alpha, it.red * 0.8f, it.green * 0.8f, it.blue * 0.8f) },
                                    Color(0xFF49D9FF).let { it.copy(it.alpha, it.red * 0.8f, it.green * 0.8f, it.blue * 0.8f) }
                                )
                            )
                        )
                        .padding(bottom = 1.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF0043A7).let { it.copy(it.alpha, it.red * 1.2f, it.green * 1.2f, it.blue * 1.2f) },
                                    Color(0xFF49D9FF).let { it.copy(it.alpha, it.red * 1.2f, it.green * 1.2f, it.blue * 1.2f) }
                                )
                            )
                        )
                        .padding(bottom = 1.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF0043A7),
                                    Color(0xFF49D9FF)
                                )
                            )
                        ),
                )

                // The labels are aligned to the end of the inset track and drawn after the fill,
                // so they stay on top of it at any width.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .padding(top = 1.dp)
                        .align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // The collected part is full black and the span after the slash is 64% black,
                    // so the current amount stands out.
                    Text(
                        text = progressAmountToStillCollectInPreviousMilestone.getValue(),
                        color = Color.Black,
                        style = getTextCaption1()
                    )
                    Text(
                        text = "/${gapFromPreviousToNextMilestoneAmount.getValue()}",
                        color = Color.Black.copy(alpha = 0.64f),
                        style = getTextCaption1()
                    )
                    // The currency icon is loaded asynchronously from the currency's icon and
                    // drawn at 24dp beside the amounts.
                    Image(
                        painter = rememberAsyncImagePainter(progress.collectCurrency.icon),
                        modifier = Modifier.size(24.dp),
                        contentDescription = null
                    )
                }
            }
        }
    }
}
