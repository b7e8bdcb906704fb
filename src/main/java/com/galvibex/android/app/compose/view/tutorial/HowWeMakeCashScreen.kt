/*
 * Shows a full-screen, four-page tutorial overlay that advances on its own like a story viewer and
 * calls onDismiss when the user finishes or leaves it. HowWeMakeCashScreen holds all the state:
 * the current page index and the seconds left on that page. A coroutine counts the time down, an
 * animated fraction of that countdown fills the active indicator bar, and tap zones and buttons
 * change the index or dismiss. TutorialPageContent turns the index into the matching text and
 * picture. The page count of four is written as a literal in several places and must agree with
 * the branches in TutorialPageContent.
 */
package com.galvibex.android.app.compose.view.tutorial

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.setValue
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
import com.galvibex.android.app.compose.style.textDisplay2Gold
import com.galvibex.android.app.compose.style.textHeadline2
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.view.button.ButtonView
import kotlinx.coroutines.delay

/**
 * Renders the overlay but never hides itself; onDismiss can come from the timer, the right tap
 * zone on the last page, the Okay button, the skip box or the close icon, and the caller must
 * remove the screen.
 */
@Composable
fun HowWeMakeCashScreen(
    onDismiss: () -> Unit
) {
    // Page index kept in 0..3; every change restarts the countdown because it is the key of the
    // LaunchedEffect below.
    var currentPage by remember { mutableIntStateOf(0) }
    // Seconds remaining on the current page, written only by the timer coroutine and read to
    // compute indicator progress.
    var timeLeft by remember { mutableFloatStateOf(5f) }
    val totalTime = 5f
    // Auto-advance timer
    LaunchedEffect(currentPage) {
        // The reset runs at the start of each relaunch, so a page reached by tap or by timer
        // always gets the full five seconds.
        timeLeft = totalTime
        // For indexes 0..3 the page check always passes, so the loop really ends when the
        // countdown runs out.
        while (timeLeft > 0f && currentPage < 4) {
            // Each 100 ms tick removes 0.1 s, so a page lasts about fifty ticks.
            delay(100)
            timeLeft -= 0.1f
            if (timeLeft <= 0f) {
                // On pages 0 to 2 the timer advances; the new index cancels this coroutine and
                // launches a fresh one, and this loop would exit anyway since timeLeft is no
                // longer above zero.
                if (currentPage < 4 - 1) {
                    currentPage++
                } else {
                    // On index 3 the expiring timer closes the overlay instead of wrapping around.
                    onDismiss()
                }
            }
        }
    }
    // Fraction of the page already elapsed, e.g. timeLeft 2 gives (5 - 2) / 5 = 0.6; at or below
    // zero it is pinned to 1. The 100 ms linear tween matches the tick length, so the bar grows
    // smoothly between steps.
    val progressAnimatable by animateFloatAsState(
        targetValue = if (timeLeft > 0f) (totalTime - timeLeft) / totalTime else 1f,
        animationSpec = tween(100, easing = LinearEasing),
        label = "timer_progress"
    )
    // Layers in drawing order: the two tap zones, then the indicators, content and bottom action,
    // then the close icon on top at the top-end corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.8f)),
        contentAlignment = Alignment.TopStart
    ) {
        // Left and right tap zones
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Left tap zone
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Left half steps back; on the first page the tap does nothing and the
                        // timer keeps running.
                        if (currentPage > 0) {
                            currentPage--
                        }

                    }
            )
            // Right tap zone
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Right half steps forward, or dismisses on the last page, matching the
                        // timer's end-of-page rule.
                        if (currentPage < 4 - 1) {
                            currentPage++
                        } else {
                            onDismiss()
                        }
                    }
            )
        }
        // Drawn after the tap zones, so it sits above them and covers the whole screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Page indicators at top
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier.padding(start = 32.dp, top = 80.dp, end = 32.dp, bottom = 24.dp)
            ) {
                // One bar per page; the count 4 must match the pages TutorialPageContent can show.
                repeat(4) { index ->
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .height(8.dp)
                            .clip(RoundedCornerShape(100.dp))
                            .background(colorResource(R.color.main_bg_3))
                    ) {
                        // Progress within current page only
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(
                                    when {
                                        // Bars before the current page are fully filled.
                                        index < currentPage -> 1f // Completed pages
                                        // The active bar fills by the animated elapsed fraction,
                                        // e.g. 0.6 fills 24 of its 40 dp.
                                        index == currentPage -> progressAnimatable
                                        else -> 0f // Future pages
                                    }
                                )
                                .clip(RoundedCornerShape(100.dp))
                                .background(colorResource(R.color.main_bg_7))
                        )
                    }
                }
            }
            // Main content area
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // With weight(1f) this box takes the height left between the indicators and the
                // bottom action.
                TutorialPageContent(
                    currentPage, modifier = Modifier.fillMaxSize()
                )
            }
            // Okay button at bottom
            if (currentPage == 3) {
                // Only the last page, index 3, shows the Okay button; it dismisses directly rather
                // than advancing.
                Button(
                    text = stringResource(R.string.text_okay),
                    type = ButtonView.Type.GREEN,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                            .padding(bottom = 24.dp),
                    onClick = onDismiss
                )
            } else {
                // Tap to skip text
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .padding(bottom = 24.dp)
                        .height(56.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Skipping from any earlier page closes the whole tutorial instead of
                            // jumping to the last page.
                            onDismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label is a literal, unlike the Okay text, which comes from a string
                    // resource.
                    Text(
                        text = "TAP TO SKIP",
                        color = colorResource(R.color.white),
                        textAlign = TextAlign.Center,
                        style = textHeadline2.copy(
                            fontSize = 14.sp,
                            letterSpacing = (1.12).sp
                        ),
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
            // The icon is 21.33 dp inside a 32 dp clickable box, so the tap target is larger than
            // the drawn cross; the tint makes it white whatever the drawable's own colors.
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White),
                modifier = Modifier.size(21.33.dp)
            )
        }
    }
}
/**
 * Shows the headline and illustration for one page index; 0, 1 and 2 map to their own resources,
 * and any other value, including 3, falls through to the fourth set.
 */
@Composable
private fun TutorialPageContent(
    page: Int,
    modifier: Modifier
) {
    // TopStart pins the headline to the top; the image aligns itself to the center and uses 100 dp
    // of top padding to sit below the text.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Text at the top
        Text(
            text = when (page) {
                0 -> stringResource(R.string.how_we_make_money_1)
                1 -> stringResource(R.string.how_we_make_money_2)
                2 -> stringResource(R.string.how_we_make_money_3)
                else -> stringResource(R.string.how_we_make_money_4)
            },
            style = textDisplay2Gold,
            color = Color(0xFFFFD702),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 32.dp),
        )
        // Image below the text, centered
        Image(
            painter = painterResource(
                id = when (page) {
                    // Images use the same index mapping as the texts, so the two when blocks must
                    // change together.
                    0 -> R.drawable.how_we_make_money_1
                    1 -> R.drawable.how_we_make_money_2
                    2 -> R.drawable.how_we_make_money_3
                    else -> R.drawable.how_we_make_money_4
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 100.dp)
                .fillMaxWidth()
                .fillMaxWidth()
        )
    }
}
