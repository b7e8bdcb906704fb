/*
 * Draws a bottom sheet for one mining upgrade with Jetpack Compose: a close button, the upgrade
 * image with a glow and an optional lock overlay, the name, a status badge, unlock hints, the
 * description and a call-to-action area. MiningUpgradeInfoBottomSheet works out four flags from
 * the MiningUpgrade in each composition: premium, locked, maxed and cooling down. It passes them
 * to MiningUpgradeBadge and MiningUpgradeInfoCTA, so the badge and the button read the same flags.
 * The caller owns the SheetState and gets user actions through onClose and onUpgrade. The sheet
 * itself keeps no mutable state.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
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

import androidx.compose.material3.ExperimentalMaterial3Api
import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.core.model.haveEnough
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockCondition
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockConditionMiningEvent
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.app.compose.view.common.Tooltip as tooltip
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.mining.model.MiningUpgrade

import kotlinx.coroutines.launch

/**
 * Shows a tooltip above a solid card that tells the user which other building must be upgraded.
 * The card body comes from RequiredUpgradeCardContent. The two levels are passed through to it
 * unchanged.
 */
@Composable
fun MiningRequiredUpgradeSection(
    event: MiningUpgradeUnlockConditionMiningEvent?,
    currentUpgradeLevel: Int,
    minimalUpgradeLevel: Int,
    modifier: Modifier
) {
    // With no event there is nothing to point at, so the whole section, tooltip included, is
    // skipped. The caller still adds its own spacer after this call.
    if (event == null) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tooltip header
        tooltip(
            text = stringResource(id = R.string.text_upgrade_this_building_to_unlock),
            arrowPosition = TooltipArrowPosition.BOTTOM,
        )

        // Both list entries are the same color, so the card background is solid and not a
        // gradient.
        CardContainer(
            modifier = Modifier.fillMaxWidth(),
            colors = listOf(colorResource(id = R.color.body_bg_3), colorResource(id = R.color.body_bg_3))
        ) {
            RequiredUpgradeCardContent(event, currentUpgradeLevel, minimalUpgradeLevel)
        }
    }
}

/**
 * Pill-shaped badge, because the 100.dp corner radius is larger than the badge's height. The flags
 * come from the sheet, so the badge matches the CTA state.
 */
@Composable
fun MiningUpgradeBadge(upgrade: MiningUpgrade, iconUrl: String?, isPremium: Boolean, isMaxed: Boolean) {
    CardContainer(
        colors = if (isMaxed) {
            // A maxed upgrade gets a green gradient. Every other state uses the same neutral solid
            // color as the required-upgrade card.
            listOf(Color(0xFF54E03C), Color(0xFF3FBF29))
        } else {
            listOf(colorResource(R.color.body_bg_3), colorResource(R.color.body_bg_3))
        },
        cornerRadius = 100.dp
    ) {
        BadgeContent(isMaxed, isPremium, upgrade, iconUrl)
    }
}

/**
 * Top-level sheet content. It takes its flags from the upgrade, then lays out the top bar, the
 * image, the title and badge, the unlock hints, the description and the CTA, in that order.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MiningUpgradeInfoBottomSheet(
    upgrade: MiningUpgrade,
    iconUrl: String?,
    state: SheetState,
    onClose: () -> Unit,
    onUpgrade: (MiningUpgrade) -> Unit,        // called when user pressed Upgrade
    modifier: Modifier = Modifier
) {
    // Needed because SheetState.hide() is a suspend function and cannot be called from a click
    // lambda directly.
    val coroutine = rememberCoroutineScope()

    // A null unlockCondition gives false, so an upgrade with no condition is never treated as
    // premium.
    val isPremium = upgrade.unlockCondition?.type == MiningUpgradeUnlockCondition.Type.PREMIUM_USER
    // Compared with false and not negated, so both a null condition and a null unlocked value
    // count as unlocked.
    val isLocked = upgrade.unlockCondition?.unlocked == false
    // Uses >= and not ==, so a level above the cap still counts as maxed.
    val isMaxed = upgrade.currentUpgradeLevel >= upgrade.upgradeLevelCap
    // True only when cooldownUntil is set and DateUtils.diffFromNowMillis returns a positive
    // value. A missing cooldownUntil means there is no cooldown.
    val hasCooldown = upgrade.cooldownUntil?.let { DateUtils.diffFromNowMillis(it) > 0 } ?: false

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Brush.verticalGradient(getBottomSheetGradientColors())),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top bar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(32.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorResource(R.color.body_bg_tr_6))
                        .bounceClick {
                            // hide() suspends until the sheet is hidden. onClose runs only after
                            // hide returns, and if hide is cancelled by an exception, onClose is
                            // never called.
                            coroutine.launch {
                                state.hide()
                                onClose()
                            }
                        },
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp)
                            .fillMaxSize(),
                        colorFilter = ColorFilter.tint(colorResource(R.color.main_text_primary))
                    )
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Upgrade image with glow
                val baseColor = colorResource(R.color.white)
                // Keyed on baseColor, so the brush is built again only when the resolved white
                // changes, not on every recomposition. The alpha falls from 0.64 to 0.01, so the
                // glow fades toward the edge.
                val glowGradient = remember(baseColor) {
                    Brush.radialGradient(
                        colors = listOf(
                            baseColor.copy(alpha = 0.64f),
                            baseColor.copy(alpha = 0.4f),
                            baseColor.copy(alpha = 0.1f),
                            baseColor.copy(alpha = 0.01f)
                        )
                    )
                }


                // The outer and inner boxes both paint the same glow brush, so the glow is drawn
                // twice, one layer over the other.
                Box(
                    modifier = Modifier
                        .size(140.dp)
                        .background(glowGradient),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .size(200.dp)
                            .background(glowGradient),
                        contentAlignment = Alignment.Center
                    ) {
                        // Loaded asynchronously with Coil from upgrade.image. A locked upgrade is
                        // drawn at half opacity so the lock icon stands out.
                        Image(
                            painter = rememberAsyncImagePainter(upgrade.image),
                            contentDescription = null,
                            modifier = Modifier
                                .size(112.dp)
                                .alpha(if (isLocked) 0.5f else 1f),
                            contentScale = ContentScale.Fit
                        )

                        // The lock icon is a later child of a Box with centered content, so it is
                        // drawn on top of the upgrade image.
                        if (isLocked) {
                            Image(
                                painter = painterResource(R.drawable.img_lock_gray),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .graphicsLayer { rotationZ = 0f },
                                contentScale = ContentScale.Fit
                            )
                        }
                    }

                }

                // Title + Badge
                Spacer(Modifier.height(16.dp))
                Text(
                    text = upgrade.name,
                    color = colorResource(R.color.main_text_primary),
                    style = getTextHeadline3(),
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.width(12.dp))
                // Uses the flags computed above, not fresh values, so it stays in step with the
                // CTA.
                MiningUpgradeBadge(upgrade, iconUrl, isPremium, isMaxed)

                // The invite-friends tooltip appears only when the condition is a friends count
                // and is still unmet. An unlocked friends-count upgrade shows no hint.
                if (upgrade.unlockCondition?.type == MiningUpgradeUnlockCondition.Type.MINIMAL_FRIENDS_COUNT) {
                    if (isLocked) {
                        Spacer(modifier = Modifier.height(16.dp))
                        tooltip(
                            text = stringResource(R.string.you_need_to_invite_more_friends_to_unlock),
                            arrowPosition = TooltipArrowPosition.TOP,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))

                // Description
                Text(
                    text = upgrade.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp),
                    color = colorResource(R.color.main_text_primary),
                    style = getTextBody3(),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(8.dp))
                // Only level-gated upgrades show the required-building section. The level
                // fallbacks of 0 apply only when unlockCondition values are null.
                if (upgrade.unlockCondition?.type == MiningUpgradeUnlockCondition.Type.MINIMAL_UPGRADE_LEVEL) {
                    MiningRequiredUpgradeSection(
                        event = upgrade.unlockCondition?.miningEventUpgrade,
                        currentUpgradeLevel = upgrade.unlockCondition?.currentUpgradeLevel ?: 0,
                        minimalUpgradeLevel = upgrade.unlockCondition?.minimalUpgradeLevel ?: 0,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                    )
                    Spacer(Modifier.height(8.dp))
                }

                // Gets the same flags and callbacks as the rest of the sheet, so the button's
                // type, text and enabled state match the badge.
                MiningUpgradeInfoCTA(
                    upgrade = upgrade,
                    iconUrl = iconUrl,
                    isPremium = isPremium,
                    isLocked = isLocked,
                    isMaxed = isMaxed,
                    hasCooldown = hasCooldown,
                    onUpgrade = onUpgrade,
                    onClose = onClose
                )
            }
        }
    }
}

/**
 * Shows the hourly income gain (unless maxed) and one button. The button's look, label, token
 * amount and enabled state are each chosen in a separate when block from the same four flags.
 */
@Composable
fun MiningUpgradeInfoCTA(
    upgrade: MiningUpgrade,
    iconUrl: String?,
    isPremium: Boolean,
    isLocked: Boolean,
    isMaxed: Boolean,
    hasCooldown: Boolean,
    onUpgrade: (MiningUpgrade) -> Unit,
    onClose: () -> Unit,
) {
    // CTA Section
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A maxed upgrade has no further gain to show, so the income row is left out.
        if (!isMaxed) {
            val speed = upgrade.speed
            // Income row
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Micro-tokens are converted to tokens, e.g. 1_250_000 / 1_000_000f = 1.25, shown
                // as "+1.25". A null speed shows "+0.00". String.format uses the default locale,
                // so the decimal separator follows the device setting.
                Text(
                    text = "+${String.format("%.2f", ((speed?.speedUpgradeMicroToken ?: 0L) / 1_000_000f))}",
                    color = colorResource(R.color.main_text_primary),
                    style = getTextHeadline3()
                )
                // The token icon is drawn only when a URL is given. Without one, the row reads as
                // just the number and "/h".
                iconUrl?.let { url ->
                    Image(
                        painter = rememberAsyncImagePainter(url),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                }
                Text(
                    text = "/h",
                    color = colorResource(R.color.main_text_secondary),
                    style = getTextHeadline3()
                )
            }
        }

        // PRIMARY is used only for a locked premium upgrade. Maxed, unlocked premium and regular
        // upgrades all get SECONDARY.
        val ctaType = when {
            isMaxed -> ButtonView.Type.SECONDARY
            isPremium && isLocked -> ButtonView.Type.PRIMARY
            else -> ButtonView.Type.SECONDARY
        }
        val ctaText = when {
            isMaxed -> stringResource(R.string.text_okay)
            isPremium && isLocked -> stringResource(R.string.button_get_premium)
            else -> stringResource(R.string.button_upgrade)
        }
        // Premium and maxed upgrades show no token amount on the button, even when upgrade.price
        // is set.
        val amount = when {
            isMaxed -> null
            isPremium -> null
            else -> upgrade.price
        }
        val price = upgrade.price
        // Premium upgrades skip the lock and cooldown check, so a locked premium upgrade can still
        // enable its "get premium" button. Example: non-premium, unlocked, no cooldown, with a
        // price for which haveEnough() is false gives DISABLED.
        val ctaState = when {
            !isPremium && (isLocked || hasCooldown) -> ButtonView.State.DISABLED
            // A null price counts as affordable, so the button stays enabled unless the first
            // branch already disabled it.
            price == null -> ButtonView.State.DEFAULT
            price.haveEnough() -> ButtonView.State.DEFAULT
            else -> ButtonView.State.DISABLED
        }
        renderButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            text = ctaText,
            type = ctaType,
            state = ctaState,
            token = amount,
            onClick = {
                if (isMaxed) {
                    // Unlike the top-bar close button, this calls onClose directly without hiding
                    // the SheetState first. The branch checks only isMaxed, so the "get premium"
                    // button also goes through onUpgrade.
                    onClose()
                } else {
                    onUpgrade(upgrade)
                }
            }
        )
    }
}
