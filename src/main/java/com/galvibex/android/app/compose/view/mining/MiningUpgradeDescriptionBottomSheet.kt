/*
 * Builds the upgrade info sheet's content and decides whether a buy button appears at all. It
 * compares the current level with the cap to choose between the max-level label and the level text
 * with a GOLD purchase button. A purchase hides the sheet through the caller's SheetState in a
 * scope local to this composable. Only after that finishes does it clear the two shared
 * MutableStates that the caller uses to keep the sheet composed, then pass the upgrade to
 * onUpgrade.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.feature.mining.model.Mining
import kotlinx.coroutines.launch

/**
 * The upgrade's description sheet, opened from the info tap on an upgrade card: image, name,
 * level, description and the upgrade button (priced in the mining's currency). The button and a
 * finished hide clear [showInfoSheet] and [selectedUpgrade], which takes the sheet away; the button
 * then hands the upgrade to [onUpgrade]. An upgrade that can't be bought shows its button disabled;
 * the price shows with the [mining]'s currency icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MiningUpgradeDescriptionBottomSheet(
    upgrade: MiningUpgrade,
    mining: Mining?,
    sheetState: SheetState,
    onUpgrade: (MiningUpgrade) -> Unit,
    showInfoSheet: MutableState<Boolean>,
    selectedUpgrade: MutableState<MiningUpgrade?>
) {
    // invokeOnCompletion also runs when the hide job is cancelled, for example if this composable
    // leaves composition mid-animation. In that case the states are still cleared and onUpgrade is
    // still called.
    val scope = rememberCoroutineScope()
    // Being at or above the cap counts as maxed. For example, level 5 of cap 5 is maxed, and a
    // maxed upgrade gets no button at all rather than a disabled one.
    val maxed = upgrade.currentUpgradeLevel >= upgrade.upgradeLevelCap
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(colorResource(R.color.main_bg_3))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        androidx.compose.foundation.Image(
            painter = rememberAsyncImagePainter(upgrade.image),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
        Text(text = upgrade.name, color = colorResource(R.color.body_text_1), style = getTextHeadline4())
        // When not maxed, level 3 of cap 5 shows the formatted level string followed by " / 5".
        Text(
            text = if (maxed) stringResource(R.string.text_max_level)
            else stringResource(R.string.text_level, upgrade.currentUpgradeLevel) + " / ${upgrade.upgradeLevelCap}",
            color = colorResource(R.color.body_text_5),
            style = getTextCaption1()
        )
        Text(text = upgrade.description, color = colorResource(R.color.body_text_1), style = getTextCaption1())
        if (!maxed) {
            // canUpgrade only picks the DISABLED look here. iconUrl is null whenever mining or its
            // currency is null.
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.text_upgrade_by),
                type = ButtonView.Type.GOLD,
                state = if (upgrade.canUpgrade()) ButtonView.State.DEFAULT else ButtonView.State.DISABLED,
                token = upgrade.price,
                iconUrl = mining?.currency?.image,
                onClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // The states are cleared only after the hide completes, so the sheet
                        // slides out before the caller stops composing it. The upgrade was
                        // captured earlier, so clearing selectedUpgrade first doesn't change what
                        // onUpgrade receives.
                        showInfoSheet.value = false
                        selectedUpgrade.value = null
                        onUpgrade(upgrade)
                    }
                }
            )
        }
    }
}
