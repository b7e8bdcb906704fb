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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragment
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R as CoreR
import com.galvibex.android.core.utils.getTokenName
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.feature.mining.model.Mining

/**
 * Card offering the storage upgrade; the callback supplies the button view and owns its click
 * handling.
 */
@Composable
fun StorageUpgradeCard(
    mining: Mining,
    isUpgraded: Boolean,
    isUpgradeEnabled: Boolean,
    callback: MiningBottomSheetFragment.Callback
) {
    // Padding before background leaves a 24dp outer margin outside the rounded fill, and the later
    // padding insets the content inside it; swapping them changes which area is coloured.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                shape = RoundedCornerShape(16.dp),
                color = colorResource(id = R.color.body_bg_3)
            )
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = CoreR.drawable.img_trezor),
            contentDescription = null,
            modifier = Modifier.size(38.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Weight makes the text column take all leftover width, which pins the check mark or
        // button to the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            caption1Text(
                text = stringResource(CoreR.string.text_upgrade_mining_cap),
                color = colorResource(id = R.color.body_text_1)
            )
            Spacer(modifier = Modifier.height(2.dp))
            body3Text(
                text = stringResource(
                    CoreR.string.text_boost_up_to_x_tickets,
                    VirtualToken.formatAmountShort(mining.storageUpgradeMicroToken, true, 6, 0),
                    getTokenName(mining.currency)
                ),
                color = colorResource(id = R.color.body_text_2)
            )
        }
        // Once the storage is upgraded a check mark replaces the upgrade button
        if (isUpgraded) {
            Image(
                painter = painterResource(id = CoreR.drawable.ic_check_3d),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
        } else {
            // The factory runs once to create the button through the callback, while update runs
            // on each recomposition, so the enabled state follows isUpgradeEnabled without
            // rebuilding the view.
            AndroidView(
                factory = { context ->
                    callback.createUpgradeButton(context)
                },
                update = { view ->
                    view.isEnabled = isUpgradeEnabled
                }
            )
        }
    }
}

/**
 * Shows the mined amount plus the not yet collected amount, followed by the token icon and name.
 */
@Composable
fun TotalBalanceRow(mining: Mining, pendingMicroToken: Long) {
    // A missing miningUser counts as zero mined, so the row still shows the pending amount, e.g.
    // 1_500_000 mined plus 250_000 pending gives 1_750_000 micro tokens.
    val totalBalance = (mining.miningUser?.cumulativeMicroTokenMined ?: 0L) + pendingMicroToken
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        headline1Text(
            text = VirtualToken.formatAmountShort(totalBalance, true, 6, 6),
            color = colorResource(id = R.color.body_text_1),
            modifier = null
        )
        Spacer(modifier = Modifier.width(4.dp))
        currencyIcon(mining = mining, size = 32)
        Spacer(modifier = Modifier.width(4.dp))
        caption1Text(
            text = getTokenName(mining.currency),
            color = colorResource(id = R.color.body_text_1)
        )
    }
}

@Composable
fun UpgradeRateCard(mining: Mining) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                shape = RoundedCornerShape(16.dp),
                color = colorResource(id = R.color.body_bg_3)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weighted text absorbs leftover width so the speed increase and icon stay at the end.
        body3Text(
            text = stringResource(CoreR.string.text_invest_tickets_to_mine_faster),
            color = colorResource(id = R.color.body_text_1),
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        caption1Text(
            text = "+" +
                VirtualToken.formatAmountShort(mining.getSpeed().upgradeIncreaseMicroToken, true),
            color = colorResource(id = R.color.body_text_1)
        )
        Spacer(modifier = Modifier.width(4.dp))
        currencyIcon(mining = mining, size = 20)
    }
}

@Composable
fun WeWillNotifyYouCard() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                shape = RoundedCornerShape(16.dp),
                color = colorResource(id = R.color.body_bg_3)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = CoreR.drawable.ic_bell),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        body3Text(
            text = stringResource(CoreR.string.text_we_will_notify_you),
            color = colorResource(id = R.color.body_text_1),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start
        )
    }
}
