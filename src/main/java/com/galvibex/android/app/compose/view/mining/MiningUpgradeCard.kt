/*
 * Renders one mining upgrade as a clickable card. It derives lock, premium, price, finished and
 * cooldown flags from the upgrade and the current clock, and runs a once-a-second countdown while
 * a cooldown is active. It then passes the flags and the countdown state to
 * MiningUpgradeCardContent inside a CardContainer.
 */
package com.galvibex.android.app.compose.view.mining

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

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.common.CardContainer
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockCondition
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.core.utils.DateUtils

import kotlinx.coroutines.delay

@Composable
fun MiningUpgradeCard(
    upgrade: MiningUpgrade,
    title: String?,
    onClick: () -> Unit,
    onUpgradeClick: (MiningUpgrade) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null unlock condition counts as unlocked, so only an explicit unlocked == false locks the
    // card.
    val isLocked = upgrade.unlockCondition?.unlocked == false
    val isPremiumOnly =
        upgrade.unlockCondition?.type == MiningUpgradeUnlockCondition.Type.PREMIUM_USER
    val isDescriptionExpandable = (upgrade.description?.isNotEmpty() ?: false).not()
    val isUpgradePriceMissing = upgrade.price == null
    // A null endTimestamp means never finished; the check against the clock runs only when the
    // card recomposes.
    val isFinished =
        upgrade.endTimestamp?.let { DateUtils.parseTimestamp(it) < System.currentTimeMillis() } ?: false
    // Keyed on cooldownUntil, so a new cooldown value resets this flag to false and the fresh
    // cooldown is shown again.
    var cooldownOver by remember(upgrade.cooldownUntil) { mutableStateOf(false) }
    val isCooldownActive = !cooldownOver && (upgrade.cooldownUntil?.let { DateUtils.parseTimestamp(it) > System.currentTimeMillis() } ?: false)

    // Not keyed, so the last text stays until the loop writes again; the state object itself is
    // handed to the content, not its current string.
    val remainingTime = remember { mutableStateOf("") }

    // A level above zero picks text_upgrade_by, and zero or below picks text_available_in.
    val statusTitle = if (upgrade.currentUpgradeLevel > 0) {
        stringResource(R.string.text_upgrade_by)
    } else {
        stringResource(R.string.text_available_in)
    }

    // Refreshes the remaining cooldown text every second until the cooldown ends
    LaunchedEffect(isCooldownActive, upgrade.cooldownUntil) {
        // The && short-circuit evaluates !! only while isCooldownActive is true, which requires
        // cooldownUntil to be non-null. The loop rechecks the clock because the key only changes
        // on recomposition. On exit the cooldown counts as over, so the card drops the countdown.
        while (isCooldownActive && DateUtils.parseTimestamp(upgrade.cooldownUntil!!) > System.currentTimeMillis()) {
            val remaining = DateUtils.parseTimestamp(upgrade.cooldownUntil!!) - System.currentTimeMillis()
            // For example, 5,400,000 ms left gives 1 hour and 30 minutes, shown as "1h 30m";
            // seconds are dropped, so under a minute shows "0h 0m".
            val hours = remaining / (1000 * 60 * 60)
            val minutes = (remaining % (1000 * 60 * 60)) / (1000 * 60)
            remainingTime.value = String.format("%dh %dm", hours, minutes)
            delay(1000)
        }
        // The guard stops an effect that started without an active cooldown from marking one as
        // over.
        if (isCooldownActive) cooldownOver = true
    }

    CardContainer(
        modifier.fillMaxWidth().clickEffect { onClick() },
        listOf(
            colorResource(id = R.color.main_bg_3),
            colorResource(id = R.color.main_bg_3)
        )
    ) {
        // A null title is passed on as an empty string.
        MiningUpgradeCardContent(upgrade, isLocked, isPremiumOnly, isUpgradePriceMissing, isFinished, title.orEmpty(), isCooldownActive, onUpgradeClick, statusTitle, remainingTime)
    }
}
