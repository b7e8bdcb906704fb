/*
 * Renders one row of a season progress track: a premium reward card on the start side, a numbered
 * milestone badge on a vertical gradient line in the middle, and a free reward card on the end
 * side. MilestoneRow works out the reached, claimable and claimed flags from the milestone, the
 * current progress and hasPremium, then passes them to two RewardBox calls. It also owns the
 * tooltip state that both boxes share. lerpChannel blends the colour channels for the middle line
 * so that each row's gradient starts where the previous row's ended. Each RewardBox keeps its own
 * claimed-overlay state; the tooltip and the overlay each auto-hide after 2 seconds and fade over
 * 300 ms.
 */
package com.galvibex.android.app.compose.view.seasonProgress

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextCaption3
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.Tooltip
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.app.compose.view.mining.MiningStateResetAction
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.rewardedProgress.RewardedProgressMilestone
import com.galvibex.android.app.model.rewardedProgress.RewardedProgressReward
import com.galvibex.android.core.ui.compose.bounceClick as clickEffect
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

/**
 * Milestone indicator showing the milestone position number
 */
@Composable
fun MilestoneIndicator(
    position: Int,
    reached: Boolean,
    modifier: Modifier
) {
    // The outer Box applies the caller's modifier, which MilestoneRow uses for bottom alignment
    // and a downward offset, and fixes a 56dp footprint so the badge can hang below the row.
    Box(modifier = modifier.size(56.dp)) {
        // The inner Box stacks the badge image and the number, so the number is centred on the
        // badge; three-digit positions (100 and up) drop to 12sp so they fit inside the 56dp
        // image.
        Box(
            modifier = Modifier.size(56.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Show appropriate indicator based on reached status
            Image(
                painter = painterResource(
                    id = if (reached) R.drawable.img_milestone_indicator
                    else R.drawable.img_milestone_indicator_not_reached
                ),
                contentDescription = null,
                modifier = Modifier.size(56.dp)
            )

            // Position number
            Text(
                text = position.toString(),
                color = Color.White,
                modifier = Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = getTextHeadline4().copy(
                    fontSize = if (position < 100) 16.sp else 12.sp
                )
            )
        }
    }
}

/**
 * Individual milestone row displaying rewards and milestone information
 */
@Composable
fun MilestoneRow(
    milestone: RewardedProgressMilestone,
    position: Int,
    milestoneCount: Int,
    progress: Long,
    hasPremium: Boolean,
    isCompact: Boolean,
    onClickFree: () -> Unit,
    onClickPremium: () -> Unit,
    modifier: Modifier,
    token: VirtualToken
) {
    // Check rewards status
    val reached = milestone.isReached(progress)
    // The claim and claimed flags are read once per composition. They decide each box's tap action
    // and whether its claim callout is shown; only the premium check takes hasPremium into
    // account.
    val canClaimFreeReward = milestone.canClaimFreeReward(progress)
    val canClaimPremiumReward = milestone.canClaimPremiumReward(progress, hasPremium)
    val freeRewardClaimed = milestone.isFreeRewardClaimed()
    val premiumRewardClaimed = milestone.isPremiumRewardClaimed()
    
    // Tooltip for showing not-reached state
    val showTooltip = remember { mutableStateOf(false) }
    // Besides the arrow side, this flag also decides which side receives the 80dp padding that
    // pushes the tooltip away from the centre. It is handed to MiningStateResetAction together
    // with showTooltip.
    val tooltipAvailable = remember { mutableStateOf(true) } // Whether the tooltip arrow points left
    
    // Animation for tooltip
    val tooltipAlpha by animateFloatAsState(
        targetValue = if (showTooltip.value) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "tooltipAnimation"
    )

    // Auto-hide tooltip after 2 seconds
    LaunchedEffect(key1 = showTooltip.value) {
        // The effect is keyed on the flag, so it restarts every time the flag flips. Only the true
        // case waits; if the flag goes false before 2000 ms, the running delay is cancelled along
        // with the effect.
        if (showTooltip.value) {
            delay(2000)
            // Setting the flag to false only retargets tooltipAlpha to 0. The tooltip stays
            // composed through the 300 ms fade because its visibility check tests the alpha rather
            // than this flag.
            showTooltip.value = false
        }
    }
    
    // Calculate row height based on compact mode
    val rowHeight = if (isCompact) 153.dp else (137.dp + if (position == 1) 32.dp else 0.dp)

    // Main container for row content
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(if (reached) Color(0xFF000C48) else Color(0xFF00051D)),
        contentAlignment = Alignment.TopStart
    ) {
        // Footer shown in compact mode
        if (isCompact) {
            // Dark footer strip
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .align(Alignment.BottomCenter)
                    .background(Color(0xFF00051D))
            )

            // Orange gradient footer
            val footerColor = Color(0xFFFFAE00)
            // The offset of 8dp after the 10dp bottom padding places this 12dp bar so that its
            // bottom sits 2dp above the row's bottom edge, overlapping the dark strip. Its
            // 0.8-scaled base colour shows as a 2dp band under the gradient because the second
            // background is drawn after padding(bottom = 2.dp).
            Box(
                modifier = Modifier
                    .offset(y = 8.dp)
                    .padding(bottom = 10.dp)
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(12.dp)
                    .background(
                        footerColor.copy(
                            red = footerColor.red * 0.8f,
                            green = footerColor.green * 0.8f,
                            blue = footerColor.blue * 0.8f
                        )
                    )
                    .padding(bottom = 2.dp)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(0xffffea7a.toInt(), 0xffffae00.toInt()).map { Color(it) }
                        )
                    )
            )
        }

        // Row content with rewards and milestone indicator
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Premium reward box
            RewardBox(
                reward = milestone.premiumReward,
                isReached = reached,
                canClaim = canClaimPremiumReward,
                claimed = premiumRewardClaimed,
                isPremium = true, 
                isActive = hasPremium,
                onClick = when {
                    // Reward can be claimed
                    canClaimPremiumReward -> onClickPremium
                    // When hasn't reached milestone, show the "need more points" tooltip
                    !reached -> remember<() -> Unit> {
                        // The lambda is remembered, so the same MiningStateResetAction instance
                        // survives recompositions while this branch is taken. The premium box
                        // passes 2, and both boxes share the same tooltip state. The when order
                        // matters: a claimable reward takes the claim callback before the reached
                        // check is tested.
                        val show = MiningStateResetAction(tooltipAvailable, showTooltip, 2)
                        ({ show.invoke() })
                    }
                    // Otherwise, no action
                    else -> null
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = if (position == 1) 32.dp else 0.dp,
                        bottom = if (isCompact) 16.dp else 0.dp
                    )
            )

            // Central indicator column with milestone position
            Box(
                modifier = Modifier.height(rowHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // Determine line color based on progress in milestone chain
                val lineColors = if (milestoneCount > 0 && position - 1 >= 0 && position - 1 < milestoneCount) {
                    // The 1-based position becomes a 0-based index. The guard above keeps 0 <=
                    // index < milestoneCount, which also rules out dividing by a zero count.
                    val milestoneIndex = position - 1
                    // Both endpoints are opaque ARGB literals; the gradient runs between them
                    // across the whole track.
                    val startColorInt = 0xff0043a7.toInt()
                    val endColorInt = 0xff49d9ff.toInt()
                    
                    // Extract components
                    val startA = (startColorInt shr 24) and 0xFF
                    // The masks with 0xFF are needed because these literals are negative Ints and
                    // shr sign-extends. For example, the alpha byte gives 255 rather than -1 only
                    // because of the mask.
                    val startR = (startColorInt shr 16) and 0xFF
                    val startG = (startColorInt shr 8) and 0xFF
                    val startB = startColorInt and 0xFF
                    
                    // The end colour is split the same way, so each channel can be blended on its
                    // own by lerpChannel.
                    val endA = (endColorInt shr 24) and 0xFF
                    val endR = (endColorInt shr 16) and 0xFF
                    val endG = (endColorInt shr 8) and 0xFF
                    val endB = endColorInt and 0xFF
                    
                    // Helper function to compose color
                    fun composeColor(a: Int, r: Int, g: Int, b: Int): Color {
                        // Re-packs the channels into one ARGB Int. With a = 255, the shl 24
                        // produces a negative Int, which Color(Int) still reads as an opaque
                        // colour.
                        return Color((a shl 24) or (r shl 16) or (g shl 8) or b)
                    }
                    
                    // Start color
                    val fraction = milestoneIndex / milestoneCount.toFloat()
                    // The top of this row's line uses index / count. For example, position 3 of 10
                    // gives 0.2, so each channel sits 20% of the way from the start value to the
                    // end value.
                    val r1 = lerpChannel(fraction, startR, endR)
                    val g1 = lerpChannel(fraction, startG, endG)
                    val b1 = lerpChannel(fraction, startB, endB)
                    val a1 = lerpChannel(fraction, startA, endA)
                    // Alpha is blended like the other channels; since both endpoints are opaque,
                    // a1 stays 255.
                    val progressColor = composeColor(a1, r1, g1, b1)
                    
                    // End color
                    val fraction2 = position / milestoneCount.toFloat()
                    // The bottom uses position / count. For position 3 of 10 that is 0.3, which is
                    // exactly the top fraction of position 4, so adjacent rows join without a
                    // colour step. The last row reaches 1.0, which is the pure end colour.
                    val r2 = lerpChannel(fraction2, startR, endR)
                    val g2 = lerpChannel(fraction2, startG, endG)
                    val b2 = lerpChannel(fraction2, startB, endB)
                    val a2 = lerpChannel(fraction2, startA, endA)
                    val nextProgressColor = composeColor(a2, r2, g2, b2)
                    
                    // The list order maps to top-to-bottom in Brush.verticalGradient below.
                    listOf(progressColor, nextProgressColor)
                } else {
                    // An out-of-range position or an empty track draws an invisible line instead
                    // of blending.
                    listOf(Color.Transparent, Color.Transparent)
                }
                
                // Vertical line
                Box(
                    modifier = Modifier
                        .width(31.dp)
                        .height(rowHeight)
                        .align(Alignment.Center)
                        .background(
                            Brush.verticalGradient(lineColors)
                        )
                )

                // Milestone number indicator
                MilestoneIndicator(
                    reached = reached,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = if (isCompact) 20.dp else 28.dp),
                    position = position
                )
            }

            // Free reward box
            RewardBox(
                reward = milestone.reward,
                isReached = reached,
                canClaim = canClaimFreeReward,
                claimed = freeRewardClaimed,
                isPremium = false,
                isActive = hasPremium,
                onClick = when {
                    // Reward can be claimed
                    canClaimFreeReward -> onClickFree
                    // When hasn't reached milestone, show the "need more points" tooltip
                    !reached -> remember<() -> Unit> {
                        // Built the same way as the premium branch but with 3. Because both boxes
                        // share tooltipAvailable and showTooltip, a tap on either box drives the
                        // single tooltip below.
                        val show = MiningStateResetAction(tooltipAvailable, showTooltip, 3)
                        ({ show.invoke() })
                    }
                    // Otherwise, no action
                    else -> null
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = if (position == 1) 32.dp else 0.dp,
                        bottom = if (isCompact) 16.dp else 0.dp
                    )
            )
        }

        // Tooltip for unreached milestones
        if (!reached && tooltipAlpha > 0f) {
            // The string resource is formatted with the token's currency name, and the tooltip
            // shows that currency's icon loaded through Coil. When tooltipAvailable is true, the
            // arrow is LEFT and 80dp of start padding shifts the tooltip toward the end side;
            // otherwise both are mirrored.
            Tooltip(
                text = stringResource(
                    id = R.string.get_more_stars_to_unlock_this_tier,
                    token.currency.name
                ),
                arrowPosition = if (tooltipAvailable.value)
                    TooltipArrowPosition.LEFT
                else
                    TooltipArrowPosition.RIGHT,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        end = if (tooltipAvailable.value) 0.dp else 80.dp,
                        start = if (tooltipAvailable.value) 80.dp else 0.dp
                    )
                    .alpha(tooltipAlpha),
                color = Color(0xFFFFF1AD),
                painter = rememberAsyncImagePainter(token.currency.icon)
            )
        }
    }
}

/**
 * Reward box component displaying either free or premium reward
 */
@Composable
fun RewardBox(
    reward: RewardedProgressReward?,
    isReached: Boolean,
    canClaim: Boolean,
    claimed: Boolean,
    isPremium: Boolean,
    isActive: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier
) {
    // Claimed state local management
    val showClaimedOverlay = remember { mutableStateOf(false) }
    
    // Animation for claimed overlay
    val claimedOverlayAlpha by animateFloatAsState(
        targetValue = if (showClaimedOverlay.value) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "claimedOverlayAnimation"
    )
    
    // Fade out animation for claimed text (moves up and fades out)
    val textOffset = if (claimedOverlayAlpha < 1f && claimedOverlayAlpha > 0f) {
        -150f * (1f - claimedOverlayAlpha)
    } else {
        // At alpha exactly 0 or 1 the text sits at its resting place. In between, the offset is
        // -150 × (1 − alpha); for example, alpha 0.5 gives −75, which is 75dp upward.
        0f
    }

    // Auto-hide after delay
    LaunchedEffect(key1 = showClaimedOverlay.value) {
        // Same keyed-effect pattern as the row tooltip: each time the overlay turns on, it is
        // turned off again after 2000 ms unless the flag changes first.
        if (showClaimedOverlay.value) {
            delay(2000)
            // Turning the flag off starts the 300 ms fade back to alpha 0; the overlay stays drawn
            // until the alpha reaches 0.
            showClaimedOverlay.value = false
        }
    }
    
    // Colors based on premium status
    val boxColors = if (isPremium) {
        // The premium pair is used directly as the face gradient. Index 1 also tints the card's
        // border layers below.
        listOf(0xffffea7a.toInt(), 0xffffae00.toInt()).map { Color(it) }
    } else {
        // The free pair is ordered light to dark, so the vertical face gradient runs lighter at
        // the top.
        listOf(0xff2c7dff.toInt(), 0xff001368.toInt()).map { Color(it) }
    }

    // Main reward box
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Content box with rewards
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clickEffect(
                    onClick = remember<() -> Unit>(isReached, canClaim, claimed, onClick) {
                        // The remember keys rebuild the handler whenever the reached, claim or
                        // claimed flags or the callback change, so a tap never acts on stale
                        // values. The handler also receives showClaimedOverlay; nothing else in
                        // this file sets that flag to true.
                        val expand = ExpandClickHandler(isReached, canClaim, claimed, onClick, showClaimedOverlay)
                        ({ expand.invoke() })
                    }
                )
                .height(121.dp)
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(16.dp)
                )
                // Outer layer
                .background(
                    color = boxColors[1].copy(
                        green = boxColors[1].green * 0.9f,
                        red = boxColors[1].red * 0.9f, blue = boxColors[1].blue * 0.9f
                    ),
                    shape = RoundedCornerShape(16.dp)
                )
                .background(
                    color = Color.Black.copy(alpha = if (isReached) 0f else 0.64f),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(bottom = 2.dp)
                // Inner layer
                .background(
                    color = boxColors[1].copy(
                        green = boxColors[1].green * 1.1f,
                        red = boxColors[1].red * 1.1f, blue = boxColors[1].blue * 1.1f
                    ),
                    shape = RoundedCornerShape(16.dp)
                )
                .background(
                    color = Color.Black.copy(alpha = if (isReached) 0f else 0.64f),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(bottom = 1.dp)
                .clip(RoundedCornerShape(16.dp))
                .drawBehind {
                    // Gradient fill behind the reward content
                    drawRect(
                        brush = if (isPremium) {
                            // Premium cards get a radial fill from the centre outward. drawBehind
                            // runs after the clip, so the fill keeps the rounded corners and is
                            // painted under the reward content.
                            Brush.radialGradient(boxColors)
                        } else {
                            // The layers above leave a 2dp darker lip (colour × 0.9) and a 1dp
                            // lighter band (colour × 1.1) at the bottom edge, each dimmed by 64%
                            // black while the milestone is unreached.
                            Brush.verticalGradient(boxColors)
                        }
                    )
                }
                .background(
                    color = Color.Black.copy(alpha = if (isReached) 0f else 0.64f),
                    shape = RoundedCornerShape(16.dp)
                ),
        ) {
            // Lock icon on premium rewards without premium
            if (isPremium && !isActive) {
                // The lock sits at the top-start corner of premium cards whenever the player lacks
                // premium, regardless of whether the milestone is reached.
                Image(
                    painter = painterResource(id = R.drawable.img_lock_gray),
                    contentDescription = "Locked",
                    modifier = Modifier
                        .padding(8.dp)
                        .size(32.dp)
                )
            }

            // Reward content
            if (reward != null) {
                // The token and the asset pack, when both exist, sit side by side in one centred
                // row; a null reward leaves the card empty apart from its layers.
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Token reward
                    reward.virtualToken?.apply {
                        // Inside apply, icon and getValue() resolve against the token itself, not
                        // against the reward.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            Image(
                                painter = rememberAsyncImagePainter(icon),
                                contentDescription = null,
                                modifier = Modifier.size(56.dp)
                            )
                            // Black text on the yellow premium face and white on the blue free
                            // face; maxLines = 1 keeps long values from growing the 121dp card.
                            Text(
                                text = getValue(),
                                color = if (isPremium) Color.Black else Color.White,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = getTextCaption3()
                            )
                        }
                    }

                    // Asset pack reward
                    if (reward.assetPack != null) {
                        // A fixed 56dp width keeps the pack column the same width as its image,
                        // even when its label is narrow.
                        Column(
                            modifier = Modifier.width(56.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Shows the pack's closed image, loaded asynchronously like the token
                            // icon.
                            Image(
                                painter = rememberAsyncImagePainter(reward.assetPack?.closedImage),
                                contentDescription = null,
                                modifier = Modifier.size(56.dp)
                            )
                            // Asset packs always show a fixed count of one.
                            Text(
                                text = "1",
                                color = if (isPremium) Color.Black else Color.White,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = getTextCaption3()
                            )
                        }
                    }
                }
            }
        }

        // Claim button for available rewards
        if (canClaim && !claimed) {
            // The claim callout is aligned to the top centre of the outer box, over the card's 8dp
            // top padding. The arrow under it is rotated 180° and tinted to match the bottom
            // colour of the button gradient, so it reads as a pointer down into the card.
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Claim button
                Box(
                    modifier = Modifier
                        .widthIn(min = 60.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(0xFF54E03C.toInt(), 0xFF3FBF29.toInt())
                                    .map { Color(it) }
                            )
                        )
                        .padding(8.dp)
                ) {
                    // The label colour comes from a colour resource rather than a literal, unlike
                    // the rest of the card.
                    Text(
                        text = stringResource(id = R.string.text_claim),
                        color = colorResource(id = R.color.dark_gunmetal),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.align(Alignment.Center),
                        style = getTextCaption1()
                    )
                }

                // Arrow indicator
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_tooltip),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Color(0xFF3FBF29)),
                    modifier = Modifier
                        .width(16.dp)
                        .rotate(180f),
                )
            }
        }

        // Keyed to the animated alpha rather than the flag, so the overlay remains visible while
        // it fades out.
        if (claimedOverlayAlpha > 0f) {
            // matchParentSize makes the dark radial veil cover exactly the outer box, including
            // the claim callout area, without changing the box's measured size.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .alpha(claimedOverlayAlpha)
                    .background(
                        brush = Brush.radialGradient(
                            colors = listOf(Color.Black.copy(alpha = 0.7f), Color.Transparent),
                            radius = 300f
                        ),
                        shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The label moves with textOffset, so it slides while the alpha is between 0 and 1
                // and rests centred once the overlay is fully shown.
                Text(
                    text = stringResource(id = R.string.rewards_claimed),
                    modifier = Modifier.offset(y = textOffset.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = getTextHeadline4()
                )
            }
        }
    }
}

/**
 * Interpolates a single color channel and clamps it to 0..255
 */
fun lerpChannel(fraction: Float, start: Int, end: Int): Int {
    // A linear blend: a fraction of 0 gives start and 1 gives end. For example, start 0, end 100
    // and fraction 0.25 give 25.0.
    val result = start + (end - start) * fraction
    // The clamp keeps results a valid byte even for fractions outside 0..1. For example, start 0,
    // end 200 and fraction 1.5 give 300, which is clamped to 255.
    return result.roundToInt().coerceIn(0, 255)
}
