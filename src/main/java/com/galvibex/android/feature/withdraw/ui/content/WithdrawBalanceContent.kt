/*
 * Builds the balance step of the withdraw screen in Jetpack Compose from a WithdrawStep.Balance
 * snapshot and a set of click callbacks. The public entry composable stacks private sections in a
 * vertically scrolling column over a gradient. Each section reads flags from the snapshot to
 * decide what appears. Taps leave only through the passed lambdas. The only local state is the
 * scroll position and the tooltip's dismiss timer. The balance icon is the one value read from
 * outside the snapshot, through PrefsUtils.cachedToken2.
 */
package com.galvibex.android.feature.withdraw.ui.content

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.core.ui.theme.getTextHeadline4
import com.galvibex.android.feature.withdraw.model.LastWithdrawal
import com.galvibex.android.feature.withdraw.state.WithdrawStep
import kotlinx.coroutines.delay

/**
 * Sections are laid out in a fixed order: header, optional banned banner, optional PayPal banner,
 * action card, optional history. Callbacks are forwarded unchanged. The header receives the
 * withdraw, win-cash, tooltip, Paytm and UPI handlers. The other handlers go to the lower
 * sections.
 */
@Composable
internal fun WithdrawBalanceContent(
    balance: WithdrawStep.Balance,
    onWithdrawClick: () -> Unit,
    onHowToWithdraw: () -> Unit,
    onWhereRewards: () -> Unit,
    onHowToWinCash: () -> Unit,
    onBannedClick: () -> Unit,
    onTooltipDismissed: () -> Unit,
    onPaytmClick: () -> Unit,
    onUpiClick: () -> Unit,
    onTransactionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The gradient sits on the outer Box rather than the scrolling Column, so it fills the whole
    // screen and does not move when the content is shorter than the screen or scrolls.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        colorResource(id = R.color.main_bg_page_gradient_start),
                        colorResource(id = R.color.main_bg_page_gradient_center),
                        colorResource(id = R.color.main_bg_page_gradient_end),
                    )
                )
            )
    ) {
        // rememberScrollState keeps the scroll offset across recompositions. Because this column
        // scrolls, its children are measured with unbounded height, so nothing inside may use
        // fillMaxHeight or a lazy list.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            WalletHeader(
                balance = balance,
                onWithdrawClick = onWithdrawClick,
                onHowToWinCash = onHowToWinCash,
                onTooltipDismissed = onTooltipDismissed,
                onPaytmClick = onPaytmClick,
                onUpiClick = onUpiClick,
            )

            // The same banned flag also disables the withdraw button in the header, so while
            // banned this banner is the tappable element tied to that state.
            if (balance.banned) {
                BannedBanner(onClick = onBannedClick)
            }

            // Three conditions must all hold: the name is non-null, the name is non-empty, and
            // paypalConnected is true. For example, paypalConnected = true with name "" shows
            // nothing, and name "A" with paypalConnected = false also shows nothing.
            balance.paypalAccountName?.let { name ->
                if (balance.paypalConnected && name.isNotEmpty()) {
                    PayPalConnectedBanner(accountName = name)
                }
            }

            ActionCard(
                onHowToWithdraw = onHowToWithdraw,
                onWhereRewards = onWhereRewards,
            )

            // An empty history hides the whole section, including its heading, so no title is left
            // without rows under it.
            if (balance.history.isNotEmpty()) {
                TransactionHistorySection(
                    transactions = balance.history,
                    onItemClick = onTransactionClick,
                )
            }
        }
    }
}

/**
 * The Box takes its height from the cropped full-width background image, since every other child
 * is an aligned overlay. The centered column, the reward button and the payment row are all placed
 * with bottom paddings measured against that height.
 */
@Composable
private fun WalletHeader(
    balance: WithdrawStep.Balance,
    onWithdrawClick: () -> Unit,
    onHowToWinCash: () -> Unit,
    onTooltipDismissed: () -> Unit,
    onPaytmClick: () -> Unit,
    onUpiClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(id = R.drawable.img_wallet_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )

        // The 60 dp bottom padding counts toward the centered column's size, so its visible
        // content ends up 30 dp above the true center, clear of the buttons anchored at the
        // bottom.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 60.dp),
        ) {
            // The tooltip shows only when showTooltip is true and tooltipText is non-empty.
            // Otherwise it takes no space, and the caption below moves up.
            BalanceTooltip(
                text = balance.tooltipText,
                onDismissed = onTooltipDismissed,
                visible = balance.showTooltip,
            )

            Text(
                text = stringResource(id = R.string.text_your_balance),
                color = colorResource(id = R.color.white_64_percent),
                style = getTextCaption1(),
            )

            // Cash balance with token icon
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon source comes from PrefsUtils, not from balance. A null token or a null
                // or empty picture falls back to the bundled ic_cash_three. Otherwise Coil loads
                // picture asynchronously into the same 32 dp slot, so the row width does not
                // change while the image loads.
                val token = PrefsUtils.cachedToken2
                val imageUrl = token?.picture
                if (imageUrl.isNullOrEmpty()) {
                    Image(
                        painter = painterResource(R.drawable.ic_cash_three),
                        contentDescription = null,
                        modifier = Modifier.size(size = 32.dp),
                    )
                } else {
                    Image(
                        painter = rememberAsyncImagePainter(model = imageUrl),
                        contentDescription = null,
                        modifier = Modifier.size(size = 32.dp),
                    )
                }

                // Both this line and the conversion row format the same usdBalanceCents, and
                // differ only in the boolean passed to Utility.formatUsdCents.
                Text(
                    text = Utility.formatUsdCents(balance.usdBalanceCents, true),
                    color = colorResource(id = R.color.white),
                    style = getTextHeadline1(),
                )
            }

            // USD conversion
            if (balance.showUsdConversion) {
                // An Int icon is used as a resource only if it is above 0. A String icon is loaded
                // by Coil only if it is non-empty. Any other value, including null, uses the
                // fallback. So icon = 0, icon = "" and icon = null all render ic_cash_three.
                val currencyIconPainter = when (val icon = balance.cash.currency.icon) {
                    is Int -> if (icon > 0) painterResource(icon)
                    else painterResource(R.drawable.ic_cash_three)
                    is String -> if (icon.isNotEmpty()) rememberAsyncImagePainter(model = icon)
                    else painterResource(R.drawable.ic_cash_three)
                    else -> painterResource(R.drawable.ic_cash_three)
                }

                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "≈",
                        color = colorResource(id = R.color.white),
                        style = getTextHeadline4(),
                    )
                    Image(
                        painter = currencyIconPainter,
                        contentDescription = null,
                        modifier = Modifier.size(size = 16.dp),
                    )
                    Text(
                        text = Utility.formatUsdCents(balance.usdBalanceCents, false),
                        color = colorResource(id = R.color.white),
                        style = getTextHeadline4(),
                    )
                }
            }

            // Part of this 10 dp gap is taken back by the withdraw button's -4 dp offset. The
            // offset moves the button only when drawn, so the space reserved in layout stays the
            // same.
            Spacer(modifier = Modifier.height(10.dp))

            // Withdraw button
            renderButton(
                text = stringResource(id = R.string.button_withdraw),
                type = ButtonView.Type.PRIMARY,
                size = ButtonView.Size.MEDIUM,
                state = if (balance.banned) ButtonView.State.DISABLED else ButtonView.State.DEFAULT,
                modifier = Modifier.offset(y = (-4).dp),
                onClick = onWithdrawClick,
            )
        }

        // "How to win cash" icon — bottom right
        Image(
            painter = painterResource(R.drawable.how_win_cash_icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 20.dp, bottom = 104.dp),
        )

        // "How to win cash" reward button — bottom center
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 60.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The reward button spans the header width minus 16 dp on each side. It sits 60 dp
            // above the header's bottom edge, leaving that strip for the payment row.
            renderButton(
                text = stringResource(id = R.string.button_how_to_win_cash),
                type = ButtonView.Type.REWARD,
                modifier = Modifier.fillMaxWidth(),
                onClick = onHowToWinCash,
            )
        }

        // Payment method buttons — bottom center
        Row(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The PayPal button is always present. Paytm and UPI depend on separate flags, so UPI
            // can appear without Paytm, and the centered row can hold one, two or three buttons.
            PaymentBackgroundButton(
                iconResId = R.drawable.paypal_icon,
                onClick = {},
            )
            if (balance.showLocalPaymentButtons) {
                PaymentBackgroundButton(
                    iconResId = R.drawable.paytm_icon,
                    onClick = onPaytmClick,
                )
            }
            if (balance.showUpiButton) {
                PaymentBackgroundButton(
                    iconResId = R.drawable.upi_icon,
                    onClick = onUpiClick,
                )
            }
        }
    }
}

/**
 * Shows a fading text line above the balance caption that dismisses itself. The caller's
 * onDismissed is expected to clear showTooltip.
 */
@Composable
private fun BalanceTooltip(
    text: String?,
    onDismissed: () -> Unit,
    visible: Boolean,
) {
    // Visibility needs both the flag and non-empty text. For example, visible = true with text =
    // null shows nothing and starts no timer, because the content lambda is never composed.
    AnimatedVisibility(
        visible = visible && !text.isNullOrEmpty(),
        enter = fadeIn(animationSpec = tween(durationMillis = 150)),
        exit = fadeOut(animationSpec = tween(durationMillis = 200)),
    ) {
        // Dismiss the tooltip automatically after three seconds
        LaunchedEffect(visible) {
            // The timer starts when the content enters composition and restarts if visible
            // changes. If the content leaves composition first, the 200 ms fade-out finishing
            // cancels the coroutine, so onDismissed fires only after three uninterrupted seconds
            // on screen.
            delay(timeMillis = 3000)
            onDismissed()
        }

        // orEmpty covers the fade-out, when text may already be null while the content is still
        // drawn.
        Text(
            text = text.orEmpty(),
            color = colorResource(id = R.color.white),
            style = getTextBody3(),
        )
    }
}

@Composable
private fun BannedBanner(onClick: () -> Unit) {
    // Modifier order sets the shape. The outer padding insets the card 16 dp from the screen
    // edges. Clip, then background, then clickable keep both the red fill and the ripple inside
    // the rounded corners. The final padding spaces the content inside the card. Moving the first
    // padding after background would stretch the fill to the screen edges.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .clip(shape = RoundedCornerShape(size = 16.dp))
            .background(color = colorResource(id = R.color.alert_bg_negative))
            .clickable(onClick = onClick)
            .padding(all = 16.dp),
    ) {
        Image(
            painter = painterResource(R.drawable.ic_failed_red),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.text_you_ve_been_banned),
                color = colorResource(R.color.red),
                style = getTextCaption1(),
            )
            Text(
                text = stringResource(R.string.text_banned_user_withdraw_title2),
                modifier = Modifier.padding(top = 2.dp),
                color = colorResource(id = R.color.white),
                style = getTextBody3(),
            )
        }
    }
}

@Composable
private fun PayPalConnectedBanner(accountName: String) {
    // Uses the same modifier chain as the banned banner but without clickable, so this banner does
    // not react to taps.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .clip(shape = RoundedCornerShape(size = 16.dp))
            .background(color = colorResource(id = R.color.white_24_percent))
            .padding(all = 16.dp),
    ) {
        Image(
            painter = painterResource(R.drawable.ic_check_in_green_circle),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.text_paired_with_playpal),
                color = colorResource(id = R.color.main_text_primary),
                style = getTextCaption1(),
            )
            Text(
                text = accountName,
                modifier = Modifier.padding(top = 2.dp),
                color = colorResource(id = R.color.main_text_secondary),
                style = getTextBody3(),
            )
        }
    }
}

@Composable
private fun ActionCard(
    onHowToWithdraw: () -> Unit,
    onWhereRewards: () -> Unit,
) {
    // Clip comes before background so the translucent fill gets rounded corners. The card's height
    // is 16 + 40 + 6 + 1 + 6 + 40 + 16 = 125 dp, adding up the spacers, the two rows and the
    // divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .clip(shape = RoundedCornerShape(size = 16.dp))
            .background(color = colorResource(R.color.white_24_percent)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        ActionRow(
            icon = R.drawable.img_money_icon,
            text = stringResource(R.string.text_how_to_withdraw_cash),
            onClick = onHowToWithdraw,
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The 1 dp divider spans the card's full width, edge to edge, while the rows inset their
        // own content by 24 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = colorResource(id = R.color.white_10_percent))
        )
        Spacer(modifier = Modifier.height(6.dp))
        ActionRow(
            icon = R.drawable.img_how_we_make_money,
            text = stringResource(R.string.text_where_do_the_rewards_come_from),
            onClick = onWhereRewards,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun ActionRow(
    @DrawableRes icon: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole fixed 40 dp row is the touch target, not just the text or the arrow.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .height(height = 40.dp)
            .clickable(onClick = onClick),
    ) {
        // Padding comes before size, so the 24 dp inset lies outside the 40 dp icon, and the icon
        // takes 64 dp of row width. The arrow likewise takes 24 + 24 = 48 dp.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 24.dp)
                .size(size = 40.dp),
        )
        // weight(1f) lets the text take all width left after the two images, which pushes the
        // arrow to the row's end whatever the text length.
        Text(
            text = text,
            modifier = Modifier
                .weight(weight = 1f)
                .padding(start = 12.dp),
            color = colorResource(id = R.color.main_text_primary),
            style = getTextCaption1(),
        )
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_small),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 24.dp)
                .size(24.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.main_text_primary)),
        )
    }
}

@Composable
private fun TransactionHistorySection(
    transactions: List<LastWithdrawal>,
    onItemClick: () -> Unit,
) {
    // The 120 dp bottom padding leaves scrollable space below the last item, so it can be scrolled
    // clear of the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 120.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.text_transaction_history),
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(id = R.color.main_text_primary),
            style = getTextHeadline4(),
        )
        // spacedBy adds 8 dp only between items. A single transaction gets no extra gap, and n
        // items get 8 × (n − 1) dp.
        Column(
            modifier = Modifier.padding(top = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Every item is composed at once, which is needed inside the parent's verticalScroll.
            // Each item receives the same onItemClick, so the callback itself carries no
            // information about which withdrawal was tapped.
            transactions.forEach { withdrawal ->
                WithdrawHistoryItem(
                    withdrawal = withdrawal,
                    onBannedBackWalletUpdate = onItemClick,
                )
            }
        }
    }
}

@Composable
private fun PaymentBackgroundButton(@DrawableRes iconResId: Int, onClick: () -> Unit) {
    // The 4 dp horizontal padding sits outside the fixed 102 × 36 dp box, so each button takes 110
    // dp of row width, and three buttons take 330 dp. Clip comes before background for the rounded
    // white fill. bounceClick then forwards taps to onClick.
    Box(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .width(width = 102.dp)
            .height(height = 36.dp)
            .clip(shape = RoundedCornerShape(size = 8.dp))
            .background(color = colorResource(R.color.white))
            .bounceClick { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.height(24.dp),
        )
    }
}
