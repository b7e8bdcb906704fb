/*
 * Renders one mining upgrade as a clickable card by deriving lock, description, price, ended and
 * cooldown flags from the upgrade and passing them, with the title and callbacks, to
 * MiningUpgradeCardContent. An effect keyed on the cooldown flag rewrites the cooldown text once
 * per second, then sets a remembered flag that turns the cooldown off.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockCondition
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.mining.model.MiningUpgrade
import kotlinx.coroutines.delay

@Composable
fun MiningUpgradeCard(
    upgrade: MiningUpgrade,
    title: String?,
    onClick: () -> Unit,
    onAction: (UpgradeActionAnimationData) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null unlockCondition counts as unlocked, so only an explicit false locks the card.
    val isLocked = upgrade.unlockCondition?.unlocked == false
    val hasDescription = upgrade.unlockCondition?.type == MiningUpgradeUnlockCondition.Type.PREMIUM_USER
    val hasPrice = upgrade.price == null

    val hasEnded = upgrade.endTimestamp?.let {
        DateUtils.diffFromNowMillis(it) < System.currentTimeMillis()
    } ?: false
    // Keyed on cooldownUntil, so a new cooldown value resets this flag to false.
    var cooldownExpired by remember(upgrade.cooldownUntil) { mutableStateOf(false) }
    val hasCooldown = !cooldownExpired && (upgrade.cooldownUntil?.let {
        DateUtils.diffFromNowMillis(it) > System.currentTimeMillis()
    } ?: false)

    // Starts empty, so the cooldown text is blank until the effect's first pass writes it.
    var cooldownText by remember { mutableStateOf("") }

    val textUpgrade = if (upgrade.currentUpgradeLevel > 0) {
        stringResource(R.string.text_upgrade_by)
    } else {
        stringResource(R.string.text_available_in)
    }

    // Refreshes the remaining cooldown text every second until the cooldown is over
    LaunchedEffect(hasCooldown) {
        if (hasCooldown) {
            // The non-null assertion depends on hasCooldown being true only when cooldownUntil was
            // non-null.
            while (DateUtils.diffFromNowMillis(upgrade.cooldownUntil!!) > System.currentTimeMillis()) {
                val remainingMillis = DateUtils.diffFromNowMillis(upgrade.cooldownUntil!!) - System.currentTimeMillis()
                // For example, 5,400,000 ms remaining gives 1 hour and 30 minutes, shown as "1h
                // 30m", with leftover seconds dropped.
                val hours = (remainingMillis / (1000 * 60 * 60))
                val minutes = (remainingMillis % (1000 * 60 * 60)) / (1000 * 60)
                cooldownText = "%dh %dm".format(hours, minutes)
                delay(1000)
            }
            // This makes hasCooldown false, so the effect restarts with false and does nothing
            // more.
            cooldownExpired = true
        }
    }

    // Both colours in the list are the same resource.
    CardContainer(
        modifier = modifier.fillMaxWidth().bounceClick(onClick),
        listOf(colorResource(R.color.body_bg_3), colorResource(R.color.body_bg_3))
    ) {
        MiningUpgradeCardContent(
            upgrade = upgrade,
            isLocked = isLocked,
            hasDescription = hasDescription,
            hasPrice = hasPrice,
            hasEnded = hasEnded,
            title = title,
            hasCooldown = hasCooldown,
            onAction = onAction,
            textUpgrade = textUpgrade,
            cooldownText = cooldownText
        )
    }
}
