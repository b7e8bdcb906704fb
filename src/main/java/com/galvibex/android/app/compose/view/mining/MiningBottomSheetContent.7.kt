package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragmentCreateCallback
import com.galvibex.android.app.viewModel.MiningViewModel
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R as CoreR
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.core.utils.getTokenName
import com.galvibex.android.feature.mining.model.Mining

@Composable
fun MaxToClaimReachedCard(mining: Mining) {
    // No outer padding here, so this card's background spans the full panel width, unlike the
    // min-to-claim cards.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.body_bg_14),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(CoreR.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(8.dp))
        body3Text(
            text = stringResource(
                id = CoreR.string.text_max_to_claim_reached,
                VirtualToken.formatAmountShort(mining.pool.maxToClaimMicroToken, false, 0, 0, 30),
                getTokenName(mining.currency)
            ),
            color = colorResource(R.color.body_text_8),
        )
    }
}

@Composable
fun MinToClaimCard(
    mining: Mining
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                colorResource(R.color.body_bg_14),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(CoreR.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.width(8.dp))
        body3Text(
            text = stringResource(
                id = CoreR.string.text_you_need_to_mine_x,
                VirtualToken.formatAmountShort(mining.pool.minToClaimMicroToken, false, 0, 0, 30)
            ),
            color = colorResource(R.color.body_text_8)
        )
        Spacer(Modifier.width(4.dp))
        currencyIcon(mining, 16)
    }
}

@Composable
fun MinToClaimNotReachedCard(
    mining: Mining
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                colorResource(R.color.body_bg_14),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(CoreR.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.width(8.dp))
        body3Text(
            text = stringResource(
                id = CoreR.string.text_minimum_for_claiming_is_x,
                VirtualToken.formatAmountShort(mining.pool.minToClaimMicroToken, false, 0, 0, 30)
            ),
            color = colorResource(R.color.body_text_8)
        )
        // This variant follows the icon with the token name; MinToClaimCard shows the icon alone.
        Spacer(Modifier.width(4.dp))
        currencyIcon(mining, 16)
        Spacer(Modifier.width(4.dp))
        caption1Text(
            text = getTokenName(mining.currency),
            color = colorResource(R.color.body_text_8)
        )
    }
}

@Composable
fun MiningBottomPanel(
    mining: Mining,
    model: MiningViewModel,
    state: Mining.Companion.State,
    showInProgressError: Boolean,
    showActions: Boolean,
    callback: MiningBottomSheetFragmentCreateCallback
) {
    // The 240dp bottom padding adds fixed empty space below the action buttons.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 240.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The in-progress error is drawn first, above every card.
        if (showInProgressError) {
            MiningInProgressError()
        }

        if (mining.isClaimCapReached) {
            MaxToClaimReachedCard(mining)
            // This spacer follows the card, while the later cards put theirs before, so each shown
            // card is separated by 8dp.
            Spacer(Modifier.height(8.dp))
        }

        // Storage booster cards appear only in these five states; every other state adds nothing
        // here.
        when (state) {
            Mining.Companion.State.DURING_MINING_SESSION,
            Mining.Companion.State.MINING_SESSION_ENDED,
            Mining.Companion.State.FULLY_MINED,
            Mining.Companion.State.MINING_ENDED,
            Mining.Companion.State.BEFORE_FIRST_MINING_SESSION -> {
                StorageBoosterCards(mining, state, callback)
            }
            else -> {/* NO OP */
            }
        }

        // Shown only while a session runs and the minimum is not yet reached; the spacer sits
        // inside the branch so no gap appears when the card is absent.
        if (state == Mining.Companion.State.DURING_MINING_SESSION && !mining.isMinClaimReached) {
            Spacer(Modifier.height(8.dp))
            MinToClaimCard(mining)
        }

        if (mining.isSpeedMaxed && state == Mining.Companion.State.DURING_MINING_SESSION) {
            Spacer(Modifier.height(8.dp))
            maxSpeedReachedCard()
        }

        // After mining stops, the minimum hint needs a non-null miningUser; the state checks keep
        // it exclusive with MinToClaimCard, so at most one min-claim card shows.
        if ((state == Mining.Companion.State.FULLY_MINED || state == Mining.Companion.State.MINING_ENDED)
            && mining.miningUser != null
            && !mining.isMinClaimReached
        ) {
            Spacer(Modifier.height(8.dp))
            MinToClaimNotReachedCard(mining)
        }

        Spacer(Modifier.height(16.dp))

        // Action buttons are always added last, after a fixed 16dp gap.
        actionButtonsRow(mining, state, showActions, callback)
    }
}
