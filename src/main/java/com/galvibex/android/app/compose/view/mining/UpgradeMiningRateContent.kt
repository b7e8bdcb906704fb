/*
 * Renders a full-screen overlay card that shows the current mining speed, a breakdown of where
 * that speed comes from, and an upgrade action that depends on the mining upgrade type. The public
 * composable reads the upgrade type, the maxed flag, the booster multiplier and the currency icon
 * from Mining once. It passes them to private composables, so every section of one composition
 * works from the same values. Whether the type is CURRENCIES or FRIENDS decides the extra
 * breakdown row, the intro text and the action section. Any other type shows only the default rate
 * and the booster row. No state is kept here, and every tap is forwarded to a caller-supplied
 * lambda.
 */
package com.galvibex.android.app.compose.view.mining

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.common.ActionButton
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.haveEnough
import com.galvibex.android.core.ui.R as UiR
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.feature.mining.model.Mining.Companion.MiningUpgradeType

@Composable
fun UpgradeMiningRateContent(
    mining: Mining,
    activity: FragmentActivity,
    onUpgradeClick: () -> Unit,
    onInviteClick: () -> Unit,
    onExtraAction: () -> Unit,
    onCloseClick: () -> Unit
) {
    // The type is computed once and handed to RateBreakdown, IntroText and UpgradeActionSection,
    // so all three branch on the same value.
    val upgradeType = mining.getMiningUpgradeType()
    val isMaxed = mining.isSpeedMaxed()
    // Falls back to 1.0 when no booster is active. That fallback never reaches the screen, because
    // RateBreakdown shows the booster row only when getActiveBooster() is non-null.
    val boosterMultiplier = mining.getActiveBooster()?.multiplier ?: 1.0
    // The icon is used only if it is an Int resource id. Any other type gives null, which hides
    // every token icon below; the children also treat 0 as "no icon".
    val iconRes = mining.currency.icon as? Int

    // The translucent backdrop fills the whole screen, and both inner boxes are positioned against
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.dark_gunmetal_40_percent))
    ) {
        // Embedded Android view at top-right
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 16.dp)
        ) {
            // No update block is given, so the factory's empty View is created when this enters
            // composition and then reused across recompositions.
            AndroidView(factory = { context -> View(context) })
        }

        // Main content card
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        ) {
            // The padding before background leaves a 40dp transparent band above and below the
            // white card. The padding after it insets the content by 55dp at the top. The close
            // button, drawn later in the same Box, sits at top 8dp and therefore overlaps that
            // upper band.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp, bottom = 40.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(24.dp)
                    )
                    .padding(top = 55.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ActualRateRow(mining = mining, iconRes = iconRes)

                Spacer(modifier = Modifier.height(16.dp))

                RateBreakdown(
                    mining = mining,
                    upgradeType = upgradeType,
                    multiplier = boosterMultiplier,
                    iconRes = iconRes
                )

                // The banner and its 8dp spacer appear only when the speed is maxed. The spacers
                // around the other sections are added regardless.
                if (isMaxed) {
                    Spacer(modifier = Modifier.height(8.dp))
                    MaxRateBanner()
                }

                Spacer(modifier = Modifier.height(16.dp))

                // IntroText renders nothing for types other than FRIENDS and CURRENCIES, but the
                // 16dp spacers around it are still emitted.
                IntroText(upgradeType = upgradeType)

                Spacer(modifier = Modifier.height(16.dp))

                UpgradeActionSection(
                    mining = mining,
                    upgradeType = upgradeType,
                    isMaxed = isMaxed,
                    iconRes = iconRes,
                    onUpgradeClick = onUpgradeClick,
                    onInviteClick = onInviteClick,
                    onExtraAction = onExtraAction
                )
            }

            // Close button at top-right
            CircleCloseButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 16.dp)
            )
        }
    }
}

// Private composable: Displays the current mining rate row
@Composable
private fun ActualRateRow(mining: Mining, iconRes: Int?) {
    // Shows the effective speed, not the basic speed listed in the breakdown. It is prefixed with
    // "+" and followed by the token icon and "/h".
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The extra positional arguments to formatAmountShort differ from the breakdown rows,
        // which rely on its defaults.
        Text(
            text = "+" + VirtualToken.formatAmountShort(
                mining.getEffectiveSpeedMicroToken(),
                false,
                6,
                0
            ),
            style = getTextHeadline1().copy(
                color = colorResource(id = R.color.body_text_1)
            )
        )
        Spacer(modifier = Modifier.width(4.dp))
        // 0 is never a valid Android resource id, so it is filtered out together with null before
        // painterResource is called.
        if (iconRes != null && iconRes != 0) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // This spacer is added even without an icon, so the gap between amount and "/h" becomes
        // 8dp in that case.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "/h",
            style = getTextBody3().copy(
                color = colorResource(id = R.color.body_text_2)
            )
        )
    }
}

// Private composable: Displays the rate breakdown
@Composable
private fun RateBreakdown(
    mining: Mining,
    upgradeType: MiningUpgradeType,
    multiplier: Double,
    iconRes: Int?
) {
    // The rows stack in a fixed order: the default rate first, then at most one of Upgrades or
    // Friends, then the booster row last.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Default rate row
        BreakdownRow(
            label = stringResource(UiR.string.text_default_rate),
            value = "+" + VirtualToken.formatAmountShort(mining.speed.basicSpeedMicroToken),
            detail = null,
            iconRes = iconRes
        )

        // The value is the per-upgrade increase times the improvement count. For example, an
        // increase of 500 micro-tokens with 3 improvements shows the formatted 1500. A null
        // miningUser counts as 0, which gives "+" with the formatted zero and the detail
        // "0/capCount".
        if (upgradeType == MiningUpgradeType.CURRENCIES) {
            BreakdownRow(
                label = "Upgrades",
                value = "+" + VirtualToken.formatAmountShort(
                    mining.speed.upgradeIncreaseMicroToken * (mining.miningUser?.countOfSpeedImprovements
                        ?: 0)
                ),
                detail = "${mining.miningUser?.countOfSpeedImprovements ?: 0}/${mining.speed.capCount}",
                iconRes = iconRes
            )
        } else if (upgradeType == MiningUpgradeType.FRIENDS) {
            // Uses the same per-upgrade increase, but multiplies it by the active miners count.
            // The cap comes from getEffectiveCapCount() rather than speed.capCount.
            BreakdownRow(
                label = "Friends",
                value = "+" + VirtualToken.formatAmountShort(
                    mining.speed.upgradeIncreaseMicroToken * (mining.miningUser?.activeMinersCount
                        ?: 0)
                ),
                detail = "${mining.miningUser?.activeMinersCount ?: 0}/${mining.getEffectiveCapCount()}",
                iconRes = iconRes
            )
        }

        // Booster row (last)
        if (mining.getActiveBooster() != null) {
            // The multiplier is printed through Double's toString, so 1.5 shows as "1.5×" and 2.0
            // as "2.0×". The row passes no icon because the value is a factor, not a token amount.
            BreakdownRow(
                label = stringResource(UiR.string.text_booster),
                value = "${multiplier}×",
                detail = null,
                iconRes = null
            )
        }
    }
}

// Private composable: A single row in the rate breakdown
@Composable
private fun BreakdownRow(
    label: String,
    value: String,
    detail: String?,
    iconRes: Int?
) {
    // Lays out a label on the left, then the optional detail, the value and the optional icon
    // pushed to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = getTextBody3().copy(
                color = colorResource(id = R.color.body_text_2)
            )
        )
        // The weighted spacer takes all the free width, which right-aligns everything after it.
        Spacer(modifier = Modifier.weight(1f))
        if (detail != null) {
            Text(
                text = detail,
                style = getTextCaption1().copy(
                    color = colorResource(id = R.color.body_text_2)
                )
            )
            // The 8dp gap exists only when a detail is shown, so value-only rows have no leading
            // space.
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(
            text = value,
            style = getTextCaption1().copy(
                color = colorResource(id = R.color.body_text_1)
            )
        )
        // Unlike ActualRateRow, the spacer is added only together with the icon, so rows without
        // an icon end flush with the value.
        if (iconRes != null && iconRes != 0) {
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

// Private composable: Displays the MAX RATE REACHED banner
@Composable
private fun MaxRateBanner() {
    // The outer horizontal padding comes before background, so the banner is inset 24dp from the
    // card edges. The inner padding then spaces the text from the banner's own edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                color = colorResource(id = R.color.body_bg_17),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The Text wraps its content inside a TopStart box, so TextAlign.Center only affects lines
        // once the text wraps.
        Text(
            text = "Max speed reached",
            style = getTextBody3().copy(
                color = colorResource(id = R.color.body_text_1)
            ),
            textAlign = TextAlign.Center
        )
    }
}

// Private composable: Displays the intro text
@Composable
private fun IntroText(upgradeType: MiningUpgradeType) {
    // Any type other than FRIENDS or CURRENCIES yields null, and the composable then emits
    // nothing.
    val introText = when (upgradeType) {
        com.galvibex.android.feature.mining.model.Mining.Companion.MiningUpgradeType.FRIENDS ->
            stringResource(id = UiR.string.text_invite_friends_and_mine)
        com.galvibex.android.feature.mining.model.Mining.Companion.MiningUpgradeType.CURRENCIES ->
            stringResource(id = UiR.string.text_increase_your_mining_rate)
        else -> null
    }

    // The blank check also skips rendering when a resolved string resource is empty or whitespace.
    // It also smart-casts introText to a non-null String for the Text below.
    if (introText.isNullOrBlank()) return

    Text(
        text = introText,
        modifier = Modifier.padding(horizontal = 24.dp),
        style = getTextHeadline3().copy(
            color = colorResource(id = R.color.body_text_1)
        ),
        textAlign = TextAlign.Center
    )
}

// Private composable: Displays the action section (button + optional extra text)
@Composable
private fun UpgradeActionSection(
    mining: Mining,
    upgradeType: MiningUpgradeType,
    isMaxed: Boolean,
    iconRes: Int?,
    onUpgradeClick: () -> Unit,
    onInviteClick: () -> Unit,
    onExtraAction: () -> Unit
) {
    // Other upgrade types emit no action at all, so the card ends after the intro spacer.
    when (upgradeType) {
        com.galvibex.android.feature.mining.model.Mining.Companion.MiningUpgradeType.FRIENDS -> {
            // Invite Friends button (Secondary type with ic_referral icon)
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The FRIENDS branch offers no purchase. Its button only forwards to
                    // onInviteClick, regardless of isMaxed.
                    ActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = UiR.string.text_invite_friends),
                        type = ButtonView.Type.SECONDARY,
                        icon = UiR.drawable.ic_referral,
                        onClick = onInviteClick
                    )
                }

                // The tappable hint sits under the invite button and forwards to onExtraAction.
                Spacer(modifier = Modifier.height(8.dp))

                // Secondary text below the button
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = colorResource(id = R.color.body_bg_3),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .clickable(onClick = onExtraAction)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The text keeps 32dp free on its right inside the hint box.
                    Text(
                        text = "Tap to see friends mining rate",
                        modifier = Modifier.padding(end = 32.dp),
                        style = getTextBody3().copy(
                            color = colorResource(id = R.color.body_text_8)
                        )
                    )
                }
            }
        }

        com.galvibex.android.feature.mining.model.Mining.Companion.MiningUpgradeType.CURRENCIES -> {
            // Prepare virtual token for affordability check
            val costToken = mining.speed.costCurrency?.let { currency ->
                VirtualToken(currency, mining.getSpeedTotalCostMicroToken())
            }

            // Determine button state based on affordability and max upgrades
            val buttonState = when {
                // The maxed check comes first, so a maxed speed disables the button even when the
                // balance would cover the cost.
                isMaxed -> ButtonView.State.DISABLED
                // Comparing with false means a null costToken (null != false) falls through to
                // DEFAULT. The button is then disabled only when a cost token exists and
                // haveEnough() returns false.
                costToken?.haveEnough() == false -> ButtonView.State.DISABLED
                else -> ButtonView.State.DEFAULT
            }

            // Upgrade button with price (Primary type)
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The cost token is passed along with the label, and the button's state is the one
                // computed above.
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = UiR.string.button_upgrade),
                    type = ButtonView.Type.PRIMARY,
                    virtualToken = costToken,
                    state = buttonState,
                    onClick = onUpgradeClick
                )
            }
        }

        else -> Unit
    }
}
