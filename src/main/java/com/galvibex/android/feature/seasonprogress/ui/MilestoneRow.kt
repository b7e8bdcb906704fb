/*
 * Draws one row of a season progress track: a premium reward card on the left, a slice of a
 * vertical progress bar with the row number in the middle, and a free reward card on the right.
 * MilestoneRow works out the reached, claimable and claimed flags from the milestone and current
 * score, chooses a click action for each side and hands both to RewardBox. RewardBox draws the
 * card, a claim tooltip and a "claimed" overlay that hides itself after a delay. Tapping an
 * unreached reward sets tooltip state shared by both sides, and a LaunchedEffect clears it after
 * two seconds. Each row's bar colours are interpolated with lerpColorChannel, so stacked rows join
 * into one continuous gradient.
 */
package com.galvibex.android.feature.seasonprogress.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.rewardedProgress.RewardedProgressMilestone
import com.galvibex.android.core.model.rewardedProgress.RewardedProgressReward
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.SeasonBgDividerGradient
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.theme.OutlinedText
import com.galvibex.android.core.ui.theme.getTextDisplay1
import com.galvibex.android.core.ui.theme.getTextHeadline4
import com.galvibex.android.feature.seasonprogress.ui.common.Tooltip
import com.galvibex.android.feature.seasonprogress.ui.common.TooltipArrowPosition
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

/**
 * position is 1-based and size is the total row count; both set this row's slice of the gradient,
 * and row 1 also gets 32dp of extra top space.
 */
@Composable
fun MilestoneRow(
	milestone: RewardedProgressMilestone,
	position: Int,
	size: Int,
	currentScore: Long,
	hasPremiumPass: Boolean,
	isMilestone: Boolean,
	isInProgress: Boolean,
	onFreePress: () -> Unit,
	onPremiumPress: () -> Unit,
	onPremiumLockedPress: () -> Unit,
	modifier: Modifier,
	token: VirtualToken
) {
	val isReached = milestone.isReached(currentScore)
	val canClaimFree = milestone.canClaimFreeReward(currentScore)
	// Premium claimability also depends on hasPremiumPass, so one milestone can be claimable on
	// the free side and not on the premium side.
	val canClaimPremium = milestone.canClaimPremiumReward(currentScore, hasPremiumPass)
	val isFreeClaimed = milestone.isFreeRewardClaimed
	val isPremiumClaimed = milestone.isPremiumRewardClaimed

	// Tooltip visibility state
	val showTooltip = remember { mutableStateOf(false) }
	// Both sides share one tooltip, and this flag records which side was tapped last, so the arrow
	// and padding follow that tap.
	val tooltipOnLeft = remember { mutableStateOf(true) }

	// Animated alpha for tooltips
	val tooltipAlpha = animateFloatAsState(
		targetValue = if (showTooltip.value) 1f else 0f,
		animationSpec = tween(300),
		label = "tooltipAnimation"
	)

	// Hide the tooltip again after a short delay
	LaunchedEffect(showTooltip.value) {
		// The effect is keyed on the flag, so setting it to true while it is already true does not
		// restart the timer, and the tooltip still hides two seconds after the first tap.
		if (showTooltip.value) {
			delay(2e3.toLong())
			showTooltip.value = false
		}
	}

	// The 32dp for row 1 applies only in the else branch, so a milestone in row 1 stays at 160dp.
	// A plain first row is 137 + 32 = 169dp.
	val height = if (isMilestone) 160.dp else 137.dp + (if (position == 1) 32.dp else 0.dp)

	Box(
		modifier = modifier
			.background(colorResource(if (isReached) R.color.season_bg_body_ready else R.color.transparent))
			.fillMaxWidth(),
		contentAlignment = Alignment.TopStart
	) {
		// Only milestone rows get the layered divider, anchored to the bottom edge with an 8dp
		// offset.
		if (isMilestone) {
			// Draw the divider
			Box(
				modifier = Modifier
					.offset(y = 8.dp)
					.padding(bottom = 10.dp)
					.align(Alignment.BottomCenter)
					.fillMaxWidth()
					.height(12.dp)
					.background(colorResource(R.color.season_bg_divider_end).scaleColor(0.85f))
					.padding(bottom = 2.dp)
					.background(colorResource(R.color.season_bg_divider_end).scaleColor(1.1f))
					.padding(bottom = 1.dp)
					.background(SeasonBgDividerGradient)
			)
		}

		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 12.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// Premium reward (left side)
			milestone.premiumReward.let { reward ->
				val premiumClickAction: () -> Unit =
					if (canClaimPremium) onPremiumPress
					else if (!isReached) {
						{
							// A tap on an unreached premium reward only shows the tooltip. A
							// reached but unclaimable one calls onPremiumLockedPress instead.
							tooltipOnLeft.value = true
							showTooltip.value = true
						}
					}
					else onPremiumLockedPress
				// The 32dp top padding for row 1 matches the extra height added above, so the card
				// lines up with the taller bar slice.
				RewardBox(
					reward = reward,
					isMilestoneReached = isReached,
					canClaim = canClaimPremium,
					isClaimed = isPremiumClaimed,
					isPremium = true,
					hasPremiumPass = hasPremiumPass,
					onClick = premiumClickAction,
					modifier = Modifier
						.weight(1f)
						.padding(top = if (position == 1) 32.dp else 0.dp, bottom = if (isMilestone) 16.dp else 0.dp)
				)
			}

			// Center milestone indicator
					Box(modifier = Modifier.height(height)) {

						// Segment of the vertical progress gradient for this row
						val topColor = colorResource(R.color.progress_bg_season_vertical_gradient_start)
						val bottomColor = colorResource(R.color.progress_bg_season_vertical_gradient_end)

						// Keyed on both colours, position and size, so the slice is recomputed
						// only when one of them changes.
						val colors = remember(topColor, bottomColor, position, size) {
							val totalItems = size
							val currentItem = position - 1
							// If the position falls outside 1..size, or size is zero or negative,
							// the slice is transparent rather than dividing by zero.
							if (totalItems <= 0 || currentItem < 0 || currentItem >= totalItems) {
								return@remember listOf(Color.Transparent, Color.Transparent)
							}

							// For example, size 4 and position 2 give fStart 0.25 and fEnd 0.5.
							// This row covers the second quarter, and its bottom colour equals the
							// top colour of row 3.
							val fStart = currentItem / totalItems.toFloat()
							val fEnd = position / totalItems.toFloat()

							val aStart = topColor.toArgb()
							val aEnd = bottomColor.toArgb()
							// Shifting a signed Int right keeps the sign bit, so the 0xFF mask is
							// needed to get alpha in 0..255.
							val startAlpha = (aStart shr 24) and 0xFF
							val startRed = (aStart shr 16) and 0xFF
							val startGreen = (aStart shr 8) and 0xFF
							val startBlue = aStart and 0xFF
							val endAlpha = (aEnd shr 24) and 0xFF
							val endRed = (aEnd shr 16) and 0xFF
							val endGreen = (aEnd shr 8) and 0xFF
							val endBlue = aEnd and 0xFF
							// The interpolated channels are packed back into one ARGB Int for each
							// end of this row's vertical gradient.
							listOf(
								Color(
									(lerpColorChannel(fStart, startAlpha, endAlpha) shl 24) or
										(lerpColorChannel(fStart, startRed, endRed) shl 16) or
										(lerpColorChannel(fStart, startGreen, endGreen) shl 8) or
										lerpColorChannel(fStart, startBlue, endBlue)
								),
								Color(
									(lerpColorChannel(fEnd, startAlpha, endAlpha) shl 24) or
										(lerpColorChannel(fEnd, startRed, endRed) shl 16) or
										(lerpColorChannel(fEnd, startGreen, endGreen) shl 8) or
										lerpColorChannel(fEnd, startBlue, endBlue)
								)
							)
						}

						// Milestone rows after the first are shifted up 4dp.
						Box(
							modifier = Modifier
								.width(31.dp)
								.height(height)
								.offset(y = if (isMilestone && position != 1) -(4.dp) else 0.dp)
								.align(Alignment.Center)
								.background(
									Brush.verticalGradient(colors)
								)
						)

						// The number is pushed below the row's bottom edge (20dp on milestone
						// rows, 28dp otherwise), so it sits on the boundary with the next row.
						// Rows that are in progress get the compact style.
						MilestoneIndicator(
							number = position,
							reached = isReached,
							isCompact = isInProgress,
							modifier = Modifier
								.align(Alignment.BottomCenter)
								.offset(y = if (isMilestone) 20.dp else 28.dp)
						)
				}

			// Free reward (right side)
			milestone.reward.let { reward ->
				val freeClickAction: (() -> Unit)? =
					if (canClaimFree) onFreePress
					else if (!isReached) {
						{
							// The free side opens the tooltip on the right. A reached but
							// unclaimable free reward gets a null action, so the tap has no
							// further effect.
							tooltipOnLeft.value = false
							showTooltip.value = true
						}
					}
					else null
				RewardBox(
					reward = reward,
					isMilestoneReached = isReached,
					canClaim = canClaimFree,
					isClaimed = isFreeClaimed,
					isPremium = false,
					hasPremiumPass = hasPremiumPass,
					onClick = freeClickAction,
					modifier = Modifier
						.weight(1f)
						.padding(top = if (position == 1) 32.dp else 0.dp, bottom = if (isMilestone) 16.dp else 0.dp)
				)
			}
		}

		// Draw tooltip on top for unreached rewards
		if (!isReached && tooltipAlpha.value > 0f) {
			// The tooltip is drawn while alpha is above zero, not only while the flag is true, so
			// the fade-out can finish. The 80dp padding on the tapped side shifts it away from
			// that card's centre.
			val isLeftSide = tooltipOnLeft.value
			val arrowPosition =
				if (isLeftSide) TooltipArrowPosition.LEFT else TooltipArrowPosition.RIGHT
			// The currency name is passed as the format argument of the unlock message.
			Tooltip(
				text = stringResource(R.string.get_more_stars_to_unlock_this_tier, token.currency.name),
				arrowPosition = arrowPosition,
				modifier = Modifier
					.align(Alignment.Center)
					.padding(
						start = if (isLeftSide) 80.dp else 0.dp,
						end = if (isLeftSide) 0.dp else 80.dp
					)
					.alpha(tooltipAlpha.value),
				iconImage = rememberAsyncImagePainter(token.currency.icon)
			)
		}
	}
}

/**
 * When tapped while reachable, claimable and unclaimed, it shows a timed overlay before calling
 * onClick.
 */
@Composable
fun RewardBox(
	reward: RewardedProgressReward,
	isMilestoneReached: Boolean,
	canClaim: Boolean,
	isClaimed: Boolean,
	isPremium: Boolean,
	hasPremiumPass: Boolean,
	onClick: (() -> Unit)?,
	modifier: Modifier
) {
	// Animated alpha for claimed overlay
	val showClaimedOverlay = remember { mutableStateOf(false) }
	// While the overlay fades in either direction, the label is offset by -(1 - alpha) × 150dp. At
	// alpha 0.5 that is -75dp, and at 0 or 1 it is 0.
	val claimedOverlayAlpha = animateFloatAsState(
		targetValue = if (showClaimedOverlay.value) 1f else 0f,
		animationSpec = tween(300),
		label = "claimedOverlayAnimation"
	)

	// Slide the claimed label in while the overlay fades in
	val yOffset = if (claimedOverlayAlpha.value < 1f && claimedOverlayAlpha.value > 0f) {
		(1f - claimedOverlayAlpha.value) * -150f
	} else {
		0f
	}

	// The overlay hides two seconds after it appears, and the 300ms tween then fades it out.
	LaunchedEffect(showClaimedOverlay.value) {
		if (showClaimedOverlay.value) {
			delay(2e3.toLong())
			showClaimedOverlay.value = false
		}
	}

	val gradient = if (isPremium) {
		listOf(
			colorResource(R.color.season_bg_reward_premium_gradient_start),
			colorResource(R.color.season_bg_reward_premium_gradient_end)
		)
	} else {
		listOf(
			colorResource(R.color.season_bg_reward_gradient_start),
			colorResource(R.color.season_bg_reward_gradient_end)
		)
	}

	// Cards of unreached milestones pass their gradient through scaleColors with 0.4. Reached ones
	// use it unchanged.
	val baseColors = if (!isMilestoneReached) scaleColors(0.4f, gradient) else gradient

	Box(modifier = modifier.fillMaxWidth()) {
		CardContainer(
			modifier = Modifier
				.fillMaxWidth()
				.padding(vertical = 8.dp)
				.bounceClick {
					// The overlay is only triggered for a claim that can go ahead. onClick is
					// invoked afterwards in every case where it is non-null.
					if (isMilestoneReached && canClaim && !isClaimed) {
						showClaimedOverlay.value = true
					}
					onClick?.invoke()
				}
				.height(121.dp),
			colors = baseColors,
		) {
			when (reward) {
				is RewardedProgressReward.TokenReward -> {
					val baseToken = appBaseToken
					// Reached or base token rewards use white, or the premium gradient end on the
					// premium side. Other rewards use the season_token_currency_full colour.
					val color = if (isMilestoneReached || reward.isBase) {
						if (isPremium) colorResource(R.color.season_bg_reward_premium_gradient_end) else Color.White
					} else {
						colorResource(R.color.season_token_currency_full)
					}
					// Only base rewards are passed as Minted with the base token's smart contract.
					// All others are Unminted.
					PileOfTokensRewardIcon(
						amount = reward.amount.toInt(),
						tokenColor = color,
						mintStatus = if (reward.isBase) MintStatus.Minted(baseToken.smartContract, "") else MintStatus.Unminted,
						azimuthStatus = InjectLocalAppStatus.current.azimuthLevel,
						isMilestoneReached = isMilestoneReached,
						hasPremiumPass = hasPremiumPass
					)
				}
				is RewardedProgressReward.TicketRewards -> {
					// The amount is a string here. A non-numeric or zero amount falls back to 0
					// and shows the confirm icon instead of tickets.
					val ticketCount = reward.amount.toIntOrNull() ?: 0

					if (ticketCount > 0) {
						if (isPremium) {
							PileOfTicketsIconBig()
						} else {
							PileOfTicketsIcon()
						}
					} else {
						val iconTint = if (isPremium) {
							colorResource(R.color.season_text_premium)
						} else {
							colorResource(R.color.season_text_description)
						}

						ConfirmIcon(
							tint = iconTint
						)
					}
				}
			}
		}

		// Tooltip for claimable rewards that haven't been claimed
		if (canClaim && !isClaimed) {
			// The claim tooltip stays at the card's top centre for as long as the reward is
			// claimable and not yet claimed.
			Tooltip(
				text = stringResource(R.string.text_claim),
				arrowPosition = TooltipArrowPosition.BOTTOM,
				modifier = Modifier.align(Alignment.TopCenter)
			)
		}

		// The overlay stays composed while its alpha is above zero, so the fade-out plays after
		// the flag is cleared.
		if (claimedOverlayAlpha.value > 0f) {
			Box(
				modifier = Modifier
					.matchParentSize()
					.padding(vertical = 8.dp)
					.alpha(claimedOverlayAlpha.value)
					.background(
						Brush.radialGradient(
							colors = listOf(
								Color.Black.copy(alpha = 0.7f),
								Color.Transparent
							),
							radius = 300f
						),
						shape = RoundedCornerShape(16.dp)
					),
				contentAlignment = Alignment.Center
			) {
				// yOffset is in dp, so the label starts up to 150dp above centre and settles at
				// centre when fully visible.
				Text(
					text = stringResource(R.string.rewards_claimed),
					modifier = Modifier.offset(y = yOffset.dp),
					color = Color.White,
					textAlign = TextAlign.Center,
					style = getTextHeadline4()
				)
			}
		}
	}
}

@Composable
fun MilestoneIndicator(
	number: Int,
	reached: Boolean,
	isCompact: Boolean,
	modifier: Modifier
) {
	Box(
		modifier = modifier
			.size(56.dp),
		contentAlignment = Alignment.TopStart) {
		val text = number.toString()
		val color = colorResource(R.color.season_text_number)

		// The compact form uses OutlinedText's default style inside the 56dp box. The full form
		// uses the larger Display1 style, centred.
		if(isCompact)
			OutlinedText(
				text = text,
				modifier = Modifier
					.align(Alignment.Center)
					.size(56.dp),
				color = color
			)
		else
			Box (modifier = Modifier.size(56.dp)) {
				OutlinedText(
					text = text,
					modifier = Modifier
						.align(Alignment.Center),
					color = color,
					style = getTextDisplay1()
				)
			}
	}
}
/**
 * Interpolates linearly from a to b by f, rounds, and clamps to 0..255. For example, f 0.25, a 0
 * and b 200 gives 50.
 */
fun lerpColorChannel(f: Float, a: Int, b: Int): Int {
	return (((b - a) * f) + a).roundToInt().coerceIn(0, 255)
}
