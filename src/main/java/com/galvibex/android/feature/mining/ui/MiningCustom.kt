/*
 * Chooses one of three mining-screen layouts from the state of the given Mining. A game mining
 * gets a full-size Box with the caller's header. A main mining, with the village shown and an
 * upgrades list, gets a Box with the village in the centre. Any other case, including a null
 * mining, gets a centred Column that stacks the animation, card and prize pool. In both Box
 * layouts the card and prize pool are overlaid only in the non-public view, which also shifts the
 * whole Box 80dp down.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextCaption4
import com.galvibex.android.feature.mining.model.Mining

@Composable
fun MiningCustom(
    mining: Mining?,
    callback: MiningCardCallback?,
    isPublic: Boolean,
    upgrades: ArrayList<UserMiningUpgrade>?,
    upgradeTypes: ArrayList<MiningUpgradeType>,
    showVillage: Boolean,
    header: @Composable () -> Unit,
    villageContainer: @Composable (UserMiningUpgrade) -> Unit,
) {
    // The game check comes first, so a game mining never reaches the village branch even when
    // showVillage is true. The `== true` comparison also treats a null mining as false.
    if (mining?.hasGame() == true) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .offset(y = if (isPublic) 0.dp else 80.dp),
        ) {
            header()

            // The card is hidden in the public view and before the first mining session. Inside
            // this branch, mining is known to be non-null.
            if (!isPublic && mining.getState() != Mining.Companion.State.BEFORE_FIRST_MINING_SESSION) {
                val topMargin = 30.dp
                miningCard(
                    mining,
                    callback,
                    isPublic,
                    modifier = Modifier.align(Alignment.TopCenter).offset(y = topMargin),
                )
            }

            if (!isPublic && mining.partner != null) {
                // The prize pool is aligned to the bottom and then raised 110dp by the negative
                // offset.
                val bottomMargin = (-110).dp

                MiningPrizePool(
                    mining = mining,
                    modifier = Modifier.align(Alignment.BottomCenter).offset(y = bottomMargin),
                    isPublic = isPublic,
                )
            }
        }

    } else if (mining?.isMain() == true && showVillage && upgrades != null) {
        // The village layout is chosen only when upgrades is non-null. The public view here is
        // lifted 10dp instead of having no offset.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .offset(y = if (isPublic) (-10).dp else 80.dp),
        ) {
            // The village is centred and then lifted 30dp. The callback and villageContainer are
            // passed through unchanged, so the village decides how each UserMiningUpgrade is
            // drawn.
            MiningVillage(
                mining,
                upgrades,
                upgradeTypes,
                Modifier.align(Alignment.Center).offset(y = (-30).dp),
                callback,
                villageContainer = villageContainer
            )

            // This uses the same visibility rule as the card in the game layout.
            if (!isPublic && mining.getState() != Mining.Companion.State.BEFORE_FIRST_MINING_SESSION) {
                val topMargin = 30.dp
                miningCard(
                    mining,
                    callback,
                    isPublic,
                    modifier = Modifier.align(Alignment.TopCenter).offset(y = topMargin),
                )
            }

            if (!isPublic && mining.partner != null) {
                val bottomMargin = (-110).dp

                MiningPrizePool(
                    mining = mining,
                    modifier = Modifier.align(Alignment.BottomCenter).offset(y = bottomMargin),
                    isPublic = isPublic,
                )
            }
        }
    } else {
        // This fallback also handles a null mining, so every access below uses safe calls.
        val adjustedSpacing = 24.dp
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .offset(y = 30.dp),
            verticalArrangement = Arrangement.spacedBy(adjustedSpacing, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Logic to correctly order Mining Card, GFX, and Prize Pool
            if (mining?.partner != null || isPublic) {
                // When mining is null, `getState()` yields null, which is not equal to
                // BEFORE_FIRST_MINING_SESSION. In the public view, the card is therefore drawn
                // with a null mining.
                if (mining?.getState() != Mining.Companion.State.BEFORE_FIRST_MINING_SESSION) {
                    miningCard(mining, callback, isPublic)
                } else {
                    // GFX uses larger spacing when the mining card is not visible.
                    val gfxSpacerHeight = 108.dp
                    // The spacer takes the card's place so the animation stays lower on the
                    // screen.
                    Spacer(modifier = Modifier.height(gfxSpacerHeight))
                }

                // The animation plays only when a mining exists.
                MiningImage(mining != null)

                if (mining?.partner != null) {
                    MiningPrizePool(mining, isPublic = isPublic)
                }
            } else {
                // With no partner in the private view, the order flips and the animation sits
                // above the card.
                MiningImage(mining != null)
                miningCard(mining, callback, isPublic)
            }

            // Display maximum claiming amount reached message
            if (mining?.getClaimType() == Mining.Companion.ClaimType.AUTOMATIC_AFTER_SESSION_END && mining.isClaimCapReached()) {
                // The message appears only for automatic claiming after the session ends, once the
                // claim cap has been reached.
                val text = stringResource(R.string.text_maximum_claiming_amout_reached)
                val backgroundColor = colorResource(R.color.body_bg_tr_1)
                val textColor = colorResource(R.color.body_text_3)
                val paddingSmall = 4.dp
                val paddingMedium = 6.dp
                val cornerRadius = 8.dp
                val captionStyle = getTextCaption4()

                val messageModifier = Modifier
                    .wrapContentSize()
                    .background(backgroundColor, RoundedCornerShape(cornerRadius))
                    .padding(
                        start = paddingMedium,
                        top = paddingSmall,
                        end = paddingMedium,
                        bottom = paddingSmall,
                    )

                // The resource text is upper-cased before it is shown.
                Text(
                    text.uppercase(),
                    modifier = messageModifier,
                    color = textColor,
                    style = captionStyle
                )
            }
        }
    }
}
