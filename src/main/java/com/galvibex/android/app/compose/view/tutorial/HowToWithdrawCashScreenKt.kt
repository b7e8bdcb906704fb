/*
 * Shows a full-screen, story-style walkthrough of six withdrawal pages and closes through the
 * caller's onDismiss. Pages move on by a five-second timer or by taps. HowToWithdrawCashScreen
 * owns the page index and the remaining time. A coroutine keyed on the page counts the time down
 * and moves forward, while the left and right screen halves, the skip strip and the segmented
 * progress bar all read or change that same index. TutorialPageContent holds no state and maps the
 * index to a title, an optional description, and either an image or a column of payment cards
 * whose number comes from RemoteConfig. The screen never removes itself: it only calls onDismiss,
 * from the timer on the last page, the last-page taps, the Okay button or the close icon.
 */
package com.galvibex.android.app.compose.view.tutorial

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.view.button.ButtonView
import kotlinx.coroutines.delay

/**
 * Entry composable; nothing here stops onDismiss from being called again if the user triggers more
 * than one dismiss path before the caller removes the screen.
 */
@Composable
fun HowToWithdrawCashScreen(
    onDismiss: () -> Unit
) {
    // Pages are indexed 0 through 5, every bound check below treats pageCount - 1 as the last
    // index, and TutorialPageContent has distinct content for exactly these six.
    val pageCount = 6
    // currentPage and timeLeft are kept across recompositions by remember but are not saved state,
    // so a configuration change starts the tutorial over at page 0; timeLeft is the seconds left
    // on the current page.
    val currentPage = remember { mutableIntStateOf(0) }
    val timeLeft = remember { mutableFloatStateOf(5f) }
    
    // Timer logic
    LaunchedEffect(currentPage.intValue) {
        // The effect restarts whenever the page changes, whether by timer or by tap, so every
        // page, including one reached by going back, gets a fresh five seconds.
        timeLeft.floatValue = 5f
        while (timeLeft.floatValue > 0f && currentPage.intValue < pageCount) {
            // Each tick removes 0.1 after 100 ms, so a page lasts about 50 ticks, roughly five
            // seconds plus scheduling delay.
            delay(100)
            timeLeft.floatValue -= 0.1f
            if (timeLeft.floatValue <= 0f) {
                // On expiry the page advances, which changes the effect key and starts a new
                // countdown; on the last page, index 5, onDismiss is called instead and the loop
                // ends because timeLeft is no longer positive.
                if (currentPage.intValue < pageCount - 1) {
                    currentPage.intValue++
                } else {
                    onDismiss()
                }
            }
        }
    }

    // Fraction of the current page that has elapsed: with 3.5 s left the target is (5 - 3.5) / 5 =
    // 0.3. The 100 ms linear tween matches the tick length, so the bar fills smoothly instead of
    // in steps, and after a page change the target drops back to 0 and the bar slides down within
    // one tick.
    val progress by animateFloatAsState(
        targetValue = if (timeLeft.floatValue > 0f) (5f - timeLeft.floatValue) / 5f else 1f,
        animationSpec = tween(durationMillis = 100, easing = LinearEasing),
        label = "timer_progress"
    )

    // Layers from back to front: the two tap halves, then the overlay with progress, page content
    // and bottom control, then the close icon in the top end corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.8f))
    ) {
        // Content area with transparent clickable halves
        Row(modifier = Modifier.fillMaxSize()) {
            // Left half
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The left half goes back one page and does nothing on page 0; indication
                        // is null, so taps show no ripple.
                        if (currentPage.intValue > 0) currentPage.intValue--
                    }
            )
            
            // Right half
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The right half moves forward one page, or dismisses when already on the
                        // last page.
                        if (currentPage.intValue < pageCount - 1) {
                            currentPage.intValue++
                        } else {
                            onDismiss()
                        }
                    }
            )
        }

        // Overlay content
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Progress Indicator
            Row(
                modifier = Modifier
                    .padding(top = 80.dp, bottom = 24.dp, start = 32.dp, end = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // One segment per page: with currentPage 2, segments 0 and 1 are full, segment 2
                // shows progress, and segments 3 to 5 are empty.
                for (i in 0 until pageCount) {
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .height(8.dp)
                            .clip(RoundedCornerShape(100.dp))
                            .background(colorResource(R.color.main_bg_3))
                    ) {
                        // The inner fill takes a fraction of the 40 dp track through fillMaxWidth,
                        // and it uses the animated progress only for the current segment.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(
                                    if (i < currentPage.intValue) 1f 
                                    else if (i == currentPage.intValue) progress
                                    else 0f
                                )
                                .clip(RoundedCornerShape(100.dp))
                                .background(colorResource(R.color.main_bg_7))
                        )
                    }
                }
            }

            // weight(1f) gives the page content whatever height is left between the progress row
            // and the bottom control.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                TutorialPageContent(
                    modifier = Modifier.fillMaxSize(),
                    page = currentPage.intValue
                )
            }

            // The last page replaces the skip strip with an Okay button that dismisses the screen.
            if (currentPage.intValue == pageCount - 1) {
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .padding(bottom = 24.dp),
                    text = stringResource(id = R.string.text_okay),
                    type = ButtonView.Type.GREEN,
                    onClick = onDismiss
                )
            } else {
                // On earlier pages this strip advances one page at once, the same as tapping the
                // right half, without waiting for the timer.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .padding(bottom = 24.dp)
                        .height(56.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            if (currentPage.intValue < pageCount - 1) {
                                currentPage.intValue++
                            } else {
                                onDismiss()
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label is a fixed literal rather than a string resource, unlike the other
                    // text on this screen.
                    Text(
                        text = "TAP TO SKIP",
                        style = getTextHeadline2().copy(
                            fontSize = 14.sp,
                            letterSpacing = 1.12.sp
                        ),
                        color = colorResource(id = R.color.white),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // Close button
        Box(
            modifier = Modifier
                .padding(24.dp)
                .size(32.dp)
                .align(Alignment.TopEnd)
                .clickable { onDismiss() },
            contentAlignment = Alignment.Center
        ) {
            // The close icon is tinted white and has no content description; tapping its 32 dp box
            // dismisses the screen from any page.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.size(21.33.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}

/**
 * Renders a page from its index alone, picking its text and visuals; any index other than 0 to 4
 * falls through to the last page's title and image.
 */
@Composable
private fun TutorialPageContent(modifier: Modifier, page: Int) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val title = when (page) {
            // Page 0's title has the RemoteConfig minimum-withdrawal value formatted into it, with
            // 10 passed alongside the key.
            0 -> stringResource(R.string.how_to_withdraw_money_1, RemoteConfig.getIntValue(RemoteConfig.KEY_WALLET_MIN_WITHDRAWAL_LIMIT, 10))
            1 -> stringResource(R.string.how_to_withdraw_money_2)
            2 -> stringResource(R.string.how_to_withdraw_money_3)
            3 -> stringResource(R.string.how_to_withdraw_money_4)
            4 -> stringResource(R.string.how_to_withdraw_money_5)
            else -> stringResource(R.string.how_to_withdraw_money_6)
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title gets an explicit gold color on top of the display style.
            Text(
                text = title,
                style = getTextDisplay2Gold(),
                color = Color(0xFFFFD702),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 32.dp)
            )

            // Only pages 3 and 4 show a description under the title, and both use the same style
            // and an 8 dp gap.
            if (page == 3) {
                val description = stringResource(R.string.how_to_withdraw_money_4_description)
                Text(
                    text = description,
                    style = getTextHeadline3(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 8.dp)
                )
            }

            if (page == 4) {
                val description = stringResource(R.string.how_to_withdraw_money_5_description)
                Text(
                    text = description,
                    style = getTextHeadline3(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 8.dp)
                )
            }
        }

        // Image for each page, used by the else branch below; page 1 has no entry here because
        // that branch draws payment cards instead.
        val imageRes = when (page) {
            0 -> R.drawable.how_to_withdraw_money_1
            2 -> R.drawable.how_to_withdraw_money_3
            3 -> R.drawable.how_to_withdraw_money_4
            4 -> R.drawable.how_to_withdraw_money_5
            else -> R.drawable.how_to_withdraw_money_6
        }

        // The title column and the image or cards share a TopStart box, and the 140 dp top padding
        // places the visual below the title rather than over it.
        when (page) {
            1 -> {
                // This config value sets how many cards appear: 0 shows only the bottom card, 1
                // adds the middle card, and 2 or more shows all three, stacked top to bottom with
                // 24 dp gaps.
                val appLocalPayment = RemoteConfig.getIntValue("app_withdrawal_local_payment", 0)

                Column(
                    modifier = Modifier.align(Alignment.Center).padding(top = 140.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (appLocalPayment >= 2) {
                        Box(
                            modifier = Modifier
                                .width(199.dp)
                                .height(80.dp)
                                .background(Color(0xFFFFFBD6), RoundedCornerShape(16.dp)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.upi_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(width = 114.dp, height = 40.dp)
                                    .align(Alignment.Center)
                            )
                        }
                    }

                    if (appLocalPayment >= 1) {
                        Box(
                            modifier = Modifier
                                .width(199.dp)
                                .height(80.dp)
                                .background(Color(0xFFFFFBD6), RoundedCornerShape(16.dp)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.paytm_icon),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(width = 120.dp, height = 40.dp)
                                    .align(Alignment.Center)
                            )
                        }
                    }

                    // The bottom card has no condition, so page 1 always shows at least one card.
                    Box(
                        modifier = Modifier
                            .width(199.dp)
                            .height(80.dp)
                            .background(Color(0xFFFFFBD6), RoundedCornerShape(16.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.paypal_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(width = 148.dp, height = 40.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
            else -> {
                // The image fills the width and is centred in the box, pushed down by the same 140
                // dp as the cards.
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 140.dp).fillMaxWidth()
                )
            }
        }
    }
}
