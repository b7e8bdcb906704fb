/*
 * Shows the hints for the mining "how it works" overlay. Each composable pairs one string resource
 * with an arrow direction and hands both to the shared Tooltip. The claim-time and village hints
 * point down, and the hourly-power hint points up.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.app.compose.view.common.Tooltip as tooltip

@Composable
fun TooltipClaimAfterTime(modifier: Modifier) {
    val text = stringResource(R.string.text_tooltip_claim_after_time)
    val position = TooltipArrowPosition.BOTTOM

    tooltip(text, position, modifier)
}

@Composable
fun TooltipHourlyMiningPower(modifier: Modifier) {
    val text = stringResource(R.string.text_tooltip_hourly_mining_power)
    val position = TooltipArrowPosition.TOP

    tooltip(text, position, modifier)
}

/**
 * This is the only tooltip whose modifier has a default, so callers may omit it.
 */
@Composable
fun TooltipUpgradeVillage(modifier: Modifier = Modifier) {
    val text = stringResource(R.string.text_tooltip_upgrade_village)
    val position = TooltipArrowPosition.BOTTOM

    tooltip(text, position, modifier = modifier)
}
