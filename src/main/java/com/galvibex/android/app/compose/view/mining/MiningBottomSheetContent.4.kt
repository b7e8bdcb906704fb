package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.compose.view.common.GalviBexButton
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragment
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.core.ui.R
import com.galvibex.android.feature.mining.model.Mining

/**
 * Picks the action buttons for the current mining state. A null callback leaves every button in
 * place but makes its clicks do nothing.
 */
@Composable
fun ActionButtonsRow(
    mining: Mining,
    miningState: Mining.Companion.State,
    isNotSubscribed: Boolean,
    callback: MiningBottomSheetFragment.Callback?
) {
    when (miningState) {
        Mining.Companion.State.BEFORE_FIRST_MINING_SESSION -> {
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                GalviBexButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.button_start_mining),
                    type = ButtonView.Type.PRIMARY,
                    onClick = { callback?.onStartMiningClick() }
                )
            }
        }

        Mining.Companion.State.DURING_MINING_SESSION -> {
            // The boost button is hidden once either the claim cap or the max speed is reached.
            // The spacer and card below still render, so the row never ends up empty.
            if (!mining.isClaimCapReached() && !mining.isSpeedMaxed()) {
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                    GalviBexButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.button_boost_mining_rate),
                        type = ButtonView.Type.PRIMARY,
                        onClick = { callback?.onBoostMiningRateClick() }
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Only the FRIENDS upgrade type gets the invite card. Every other type falls back to
            // the rate upgrade card.
            if (mining.miningUpgradeType == Mining.Companion.MiningUpgradeType.FRIENDS) {
                inviteFriendsCard(mining)
            } else {
                upgradeRateCard(mining)
            }
        }

        Mining.Companion.State.MINING_SESSION_ENDED -> {
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                GalviBexButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.button_restart_mining),
                    type = ButtonView.Type.PRIMARY,
                    onClick = { callback?.onRestartMiningClick() }
                )
            }
        }

        // Draws nothing, so the row takes no height in this state.
        Mining.Companion.State.MINING_ENDED -> {
        }

        Mining.Companion.State.MINING_NOT_STARTED -> {
            if (isNotSubscribed) {
                weWillNotifyYouCard()
            } else {
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                    GalviBexButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.button_notify_me),
                        type = ButtonView.Type.PRIMARY,
                        onClick = { callback?.onNotifyMeClick() }
                    )
                }
            }
            // The secondary close button shows in both branches above.
            Spacer(modifier = Modifier.height(8.dp))
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                GalviBexButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Close",
                    type = ButtonView.Type.SECONDARY,
                    onClick = { callback?.onCloseClick() }
                )
            }
        }

        Mining.Companion.State.FULLY_MINED -> {
            // With isNotSubscribed true and no miningUser, this branch renders nothing at all.
            if (isNotSubscribed && mining.miningUser != null) {
                weWillNotifyYouCard()
            } else if (!isNotSubscribed) {
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                    GalviBexButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.button_notify_me),
                        type = ButtonView.Type.PRIMARY,
                        onClick = { callback?.onAddTokenClick() }
                    )
                }
            }
        }
    }
}
