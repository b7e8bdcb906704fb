/*
 * Renders the referral rewards area from a referral-info response. It shows one card for each tier
 * the inviting user can reach, then a line stating what each invited friend receives.
 * ReferralRewardsSection reads the invitor tiers, the first invitee reward and the activated-user
 * count from the nullable response. It sorts the tiers by referral threshold and passes each one,
 * with its position, to RewardBox. RewardBox marks a tier completed when the activated count
 * reaches its threshold, and picks colours and the check mark from that. InviteeRewardSection only
 * lays out the invitee token's icon and value.
 */
package com.galvibex.android.app.compose.view.referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.bytedance.adsdk.ugeno.zz.dg.f
import com.bytedance.adsdk.ugeno.zz.dg.o
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.GetReferralInfoRpcResponse
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.getBackgroundColorRes
import com.galvibex.android.core.ui.compose.getGradientEndColorRes
import com.galvibex.android.core.ui.compose.getGradientStartColorRes
import com.galvibex.android.app.compose.view.common.getHighlightColorRes
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView

@Composable
fun ReferralRewardsSection(result: GetReferralInfoRpcResponse.Result?) {
    // Tiers with no referral count sort last because null maps to Int.MAX_VALUE, so thresholds 5,
    // null, 1 come out as 1, 5, null. A null result, settings, rewards or invitor list gives an
    // empty list, and then no cards are drawn.
    val rewardItems = result?.settings?.rewards?.invitor
        ?.sortedBy { it.referrals ?: Int.MAX_VALUE }
        .orEmpty()
    // Only the first invitee entry is shown. An empty or missing list yields null, which hides the
    // invitee row.
    val inviteeReward = result?.settings?.rewards?.invitee?.firstOrNull()
    // A missing count is treated as zero, so only tiers whose threshold is zero or below count as
    // completed.
    val invitedActivatedUsers = result?.invitedActivatedUsers ?: 0

    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The index is the position after sorting, so the icon follows threshold order rather than
        // the order in the response.
        rewardItems.forEachIndexed { index, item ->
            RewardBox(
                token = item,
                invitedActivatedUsers = invitedActivatedUsers,
                index = index
            )
        }
        o(10, Modifier)
        if (inviteeReward != null) {
            InviteeRewardSection(token = inviteeReward)
        }
    }
}

@Composable
fun RewardBox(token: VirtualToken, invitedActivatedUsers: Int, index: Int) {
    // A null threshold becomes Int.MAX_VALUE, which any count below Int.MAX_VALUE cannot reach.
    // For example, 3 activated users complete a threshold of 3 but not a threshold of 5.
    val referralCount = token.referrals ?: Int.MAX_VALUE
    val isCompleted = invitedActivatedUsers >= referralCount

    val textColor = Color.Black
    // Positions 0 to 3 each get their own drawable. Every later position shares the default image.
    val icon = when (index) {
        0 -> R.drawable.img_referral_user2
        1 -> R.drawable.img_referral_user5
        2 -> R.drawable.img_referral_user3
        3 -> R.drawable.img_referral_user4
        else -> R.drawable.img_referral_user
    }

    // A completed card uses a flat brush with the same colour at both ends, while an open tier
    // uses the gold button gradient.
    val gradientBrush = if (isCompleted) {
        Brush.verticalGradient(colors = listOf(colorResource(id = R.color.main_bg_3), colorResource(id = R.color.main_bg_3)))
    } else {
        Brush.verticalGradient(
            colors = listOf(
                colorResource(id = getGradientStartColorRes(ButtonView.Type.GOLD)),
                colorResource(id = getGradientEndColorRes(ButtonView.Type.GOLD))
            )
        )
    }

    val backgroundHighlightColor = colorResource(
        id = if (isCompleted) R.color.main_bg_3 else getHighlightColorRes(ButtonView.Type.GOLD)
    )

    // Completed rewards use a darkened main background as the border
    val borderColor = if (isCompleted) {
        // Each RGB channel is scaled to 80% and alpha is kept, so a channel value of 0.5 becomes
        // 0.4.
        val baseColor = colorResource(id = R.color.main_bg_3)
        baseColor.copy(
            alpha = baseColor.alpha,
            red = baseColor.red * 0.8f,
            green = baseColor.green * 0.8f,
            blue = baseColor.blue * 0.8f
        )
    } else {
        colorResource(id = getBackgroundColorRes(ButtonView.Type.GOLD))
    }
    val borderMarginBottom = 2.dp

    // The card is built as stacked layers inside one 66 dp rounded shape. This first layer paints
    // the whole shape in the border colour.
    val boxModifier = Modifier
        .fillMaxWidth()
        .height(66.dp)
        .clip(RoundedCornerShape(16f.dp))
        .background(borderColor)

    // The padding comes before the next background, so a 2 dp strip of border colour stays visible
    // below the highlight layer.
    val innerPaddingModifier = boxModifier
        .padding(bottom = borderMarginBottom)

    val backgroundClip = innerPaddingModifier
        .clip(RoundedCornerShape(16f.dp))
        .background(backgroundHighlightColor)

    // A further 1 dp of bottom padding leaves a line of highlight colour under the gradient face.
    // From the bottom up, the card shows border, then highlight, then the gradient.
    val highlightPadding = backgroundClip
        .padding(bottom = 1.dp)

    val highlightClip = highlightPadding
        .clip(RoundedCornerShape(16f.dp))

    Box(
        modifier = highlightClip.background(gradientBrush),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = f(
                    8f,
                    Modifier.size(48.dp),
                    colorResource(id = if (isCompleted) R.color.tr_bg_6 else R.color.tr_bg_3)
                ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            }
            // weight(1f) makes the label row take the remaining width, which pushes the reward
            // value row to the end of the card.
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.weight(1f)
            ) {
                // A tier with no threshold shows the text_other_friends string. Otherwise the real
                // count is formatted through Utility.formatCount with the current context and
                // followed by the friend label.
                Text(
                    text = if (token.referrals == null) stringResource(id = R.string.text_other_friends) else "${Utility.formatCount(referralCount, LocalContext.current)} ${stringResource(id = R.string.text_friend)}",
                    style = getTextCaption1(),
                    color = textColor
                )
                // The green check appears only on completed tiers, beside the label.
                if (isCompleted) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_check_in_green_circle),
                        contentDescription = "Completed",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = token.getValue(),
                    style = getTextHeadline4(),
                    color = textColor
                )
                Image(
                    painter = rememberAsyncImagePainter(token.currency.icon),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            }
        }
    }
}

@Composable
fun InviteeRewardSection(token: VirtualToken) {
    // The row has a fixed 28 dp height, and its label, icon and value are grouped at the
    // horizontal centre with 4 dp between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.text_each_friend_gets),
            color = colorResource(id = R.color.primary),
            style = getTextBody2()
        )
        Image(
            painter = rememberAsyncImagePainter(token.currency.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Text(
            text = token.getValue(),
            color = colorResource(id = R.color.primary),
            style = getTextHeadline4()
        )
    }
}
