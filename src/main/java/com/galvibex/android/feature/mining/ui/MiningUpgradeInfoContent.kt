/*
 * Draws two small pieces of the mining upgrade screen. The first is a row for an upgrade another
 * one depends on, comparing its current level with the level required. The second is an upgrade's
 * badge text with an optional premium icon and currency icon. Both take plain values from the
 * caller and keep no state.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.model.mining.MiningUpgradeUnlockConditionMiningEvent
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.feature.mining.model.MiningUpgrade

/**
 * The building another upgrade waits on: its picture and name, its level against the level
 * needed, ticked once reached.
 */
@Composable
fun RequiredUpgradeCardContent(
    event: MiningUpgradeUnlockConditionMiningEvent,
    currentUpgradeLevel: Int,
    minimalUpgradeLevel: Int,
) {
    // Picture, then a text column that takes the remaining width, then the status icon at the end.
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The event image is loaded asynchronously from event.image into a 40dp slot.
        Image(
            painter = rememberAsyncImagePainter(event.image),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = event.name,
                color = colorResource(R.color.main_text_primary),
                style = getTextHeadline3(),
            )
            // The level string resource is filled with the current level, then " / " and the
            // required level are appended. For example, levels 2 and 5 give the resource text for
            // 2 followed by " / 5".
            Text(
                text = stringResource(R.string.text_level, currentUpgradeLevel) + " / $minimalUpgradeLevel",
                color = colorResource(R.color.main_text_secondary),
                style = getTextBody3(),
            )
        }
        // A green tick once the current level reaches or passes the required one. For example, 5
        // against 5 shows the tick, while 4 against 5 shows the pending icon.
        Image(
            painter = painterResource(
                if (currentUpgradeLevel >= minimalUpgradeLevel) R.drawable.ic_check_in_green_circle else R.drawable.img_pending_icon
            ),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}

/**
 * The upgrade's badge: "Max level" once maxed, premium for a premium-only upgrade, else its level
 * out of the cap.
 */
@Composable
fun BadgeContent(isMaxed: Boolean, isPremium: Boolean, upgrade: MiningUpgrade, iconUrl: String?) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Order matters: a maxed upgrade shows "max level" even when it is premium, and only a
        // non-maxed one can show premium.
        val text = when {
            isMaxed -> stringResource(R.string.text_max_level)
            isPremium -> stringResource(R.string.text_premium)
            else -> stringResource(R.string.text_level, upgrade.currentUpgradeLevel) + " / ${upgrade.upgradeLevelCap}"
        }
        // The premium icon appears only alongside the premium text, so never on a maxed badge.
        if (isPremium && !isMaxed) {
            Image(painter = painterResource(R.drawable.ic_premium), contentDescription = null, modifier = Modifier.size(16.dp))
        }
        // Text follows the optional premium icon and comes before the optional currency icon, 4dp
        // apart.
        Text(text = text, color = colorResource(R.color.main_text_primary), style = getTextCaption1())
        // The currency the upgrade is paid in, beside its level.
        if (!isMaxed && !isPremium && iconUrl != null) {
            Image(painter = rememberAsyncImagePainter(iconUrl), contentDescription = null, modifier = Modifier.size(16.dp))
        }
    }
}
