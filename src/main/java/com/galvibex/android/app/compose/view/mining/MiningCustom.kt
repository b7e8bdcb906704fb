/*
 * Picks one of two mining screen layouts. When there is no mining model, no village, or no village
 * upgrade list, it stacks the card, the machine animation and an optional prize pool in a centred
 * column. Otherwise it layers the village, the card and the prize pool inside a full-size box. The
 * isCompact flag, the partner and the mining state decide which pieces appear and where they sit.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.bytedance.adsdk.ugeno.zz.dg.a_2
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.textCaption4
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.app.ui.bottom_sheet.MiningCustomBottomSheetFragment

import java.util.ArrayList

@Composable
fun MiningCustom(
    mining: Mining?,
    callback: MiningCustomBottomSheetFragment.Callback?,
    isCompact: Boolean,
    villageUpgrades: ArrayList<IVillageUpgrade>?,
    upgrades: ArrayList<IUpgrade>
) {
    // Any one of these three conditions picks the column layout. In the else branch, mining and
    // villageUpgrades are smart-cast to non-null, which lets MiningVillage receive them directly.
    if (mining == null || !mining.hasVillage() || villageUpgrades == null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .offset(y = 30.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a partner, or in compact mode, the card (or its spacer) sits above the image.
            // In the other case the image comes first and the card follows.
            if (mining?.partner != null || isCompact) {
                // Mining may still be null here. Then mining?.state is null, which is not
                // BEFORE_FIRST_MINING_SESSION, so a null mining still gets a card: in compact mode
                // with null mining, MiningCard(null, callback, true) runs.
                if (mining?.state != Mining.Companion.State.BEFORE_FIRST_MINING_SESSION) {
                    MiningCard(mining, callback, isCompact)
                } else {
                    // Holds 108dp of space in place of the missing card, so the image below keeps
                    // its vertical place.
                    Spacer(Modifier.height(108.dp))
                }

                // The animation loops only when a mining model exists; with null mining it stays
                // still.
                MiningImage(mining != null)

                if (mining?.partner != null) {
                    MiningPrizePool(mining, isCompact = isCompact)
                }
            } else {
                MiningImage(mining != null)
                // This branch is reached only when isCompact is false, so the literal false
                // matches the flag.
                MiningCard(mining, callback, isCompact = false)
            }

            // The ?. comparison fails for null mining, so the notice never shows then. Once it
            // passes, mining is smart-cast to non-null, which makes the maxToClaimReached call
            // possible.
            if (mining?.claimType == Mining.Companion.ClaimType.AUTOMATIC_AFTER_SESSION_END && mining.maxToClaimReached()) {
                Text(
                    stringResource(R.string.text_maximum_claiming_amout_reached).uppercase(),
                    style = textCaption4,
                    color = colorResource(R.color.body_text_3),
                    modifier = a_2.f(8, Modifier.wrapContentSize(), colorResource(R.color.tr_bg_1))
                        .padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 4.dp)
                )
            }
        }
    } else {
        Box(
            Modifier
                .fillMaxSize()
                .offset(y = if (isCompact) (-10).dp else 80.dp),
            contentAlignment = Alignment.TopStart
        ) {
            MiningVillage(
                mining,
                villageUpgrades,
                upgrades,
                Modifier
                    .align(Alignment.Center)
                    .offset(y = (-30).dp),
                miningCallback = callback
            )
            // In compact mode only the village is drawn; the card and the prize pool are both
            // skipped.
            if (!isCompact && mining.state != Mining.Companion.State.BEFORE_FIRST_MINING_SESSION)
                MiningCard(
                    mining,
                    callback,
                    isCompact,
                    Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = 30.dp)
                )
            // The prize pool shows only with a partner, pinned 110dp above the box bottom.
            if (!isCompact && mining.partner != null)
                MiningPrizePool(
                    mining,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = (-110).dp),
                    isCompact
                )
        }
    }
}
