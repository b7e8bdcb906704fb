/*
 * Draws one row of a mining upgrade card from the values passed in, and keeps no state of its own.
 * On the left is the upgrade image, dimmed and overlaid with a lock or premium icon. In the middle
 * are the name, a level pill and the current hourly rate. On the right are a status area, an
 * optional minimum-level requirement note, and an action button that hands the upgrade back
 * through onSelect. The status area shows at most one of four badges, checked in this order:
 * ended, max level, timed countdown, then the gain from the next upgrade.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextButton1
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextFootnote1
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockCondition
import com.galvibex.android.app.view.button.ButtonView

/**
 * The caller computes every flag, so this function only chooses what to draw. countdownText is a
 * fixed label, while countdownState.value is read during composition, so each write to that state
 * redraws the countdown pill.
 */
@Composable
fun MiningUpgradeCardContent(
    upgrade: MiningUpgrade,
    locked: Boolean,
    premium: Boolean,
    maxLevel: Boolean,
    ended: Boolean,
    currencyIconUrl: String,
    timed: Boolean,
    onSelect: (MiningUpgrade) -> Unit,
    countdownText: String,
    countdownState: MutableState<String>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 2.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.TopStart) {
            // A locked upgrade draws its image at half opacity, so the lock or premium overlay
            // drawn after it stands out.
            Image(
                painter = rememberAsyncImagePainter(upgrade.image),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (locked) 0.5f else 1f)
                    .clip(RoundedCornerShape(8.dp))
            )
            if (locked) {
                // Overlay with a premium or lock icon on top of the dimmed image
                if (premium) {
                    // Locked premium upgrades cover the whole 64dp image with the tinted
                    // background and put a 32dp premium icon in the middle.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.tr_bg_6))
                            .clip(RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.premium_icon),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp)
                        )
                    }
                } else {
                    // Locked upgrades that are not premium use the same overlay with a smaller
                    // 24dp lock icon, which graphicsLayer fades to half opacity.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.tr_bg_6))
                            .clip(RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.img_lock_gray),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .graphicsLayer { alpha = 0.5f }
                        )
                    }
                }
            } else if (!locked && premium) {
                // Keep small premium badge overlay when not locked
                Image(
                    painter = painterResource(R.drawable.premium_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.TopStart)
                        .padding(4.dp)
                )
            }
        }
        // weight(1f) gives this column whatever width is left after the fixed 64dp image box and
        // the measured right column, so long names wrap here and do not push the badges off the
        // row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // A null name falls back to an empty string, so the info icon still sits at the
                // start of the row.
                Text(
                    text = upgrade.name ?: "",
                    color = colorResource(R.color.body_text_1),
                    style = getTextCaption1()
                )
                // The info icon only decorates the row; no click handler is attached to it here.
                Image(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.body_text_5))
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(32.dp))
                        .background(colorResource(R.color.main_bg_11))
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    // The level pill is always shown, whatever the locked, ended or max-level
                    // state.
                    Text(
                        text = "Lvl ${upgrade.currentUpgradeLevel}",
                        color = Color.White,
                        style = getTextCaption1()
                    )
                }
                // The current rate is hidden once the upgrade is at max level or ended, and when
                // speed is null, so only the level pill is left in this row.
                if (!maxLevel && ended.not() && upgrade.speed != null) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // currentSpeedMicroToken is divided by one million and formatted to two
                        // decimals, with null treated as 0; for example, 1_234_567 becomes
                        // 1.234567, shown as "1.23". String.format uses the default locale, so
                        // some devices show a comma as the decimal separator.
                        Text(
                            text = "${String.format("%.2f", (upgrade.speed?.currentSpeedMicroToken ?: 0L).toFloat() / 1_000_000f)}",
                            color = colorResource(R.color.dark_gunmetal),
                            style = getTextHeadline4()
                        )
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(0.dp)) {
                            // The currency icon is loaded from the URL by Coil and followed by a
                            // dimmed "/h", so the number reads as tokens per hour.
                            Image(
                                painter = rememberAsyncImagePainter(currencyIconUrl),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                            Text(
                                text = "/h",
                                color = colorResource(R.color.dark_gunmetal).copy(alpha = 0.64f),
                                style = getTextHeadline4()
                            )
                        }
                    }
                }
            }
        }
        // The if/else-if chain below shows at most one status badge. ended wins over maxLevel,
        // maxLevel over timed, and the upgrade-gain preview only shows when none of those three
        // apply.
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(6.dp)) {
            if (ended) {
                // The ended badge has a fixed width of 64dp on a dark horizontal gradient.
                Box(
                    modifier = Modifier
                        .width(64.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF4D5766),
                                    Color(0xFF10161D)
                                )
                            )
                        )
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.text_ended),
                        color = Color.White,
                        style = getTextCaption1()
                    )
                }
            } else if (maxLevel) {
                // Kotlin's uppercase() does not depend on the locale, so the max-level label is
                // uppercased the same way on every device.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(colorResource(R.color.main_bg_4))
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.text_max_level).uppercase(),
                        color = colorResource(R.color.dark_gunmetal),
                        style = getTextButton1()
                    )
                }
            } else if (timed) {
                // The timed badge puts the static countdownText, a stopwatch icon and the live
                // countdown value together on a red gradient pill.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFFF2741),
                                    Color(0xFFBD0C21)
                                )
                            )
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = countdownText,
                        color = Color.White,
                        style = getTextCaption2()
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_stopwatch),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                    // Reading countdownState.value here ties this Text to the state, so an
                    // external ticker can update it without the caller passing new parameters.
                    Text(
                        text = countdownState.value,
                        color = Color.White,
                        style = getTextCaption2()
                    )
                }
            } else if (upgrade.unlockCondition?.unlocked == false
                && !maxLevel
                && upgrade.speed != null) {
                // The gain preview only appears when unlockCondition exists and unlocked is
                // exactly false. A null condition or a null unlocked value makes the comparison
                // false, so nothing is shown. For example, a speedUpgradeMicroToken of 500_000
                // gives "+0.50".
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = "+${String.format("%.2f", (upgrade.speed?.speedUpgradeMicroToken ?: 0L).toFloat() / 1_000_000f)}",
                        color = colorResource(R.color.dark_gunmetal),
                        style = getTextHeadline4()
                    )
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(0.dp)) {
                        Image(
                            painter = rememberAsyncImagePainter(currencyIconUrl),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                        Text(
                            text = "/h",
                            color = colorResource(R.color.dark_gunmetal).copy(alpha = 0.64f),
                            style = getTextHeadline4()
                        )
                    }
                }
            }
            // This check is separate from the status chain above, so the minimum-level note can
            // appear together with the ended or timed badge. It needs a MINIMAL_UPGRADE_LEVEL
            // condition that is explicitly not unlocked, and it is hidden at max level.
            if (upgrade.unlockCondition?.type == MiningUpgradeUnlockCondition.Type.MINIMAL_UPGRADE_LEVEL && !maxLevel && upgrade.unlockCondition?.unlocked == false) {
                Column(
                    modifier = Modifier
                        .background(colorResource(R.color.main_bg_4))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The name of the upgrade that must be levelled up comes from the condition's
                    // linked miningEventUpgrade, and falls back to empty text when that is null.
                    Text(
                        text = upgrade.unlockCondition?.miningEventUpgrade?.name ?: "",
                        color = colorResource(R.color.dark_gunmetal),
                        style = getTextFootnote1()
                    )
                    // The required level of that other upgrade is shown in the accent colour under
                    // its name.
                    Text(
                        text = "Lvl ${upgrade.unlockCondition?.minimalUpgradeLevel}",
                        color = colorResource(R.color.cta_text_6),
                        style = getTextFootnote1()
                    )
                }
            }
            // A pending unlock condition replaces the price button with an unlock action, but only
            // for an active card (not max level, ended or timed). Any other card in the active
            // state gets the price button instead.
            if (!maxLevel && !ended && !timed && upgrade.unlockCondition != null && upgrade.unlockCondition?.unlocked == false) {
                // The property is copied into a local val, but its type stays nullable, so the
                // branches below still use safe calls.
                val unlockCondition = upgrade.unlockCondition
                when(unlockCondition?.type) {
                    // Both unlock buttons and the price button pass the same upgrade to onSelect,
                    // so the receiver must check the upgrade's condition or price to know which
                    // action was meant.
                    MiningUpgradeUnlockCondition.Type.FOLLOWED_PLAYER -> {
                        Button(
                            text = stringResource(R.string.button_activate),
                            type = ButtonView.Type.GREEN,
                            size = ButtonView.Size.SMALL,
                            modifier = Modifier
                                .widthIn(max = 120.dp),
                            onClick = { onSelect(upgrade) }
                        )
                    }
                    // Unlock types other than these two reach the empty else, so a locked
                    // MINIMAL_UPGRADE_LEVEL card has no button and only shows the requirement
                    // note.
                    MiningUpgradeUnlockCondition.Type.MINIMAL_FRIENDS_COUNT -> {
                        // The friends button shows progress as current over required, for example
                        // "2/5" for 2 of 5 friends, in a fixed 80dp width.
                        Button(
                            text = "${unlockCondition?.currentFriendCount}/${unlockCondition?.minimalFriendCount}",
                            type = ButtonView.Type.BLUE,
                            size = ButtonView.Size.SMALL,
                            startIconRes = R.drawable.ic_friends,
                            modifier = Modifier
                                .width(80.dp),
                            onClick = { onSelect(upgrade) }
                        )
                    }
                    else -> {}
                }
            } else if (!maxLevel && !ended && !timed) {
                // Only an explicit false from haveEnough() disables the button. When price is null
                // the safe call yields null, which is not equal to false, so the button stays
                // DEFAULT.
                val state = when {
                    upgrade.price?.haveEnough() == false -> ButtonView.State.DISABLED
                    else -> ButtonView.State.DEFAULT
                }
                // This button is reached when there is no unlock condition or it is not explicitly
                // locked. Its text is empty, and the price is passed as token instead.
                Button(
                    text = "",
                    type = ButtonView.Type.BLUE,
                    size = ButtonView.Size.SMALL,
                    modifier = Modifier
                        .width(100.dp),
                    state = state,
                    token = upgrade.price,
                    onClick = { onSelect(upgrade) }
                )
            }
        }
    }
}
