/*
 * Renders the body of a bottom sheet for one mining upgrade. MiningUpgradeInfoBottomSheet works
 * out four flags from the upgrade: premium-gated, locked, maxed and cooling down. It passes them
 * to the badge, the optional requirement section and the CTA, so every part reads the same state
 * from one composition. Upward actions are the only channel back to the caller. The close icon
 * hides the sheet before calling onClose, while the CTA calls onClose or onCtaClick directly. The
 * layout stacks a header, a glowing image, the name, the badge, tooltips, the description and the
 * CTA in a fixed order.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextBody3
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.app.compose.view.common.Tooltip
import com.galvibex.android.app.compose.view.common.cardContainer
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockCondition
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockConditionMiningEvent
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.view.button.ButtonView
import kotlinx.coroutines.launch

/**
 * Top-level sheet content. It derives the flags once per composition from the upgrade and hands
 * them down, so the child composables never re-derive lock, cap or cooldown on their own.
 */
@Composable
fun MiningUpgradeInfoBottomSheet(
    upgrade: MiningUpgrade,
    imageTokenProfile: String?,
    sheetState: SheetState,
    onClose: () -> Unit,
    onCtaClick: (MiningUpgrade) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scope is bound to this composition and is needed because SheetState.hide() suspends and
    // cannot be called from a click lambda directly.
    val scope = rememberCoroutineScope()

    // Depends only on the condition type, not on whether it is unlocked. A null unlockCondition
    // yields false.
    val isPremiumLocked = upgrade.unlockCondition?.type == MiningUpgradeUnlockCondition.Type.PREMIUM_USER
    // Only an explicit unlocked == false gives true. A null condition or a null unlocked flag both
    // compare null == true and count as not locked.
    val isUpgradeLocked = upgrade.unlockCondition?.unlocked?.not() == true
    // Uses >= so a level past the cap still counts as maxed. For example, level 5 with cap 5 gives
    // true, and level 4 with cap 5 gives false.
    val hasMaxUpgrade = upgrade.currentUpgradeLevel >= upgrade.upgradeLevelCap
    // Only a strictly positive result from getMillisUntil counts as cooling down. A null
    // cooldownUntil gives false. The value is taken at composition time, and nothing in this
    // function recomposes when the time runs out.
    val isOnCoolDown = upgrade.cooldownUntil?.let { DateUtils.getMillisUntil(it) > 0L } ?: false

    // clip comes before background, so the three-stop gradient is drawn inside the rounded top
    // corners rather than as a full rectangle.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF33BBFF),
                        Color(0xFF92D1D4),
                        Color(0xFFF2E6A9)
                    ),
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This 64dp strip reserves the header height and pins the close button to the top-left
            // corner.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                contentAlignment = Alignment.TopStart,

                ) {
                // A corner radius of 16dp on a 32dp box makes the close button a circle. The
                // clickable area follows the 16dp padding plus the 32dp size.
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(32.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            color = colorResource(R.color.tr_bg_6)
                        )
                        .clickEffect {
                            // Hide the sheet first, then report the close
                            scope.launch {
                                // hide() suspends until the sheet animation finishes, so onClose
                                // on the next line only runs once the sheet is hidden.
                                sheetState.hide()
                                onClose()
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp)
                            .fillMaxSize(),
                        colorFilter = ColorFilter.tint(
                            color = colorResource(R.color.primary)
                        )
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The white base is the key for remember below, so the radial brush is rebuilt
                // only when this resolved colour changes, not on every recomposition.
                val withTransparency = colorResource(R.color.white)
                val radialBrush = remember(withTransparency) {
                    // The alpha falls from 0.64 to 0.01 from the centre outward, which fades the
                    // glow to almost transparent at its edge.
                    Brush.radialGradient(
                        colors = listOf(
                            withTransparency.copy(alpha = 0.64f),
                            withTransparency.copy(alpha = 0.4f),
                            withTransparency.copy(alpha = 0.1f),
                            withTransparency.copy(alpha = 0.01f)
                        )
                    )
                }
                // Both this box and the nested one paint the same radial brush, so the glow is
                // layered twice behind the image.
                Box(
                    modifier = Modifier
                        .size(140.dp)
                        .background(
                            brush = radialBrush
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .size(200.dp)
                            .background(
                                brush = radialBrush
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The upgrade image is loaded asynchronously from upgrade.image and drawn
                        // at half opacity while the upgrade is locked.
                        Image(
                            painter = rememberAsyncImagePainter(upgrade.image),
                            contentDescription = null,
                            modifier = Modifier
                                .size(112.dp)
                                .alpha(if (isUpgradeLocked) 0.5f else 1f),
                            contentScale = ContentScale.Fit
                        )

                        // The lock icon is centred over the dimmed image by the parent's Center
                        // alignment. It appears only while isUpgradeLocked is true.
                        if (isUpgradeLocked) {
                            Image(
                                painter = painterResource(R.drawable.img_lock_gray),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .graphicsLayer {
                                    },
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
                Spacer(Modifier.height(16.dp))
                Text(
                    text = upgrade.name,
                    color = colorResource(R.color.primary),
                    textAlign = TextAlign.Center,
                    style = getTextHeadline2()
                )
                Spacer(Modifier.height(12.dp))
                // The badge gets only the premium and max flags, so its look does not depend on
                // whether the upgrade is locked or on cooldown.
                MiningUpgradeBadge(
                    upgrade = upgrade,
                    imageTokenProfile = imageTokenProfile,
                    hasPremiumLocked = isPremiumLocked,
                    hasMaxUpgrade = hasMaxUpgrade
                )
                // The friends hint needs both conditions: the type must be MINIMAL_FRIENDS_COUNT
                // and the upgrade must still be locked. Once unlocked, the tooltip disappears even
                // though the type is unchanged.
                if (upgrade.unlockCondition?.type == MiningUpgradeUnlockCondition.Type.MINIMAL_FRIENDS_COUNT && isUpgradeLocked) {
                    Spacer(Modifier.height(16.dp))
                    Tooltip(
                        text = stringResource(id = R.string.you_need_to_invite_more_friends_to_unlock),
                        style = TooltipArrowPosition.TOP
                    )
                }
                Spacer(Modifier.height(16.dp))
                Text(
                    text = upgrade.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    color = colorResource(R.color.primary),
                    textAlign = TextAlign.Center,
                    style = getTextBody2()
                )
                Spacer(Modifier.height(8.dp))

                // Unlike the friends hint, this block depends only on the condition type and is
                // shown even after the requirement is met. Null levels fall back to 0, and a null
                // event makes the section draw nothing.
                if (upgrade.unlockCondition?.type == MiningUpgradeUnlockCondition.Type.MINIMAL_UPGRADE_LEVEL) {
                    MiningRequiredUpgradeSection(
                        event = upgrade.unlockCondition?.miningEventUpgrade,
                        currentLevel = upgrade.unlockCondition?.currentUpgradeLevel ?: 0,
                        minimalRequiredLevel = upgrade.unlockCondition?.minimalUpgradeLevel
                            ?: 0,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                    )
                    Spacer(Modifier.height(8.dp))
                }

                // The CTA receives all four flags plus both callbacks. onClose here is the raw
                // caller callback, not the hide-then-close path used by the header button.
                MiningUpgradeInfoCTA(
                    upgrade = upgrade,
                    imageTokenProfile = imageTokenProfile,
                    isPremiumLocked = isPremiumLocked,
                    isUpgradeLocked = isUpgradeLocked,
                    hasMaxUpgrade = hasMaxUpgrade,
                    isOnCoolDown = isOnCoolDown,
                    onCtaClick = onCtaClick,
                    onClose = onClose
                )
            }
        }
    }
}

/**
 * Draws the speed gain row and the main button. Label, colour, enabled state and price token are
 * each chosen from the flags, in an order where the max level takes precedence.
 */
@Composable
fun MiningUpgradeInfoCTA(
    upgrade: MiningUpgrade,
    imageTokenProfile: String?,
    isPremiumLocked: Boolean,
    isUpgradeLocked: Boolean,
    hasMaxUpgrade: Boolean,
    isOnCoolDown: Boolean,
    onCtaClick: (MiningUpgrade) -> Unit,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The speed gain row is hidden at max level because there is no further upgrade to show a
        // gain for.
        if (!hasMaxUpgrade) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Converts micro-tokens to tokens by dividing by 1,000,000 and formats to two
                // decimals with the default locale. For example, 1_500_000 shows "+1.50", and a
                // null speed shows "+0.00".
                Text(
                    text = "+".plus("%.2f".format((upgrade.speed?.speedUpgradeMicroToken ?: 0L) / 1_000_000f)),
                    color = colorResource(R.color.primary),
                    style = getTextBody3()
                )
                // The token icon is drawn only when a profile image URL is given, leaving the
                // amount and "/h" next to each other otherwise.
                imageTokenProfile?.let {
                    Image(
                        painter = rememberAsyncImagePainter(it),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                    )
                }
                Text(
                    text = "/h",
                    color = colorResource(R.color.secondary),
                    style = getTextBody3()
                )
            }
        }
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            text = when {
                // The max level is checked first, so a maxed upgrade shows the okay label even if
                // it is premium-locked.
                hasMaxUpgrade -> stringResource(R.string.text_okay)
                // The premium label needs both flags. A premium-type upgrade that is already
                // unlocked falls through to the normal upgrade label.
                isPremiumLocked && isUpgradeLocked -> stringResource(R.string.button_get_premium)
                else -> stringResource(R.string.button_upgrade)
            },
            type = when {
                hasMaxUpgrade -> ButtonView.Type.BLUE
                isPremiumLocked && isUpgradeLocked -> ButtonView.Type.GREEN
                else -> ButtonView.Type.BLUE
            },
            state = if ((isUpgradeLocked || isOnCoolDown) && !isPremiumLocked) {
                ButtonView.State.DISABLED
            } else {
                upgrade.price?.let {
                    if (it.haveEnough()) {
                        ButtonView.State.DEFAULT
                    } else {
                        ButtonView.State.DISABLED
                    }
                } ?: ButtonView.State.DEFAULT
            },
            onClick = {
                if (hasMaxUpgrade) {
                    // At max level the button only closes. This calls onClose directly, without
                    // hiding the sheet state first.
                    onClose()
                } else {
                    // In every other case the whole upgrade is passed back, leaving the caller to
                    // decide between buying and a premium flow.
                    onCtaClick(upgrade)
                }
            },
            token = if (hasMaxUpgrade || isPremiumLocked) null else upgrade.price
        )
    }
}

/**
 * A pill-shaped badge with a 100dp radius. It is green at max level; otherwise both gradient stops
 * use main_bg_3, which gives a flat fill.
 */
@Composable
fun MiningUpgradeBadge(
    upgrade: MiningUpgrade,
    imageTokenProfile: String?,
    hasPremiumLocked: Boolean,
    hasMaxUpgrade: Boolean,
) {
    cardContainer(
        gradient = if (hasMaxUpgrade) listOf(
            Color(0xFF54E03C),
            Color(0xFF3FBF29)
        ) else listOf(
            colorResource(R.color.main_bg_3),
            colorResource(R.color.main_bg_3)
        ),
        roundRadius = 100.dp
    ) {
        MiningUpgradeBadgeContent(
            hasMaxUpgrade = hasMaxUpgrade,
            hasPremiumLocked = hasPremiumLocked,
            upgrade = upgrade,
            imageTokenProfile = imageTokenProfile
        )
    }
}

/**
 * Shows which other upgrade, and which level of it, is needed to unlock this one. It is wrapped
 * under a tooltip that points down at the card.
 */
@Composable
fun MiningRequiredUpgradeSection(
    event: MiningUpgradeUnlockConditionMiningEvent?,
    currentLevel: Int,
    minimalRequiredLevel: Int,
    modifier: Modifier
) {
    // This early return renders nothing, so a MINIMAL_UPGRADE_LEVEL condition without an event
    // shows neither the tooltip nor the card.
    if (event == null) return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Tooltip(
            text = stringResource(id = R.string.text_upgrade_this_building_to_unlock),
            style = TooltipArrowPosition.BOTTOM
        )
        cardContainer(
            modifier = Modifier.fillMaxWidth(),
            gradient = listOf(
                colorResource(R.color.main_bg_3),
                colorResource(R.color.main_bg_3)
            )
        ) {
            // The levels are passed through unchanged. Any comparison between the current and
            // required level happens inside MiningUpgradeRowContent, not here.
            MiningUpgradeRowContent(
                currentUpgradeLevel = currentLevel,
                minimalRequiredUpgradeLevel = minimalRequiredLevel,
                event = event
            )
        }
    }
}
