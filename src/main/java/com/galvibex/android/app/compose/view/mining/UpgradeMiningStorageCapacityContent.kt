/*
 * Renders a full-screen dimmed overlay with a white card showing a mining storage's current and
 * maximum capacity, upgrade progress, an offer line and one action button.
 * UpgradeMiningStorageCapacityContent reads every figure from the Mining passed in and hands them
 * to CapacityRow and UpgradeOfferCard, which only format and lay them out. Whether storage is
 * maxed drives three things together: the offer text, the button label, and whether the button
 * calls onUpgrade or onClose.
 */
package com.galvibex.android.app.compose.view.mining

import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.galvibex.android.app.view.button.ButtonView.State
import com.galvibex.android.app.view.button.ButtonView.Type
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.haveEnough
import com.galvibex.android.core.ui.R as CoreR
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline4
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.core.utils.getTokenName
import com.galvibex.android.feature.mining.model.Mining

/**
 * Draws the upgrade dialog for one Mining. The caller owns both callbacks: the top close button
 * always calls onClose, and so does the action button once storage is maxed.
 */
@Composable
fun UpgradeMiningStorageCapacityContent(mining: Mining, activity: FragmentActivity, onUpgrade: () -> Unit, onClose: () -> Unit) {
    val isMaxed = mining.isStorageMaxed()
    val miningUser = mining.miningUser
    // With no miningUser, the current figure falls back to the storage's basic capacity, so the
    // row and offer still show a number before any user data exists.
    val current = miningUser?.currentSessionMicroToken ?: mining.storage.basicCapacityMicroToken
    val max = mining.getMaxStorageMicroToken()
    // Fraction of upgrades done, so 3 improvements out of a capCount of 10 gives 0.3. A missing
    // user counts as 0 improvements and leaves an empty bar. It is recomputed only when a
    // different mining value arrives.
    val progress = remember(mining) { (mining.miningUser?.countOfStorageImprovements ?: 0).toFloat() / mining.storage.capCount }

    // The outer layer fills the screen with a translucent backdrop. Box stacks children in
    // declaration order, so the close button declared last is drawn above the card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.dark_gunmetal_40_percent)),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp)
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.TopStart
        ) {
            // Places a plain Android View in the top-end corner through AndroidView, whose factory
            // creates the view when this node enters composition.
            AndroidView(factory = { context -> View(context) }, modifier = Modifier.align(Alignment.TopEnd))
        }
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The 40dp vertical padding comes before clip and background, so it becomes space
            // outside the white rounded card rather than inside it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp, bottom = 40.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                    Spacer(modifier = Modifier.height(46.dp))
                    Image(painter = painterResource(id = CoreR.drawable.img_upgrade_mining_storage), contentDescription = null)
                    Spacer(modifier = Modifier.height(16.dp))
                    // as? yields null when the currency icon is not an Int, and CapacityRow then
                    // omits both icons.
                    CapacityRow(current = current, max = max, icon = mining.currency.icon as? Int)
                    Spacer(modifier = Modifier.height(8.dp))
                    // Passing progress as a lambda lets the indicator read the remembered fraction
                    // when it draws.
                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .height(24.dp),
                        color = colorResource(CoreR.color.icon_10),
                        trackColor = colorResource(R.color.body_bg_3)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    UpgradeOfferCard(mining = mining, isMaxed = isMaxed, icon = mining.currency.icon as? Int)
                    Spacer(modifier = Modifier.height(16.dp))
                    // Cost is null only when storage is maxed. Otherwise it pairs the storage's
                    // cost currency with the total from getStorageTotalCostMicroToken. It is
                    // recomputed only when mining changes, and isMaxed is derived from that same
                    // mining.
                    val cost = remember(mining) { if (isMaxed) null else VirtualToken(mining.storage.costCurrency, mining.getStorageTotalCostMicroToken()) }
                    val tutorialCost = if (isMaxed) null else cost
                    // The button is disabled only when an upgrade is offered and haveEnough
                    // reports the cost cannot be covered. In the maxed case it stays enabled
                    // because it then just closes the dialog.
                    val state = if (isMaxed) State.DEFAULT else if (cost != null && !cost.haveEnough()) State.DISABLED else State.DEFAULT
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val text = if (isMaxed) stringResource(CoreR.string.text_close) else stringResource(CoreR.string.button_upgrade)
                        // Keyed on isMaxed and both callbacks, so a new lambda from the caller or
                        // a switch to maxed builds a fresh callback instead of keeping a stale
                        // one.
                        val callback =
                            remember(isMaxed, onClose, onUpgrade) {
                                {
                                    if (isMaxed) {
                                        onClose()
                                    } else {
                                        onUpgrade()
                                    }
                                }
                            }
                        ActionButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = text,
                            type = Type.PRIMARY,
                            state = state,
                            callback = callback,
                            tutorialCost = tutorialCost
                        )
                    }
                }
            }
        }
        // Shares onClose with the maxed action button, so closing works the same from either
        // control.
        CircleCloseButton(onClick = onClose, modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = 8.dp, end = 16.dp))
    }
}

/**
 * Shows the current amount at the start and the max amount at the end of one line, each followed
 * by the currency icon when one is given, with a trailing max label.
 */
@Composable
fun CapacityRow(current: Long, max: Long, @DrawableRes icon: Int?) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Text(text = VirtualToken.formatAmountShort(current), style = getTextCaption1().copy(color = colorResource(R.color.body_text_1)))
        Spacer(modifier = Modifier.width(4.dp))
        // Zero is handled like null, so painterResource is called only with a non-zero id.
        if (icon != null && icon != 0) {
            Image(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.size(16.dp))
        }
        // The weighted spacer takes all leftover width, pushing the max amount, its icon and the
        // label to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(text = VirtualToken.formatAmountShort(max), style = getTextCaption1().copy(color = colorResource(R.color.body_text_1)))
        Spacer(modifier = Modifier.width(2.dp))
        if (icon != null && icon != 0) {
            Image(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.size(16.dp))
        }
        Spacer(modifier = Modifier.width(2.dp))
        Text(text = stringResource(CoreR.string.text_max), style = getTextBody3().copy(color = colorResource(R.color.body_text_2)))
    }
}

/**
 * Shows either a max-capacity message or the capacity after one more upgrade, followed by the icon
 * and token name, centered in a tinted rounded box.
 */
@Composable
fun UpgradeOfferCard(mining: Mining, isMaxed: Boolean, @DrawableRes icon: Int?) {
    // The first padding insets the box from the card edges. The second comes after background, so
    // it pads the content inside the tinted area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.body_bg_3))
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            if (isMaxed) {
                Text(
                    text = stringResource(CoreR.string.text_max_capacity_reached),
                    style = getTextHeadline4().copy(color = colorResource(R.color.body_text_1)),
                    textAlign = TextAlign.Center
                )
            } else {
                val miningUser = mining.miningUser
                val current = miningUser?.currentSessionMicroToken ?: mining.storage.basicCapacityMicroToken
                // The next capacity is the current figure plus one upgrade step, so a current
                // 5,000,000 with an increase of 1,000,000 is formatted from 6,000,000. It uses the
                // same current-or-basic fallback as the parent, so the offer and the capacity row
                // start from the same value.
                val upgraded = current + (mining.storage.upgradeIncreaseMicroToken)
                Text(
                    text = stringResource(CoreR.string.text_upgrade_to_x, VirtualToken.formatAmountShort(upgraded)),
                    style = getTextHeadline4().copy(color = colorResource(R.color.body_text_1)),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.width(4.dp))
                if (icon != null && icon != 0) {
                    Image(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.size(16.dp))
                }
                Spacer(modifier = Modifier.width(2.dp))
                Text(text = getTokenName(mining.currency), style = getTextBody3().copy(color = colorResource(R.color.body_text_2)))
            }
        }
    }
}
