/*
 * Three tooltips, each passing the shared Tooltip a fixed string, arrow side and background
 * colour. Two use main_bg_6 and the village upgrade one uses cta_green_n_start. The caller places
 * each one through the modifier, which has a default only in TooltipUpgradeVillage.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.common.Tooltip
import com.galvibex.android.core.ui.compose.TooltipArrowPosition

@Composable
fun TooltipClaimAfterTime(
    modifier: Modifier
) {
    Tooltip(
        text = stringResource(R.string.text_tooltip_claim_after_time),
        arrowPosition = TooltipArrowPosition.BOTTOM,
        modifier = modifier,
        color = colorResource(R.color.main_bg_6)
    )
}

@Composable
fun TooltipHourlyMiningPower(
    modifier: Modifier
) {
    Tooltip(
        text = stringResource(R.string.text_tooltip_hourly_mining_power),
        arrowPosition = TooltipArrowPosition.TOP,
        modifier = modifier,
        color = colorResource(R.color.main_bg_6)
    )
}

@Composable
fun TooltipUpgradeVillage(
    modifier: Modifier = Modifier
) {
    Tooltip(
        text = stringResource(R.string.text_tooltip_upgrade_village),
        arrowPosition = TooltipArrowPosition.BOTTOM,
        modifier = modifier,
        color = colorResource(R.color.cta_green_n_start)
    )
}
