/*
 * Builds the Compose bottom sheet that presents one shop item for purchase, either bought with an
 * in-app token or sold through the store. The sheet stacks three parts on a vertical gradient: a
 * top bar, a content section and a call-to-action section. The item, purchase status and balance
 * flow down from the caller, and the close, purchase and reward-tap callbacks flow back up. The
 * content section picks between an amount row, a horizontal rewards row and a "what's included"
 * grid from the item's flags. The CTA section picks a status card or a struck-through old price,
 * then a button whose label, token and enabled state come from the status and the balance.
 */
package com.galvibex.android.feature.shop.ui

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getGemsInstance
import com.galvibex.android.core.model.getTokenInt
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.BarAsset
import com.galvibex.android.core.ui.compose.BarBackBtn
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.CurrencyIconUrls
import com.galvibex.android.core.ui.compose.DiscountTimer
import com.galvibex.android.core.ui.compose.HighlightColors
import com.galvibex.android.core.ui.compose.ShopRewardColors
import com.galvibex.android.core.ui.compose.UserBalanceBarContent
import com.galvibex.android.core.ui.compose.UserBalanceBarState
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.getPinNewColors
import com.galvibex.android.core.ui.compose.getPinPopularColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody1
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.core.ui.theme.getTextHeadline4
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.shop.model.PurchaseStatus
import com.galvibex.android.feature.shop.model.ShopItem

/**
 * Entry point of the sheet. It holds no state of its own; it only passes its arguments to the
 * three sections below.
 */
@Composable
fun BuyShopItemBottomSheet(
    item: ShopItem,
    purchaseStatus: PurchaseStatus?,
    showCards: Boolean,
    currentLivesAmount: Int,
    onCloseClick: () -> Unit,
    onPurchaseClick: () -> Unit,
    onRewardItemClick: (RewardItem) -> Unit
) {
    // Gradient stops for the whole sheet; the Surface below is transparent, so these colors are
    // what the user sees behind all three sections.
    val bgColors = getBottomSheetGradientColors()

    // Clipping only the top corners gives the sheet its rounded upper edge. The 8dp elevation
    // shadow is drawn around that clipped shape.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp
                )
            ),
        color = Color.Transparent,
        elevation = 8.dp
    ) {
        // The content section always gets gradientColors = false, so its text uses
        // main_text_primary rather than white, and showCards arrives there as
        // insidePopularBackground. A null purchaseStatus is treated as NOT_PURCHASE before it
        // reaches the CTA section.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = bgColors
                    )
                )
        ) {
            // 1. Top bar
            BuyItemTopBar(item, currentLivesAmount, onCloseClick)

            // 2. Content
            BuyItemContentSection(Modifier, item, false, showCards, onRewardItemClick)

            // 3. Purchase CTA / Status Indicator box
            BuyItemCtaSection(Modifier, item, purchaseStatus ?: PurchaseStatus.NOT_PURCHASE, currentLivesAmount, onPurchaseClick)
        }
    }
}

/**
 * Fixed 64dp bar. It shows a gem balance bar for internal items priced in gems and a plain close
 * button otherwise, with an optional discount timer overlaid at top centre.
 */
@Composable
fun BuyItemTopBar(item: ShopItem, currentLivesAmount: Int, onCloseClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Read once into a local so the null-safe type check and the branch test the same value.
        val internalPrice = item.internalPrice
        if (item.isInternal() && internalPrice?.getType() == Token.Type.GEMS) {
            // Gems balance bar with back button for gem-priced items
            val gemIconUrl = CurrencyIconUrls.gemIconUrl.value
            // The balance bar state is rebuilt only when the balance or the gem icon URL changes.
            // onCloseClick is not a key, so the back button keeps the lambda captured when the
            // state was first built.
            val gemsTokenState = remember(currentLivesAmount, gemIconUrl) {
                UserBalanceBarState().apply {
                    backButton = BarBackBtn(true, onCloseClick)
                    items = listOf(BarAsset(VirtualToken.getGemsInstance(currentLivesAmount, gemIconUrl)))
                }
            }
            // The back button inside this bar takes the place of the close button, so the user can
            // still dismiss gem-priced items.
            UserBalanceBarContent(state = gemsTokenState)
        } else {
            // Close button
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(16.dp)
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.body_bg_tr_6))
                    .clickable { onCloseClick() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.text_close),
                    modifier = Modifier.size(22.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.main_text_primary))
                )
            }
        }

        // Discount timer
        if (item.discount > 0) {
            // Drawn after the close button or balance bar in the same Box, so it sits on top of
            // them. It receives the remaining milliseconds computed from discountUntil at
            // composition time.
            DiscountTimer(
                item.discount,
                Modifier.padding(top = 16.dp).align(Alignment.TopCenter),
                DateUtils.millisUntil(item.discountUntil)
            )
        }
    }
}

/**
 * Displays the content section for a buy item:
 * badges, name, amount, image, description and included rewards.
 */
@Composable
fun BuyItemContentSection(modifier: Modifier, item: ShopItem, gradientColors: Boolean, insidePopularBackground: Boolean, onRewardItemClick: (RewardItem) -> Unit) {
    // Needed by getDisplayLabel, which builds the quantity label from resources.
    val context = LocalContext.current

    // Outer column stretches to full width so the centered inner column can center its children
    // across the sheet.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Groups badges, name, amount and image so they share one centered axis.
            Column(
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Badges row
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both badges can show together; if the item is neither popular nor new, the
                    // row is empty and only the spacer below adds height.
                    if (item.isPopular()) {
                        TagBadge(
                            label = stringResource(R.string.text_popular),
                            colors = getPinPopularColors()
                        )
                    }
                    if (item.isNew()) {
                        TagBadge(
                            label = stringResource(R.string.text_new),
                            colors = getPinNewColors()
                        )
                    }
                }
                // Small gap between the badge row and the item name.
                Spacer(modifier = Modifier.height(4.dp))
                // Main text - centered name
                Text(
                    modifier = Modifier,
                    text = item.name,
                    color = colorResource(if (gradientColors) R.color.white else R.color.main_text_primary),
                    textAlign = TextAlign.Center,
                    style = getTextHeadline1()
                )
                // The amount row shows only for supported types. The additional rewards row
                // further down shows only for unsupported ones, so the two never appear together.
                if (item.isSupportedType()) {
                    Spacer(modifier = Modifier.height(4.dp))

                    // Amount row for gems/cards/lives
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The gem icon is placed before the label, whereas the lives icon below is
                        // placed after it.
                        if (item.itemType == ShopItem.Type.GEMS) {
                            Image(
                                painter = painterResource(R.drawable.ic_gem),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                        }
                        // Quantity/label text
                        if (item.itemType == ShopItem.Type.CARDS) {
                            // The card count comes from the content token and defaults to 0 when
                            // there is none. For a CARDS item with amount 0 or 1, the row stays
                            // empty: no icon and no label.
                            val amount = item.content.virtualToken?.getTokenInt() ?: 0
                            if (amount > 1) {
                                // The icon comes from the token's currency and may be null when
                                // that chain is null.
                                val currency = item.content.virtualToken?.currency
                                val iconUrl = currency?.icon
                                Image(
                                    painter = rememberAsyncImagePainter(iconUrl),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp)
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                Text(
                                    text = item.getDisplayLabel(context) ?: "",
                                    color = colorResource(if (gradientColors) R.color.white else R.color.main_text_primary),
                                    textAlign = TextAlign.Center,
                                    style = getTextHeadline4(),
                                )
                            }
                        } else {
                            // Every type except CARDS shows the label directly, falling back to an
                            // empty string when getDisplayLabel returns null.
                            Text(
                                text = item.getDisplayLabel(context) ?: "",
                                color = colorResource(if (gradientColors) R.color.white else R.color.main_text_primary),
                                textAlign = TextAlign.Center,
                                style = getTextHeadline4(),
                            )
                        }
                        // Lives show their icon to the right of the label, e.g. "5" followed by
                        // the heart.
                        if (item.itemType == ShopItem.Type.LIVES) {
                            Spacer(modifier = Modifier.width(2.dp))
                            Image(
                                painter = painterResource(R.drawable.ic_lives),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                }

                // Gap between the amount row and the product image.
                Spacer(modifier = Modifier.height(8.dp))
                // Product image on a radial glow
                val whiteColor = colorResource(R.color.white)
                // Remembered per white color so the brush is not recreated on each recomposition.
                // Alpha falls from 0.64 at the centre to 0.01 at the edge, giving a soft halo.
                val glowBrush = remember(whiteColor) {
                    Brush.radialGradient(
                        colors = listOf(
                            whiteColor.copy(alpha = 0.64f),
                            whiteColor.copy(alpha = 0.40f),
                            whiteColor.copy(alpha = 0.10f),
                            whiteColor.copy(alpha = 0.01f)
                        )
                    )
                }

                // A 160dp circle painted with the glow is the backdrop for the product picture.
                Box(
                    modifier = Modifier
                        .size(160.dp)
                        .background(
                            brush = glowBrush,
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Paints the same brush a second time over the same circle, so the glow is
                    // layered twice.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(brush = glowBrush, shape = CircleShape)
                    )
                    // Same 160dp size as the glow box, centered, so the picture fills the halo
                    // area.
                    Image(
                        painter = rememberAsyncImagePainter(item.picture),
                        contentDescription = null,
                        modifier = Modifier
                            .size(160.dp)
                            .align(Alignment.Center)
                    )
                }
            }

            // Description box
            if (!TextUtils.isEmpty(item.description)) {
                // TextUtils.isEmpty treats both null and "" as empty, so the card and its 24dp
                // spacer are skipped for either.
                Spacer(modifier = Modifier.height(24.dp))
                // Fixed 248dp width keeps the description narrower than the sheet; height grows
                // with the text.
                CardContainer(
                    modifier = Modifier.width(248.dp).wrapContentHeight(),
                    colors = HighlightColors
                ) {
                    Text(
                        text = item.description ?: "",
                        color = colorResource(R.color.main_text_primary),
                        style = getTextBody1()
                    )
                }
            }

            // Additional rewards
            if (!item.isSupportedType()) {
                // An unsupported-type item with disabled ads or a premium pass can list those
                // perks here and again in the "what's included" block below.
                Spacer(modifier = Modifier.height(24.dp))
                AdditionalRewardsSection(item, insidePopularBackground, onRewardItemClick)
            }

            // "What's included" section for Ads and Premium
            if (item.hasPremiumPass() || item.hasDisabledAds()) {
                // insidePopularBackground is passed on as includeCards, so the same flag controls
                // card entries in both the rewards row and this grid.
                Spacer(modifier = Modifier.height(24.dp))
                WhatsIncludedSection(item, insidePopularBackground)
            }
        }
    }
}

/**
 * Bottom CTA section: the purchase status indicator or the struck-through
 * original price, followed by the purchase / continue button.
 */
@Composable
fun BuyItemCtaSection(
    modifier: Modifier,
    item: ShopItem,
    purchaseStatus: PurchaseStatus,
    currentLivesAmount: Int,
    onPurchaseClick: () -> Unit
) {
    // Bottom block: a 16dp fade strip followed by a solid area holding the status or old price and
    // the main button.
    val context = LocalContext.current

    // The fade strip ends in the same color the solid area below uses, so content scrolling behind
    // blends into the CTA.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fade from transparent into the CTA background
        Box(
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, colorResource(R.color.main_bg_page_gradient_end))
                    )
                )
        )
        // The 16dp spacing separates the status card or old price from the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.main_bg_page_gradient_end))
                .padding(horizontal = 32.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Starts empty. It stays empty for internal items that have not finished, so the
            // button shows only its token, and for external items with no formatted price.
            var ctaText = ""
            // SUCCESS, PENDING, FAILED and NOT_ENOUGH_ASSETS show the status card. NOT_PURCHASE
            // and IN_PROGRESS may show the old price instead.
            if (purchaseStatus != PurchaseStatus.NOT_PURCHASE && purchaseStatus != PurchaseStatus.IN_PROGRESS) {
                BuyItemStatusIndicator(purchaseStatus)
            } else {
                // A future discountUntil alone counts as a discount even when discount is 0. In
                // that case the multiplier below is 100/100 = 1, so the struck-through price
                // equals the current one.
                val hasDiscount = item.discount > 0 || (item.discountUntil != null && DateUtils.millisUntil(item.discountUntil) > 0)
                if (hasDiscount) {
                    // Original price before the discount, struck through
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Internal items show the price currency icon beside the number; external
                        // items show only a currency code and number.
                        if (item.isInternal()) {
                            val internalPrice = item.internalPrice
                            val iconUrl = internalPrice?.currency?.icon
                            Image(
                                painter = rememberAsyncImagePainter(iconUrl),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                            // Turns the discounted price back into the full price. With discount
                            // 20, the multiplier is 100/80 = 1.25, so a price of 80 shows as 100.
                            // toInt truncates: price 75 at discount 30 gives 107.14…, shown as
                            // 107.
                            val multiplier = 100.0f / (100.0f - item.discount)
                            val originalPrice = ((item.internalPrice?.getTokenInt() ?: 0) * multiplier).toInt()
                            Text(
                                text = originalPrice.toString(),
                                color = colorResource(R.color.main_text_primary),
                                textAlign = TextAlign.Center,
                                style = getTextHeadline4().copy(textDecoration = TextDecoration.LineThrough)
                            )
                        } else {
                            // priceAmountMicros is the Play Billing price in millionths of the
                            // currency unit; 0 is used when product details or the offer are
                            // missing.
                            val priceMicros = item.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                            // Example: 4,990,000 micros at discount 50 becomes 9,980,000. The
                            // integer division in the text below drops the fraction, so it shows
                            // "USD 9".
                            val originalPriceMicros = (priceMicros * (100.0f / (100.0f - item.discount))).toLong()
                            // With no offer details the code is empty, so the text starts with a
                            // single space before the number.
                            val currencyCode = item.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                            Text(
                                text = currencyCode + " " + originalPriceMicros / 1000000,
                                color = colorResource(R.color.main_text_primary),
                                textAlign = TextAlign.Center,
                                style = getTextHeadline4().copy(textDecoration = TextDecoration.LineThrough)
                            )
                        }
                    }
                }
            }

            // Assigned in both branches below. SUCCESS, PENDING and FAILED show "Continue" with no
            // token; every other status keeps the item's price on the button.
            val token: VirtualToken?
            if (purchaseStatus == PurchaseStatus.SUCCESS || purchaseStatus == PurchaseStatus.PENDING || purchaseStatus == PurchaseStatus.FAILED) {
                ctaText = stringResource(R.string.text_continue)
                token = null
            } else {
                // Only internal items carry a token to the button; external items show their price
                // as text instead.
                token = if (item.isInternal()) item.internalPrice else null
                if (item.isExternal()) {
                    // The store's formatted price, such as a localized currency string, becomes
                    // the label; if any link is null, ctaText stays empty.
                    item.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice?.let { ctaText = it }
                }
            }

            // Gem-priced item the user cannot afford yet
            val internalPrice = item.internalPrice
            // currentLivesAmount is compared with the gem price. Example: a balance of 40 against
            // a price of 50 makes this true.
            val notEnoughGems = item.isInternal() && internalPrice != null &&
                internalPrice.getType() == Token.Type.GEMS && currentLivesAmount < internalPrice.getTokenInt()
            // onPurchaseClick is used for every state, including the "Continue" label after a
            // finished purchase, so the caller must tell those cases apart by status.
            renderButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                text = ctaText,
                type = ButtonView.Type.PRIMARY,
                state = if (purchaseStatus != PurchaseStatus.NOT_ENOUGH_ASSETS &&
                    (purchaseStatus != PurchaseStatus.NOT_PURCHASE || !notEnoughGems)
                ) {
                    // Enabled for every status except NOT_ENOUGH_ASSETS, and except NOT_PURCHASE
                    // while the gems are short. IN_PROGRESS stays enabled even with too few gems.
                    ButtonView.State.DEFAULT
                } else {
                    // Example: NOT_PURCHASE with balance 40 and price 50 disables the button.
                    ButtonView.State.DISABLED
                },
                onClick = onPurchaseClick,
                token = token
            )
        }
    }
}

/**
 * Card showing the result of a purchase; nothing is shown while not purchased or in progress.
 */
@Composable
fun BuyItemStatusIndicator(status: PurchaseStatus, modifier: Modifier = Modifier) {
    // Each status maps to background, title, optional subtitle, text color and icon. IN_PROGRESS
    // and NOT_PURCHASE return before drawing anything, so the card appears only for the other
    // four.
    val data = when (status) {
        // Pending and not-enough states use literal ARGB colors rather than color resources, so
        // theme resources do not change them.
        PurchaseStatus.PENDING -> BuyItemStatusData(
            Color(0xFF05172C),
            stringResource(R.string.text_purchase_processing),
            "",
            Color(0xFF037EE5),
            R.drawable.img_question_mark_new
        )
        PurchaseStatus.SUCCESS -> BuyItemStatusData(
            colorResource(R.color.alert_bg_positive),
            stringResource(R.string.text_purchase_successful),
            "",
            colorResource(R.color.alert_text_positive),
            R.drawable.ic_check_in_green_circle
        )
        // FAILED is the only status with a subtitle, so it is the only two-line card.
        PurchaseStatus.FAILED -> BuyItemStatusData(
            colorResource(R.color.alert_bg_negative),
            stringResource(R.string.text_purchase_failed_description),
            stringResource(R.string.text_purchase_failed_description2),
            colorResource(R.color.alert_text_negative),
            R.drawable.ic_failed_red
        )
        PurchaseStatus.NOT_ENOUGH_ASSETS -> BuyItemStatusData(
            Color(0xFF341E05),
            stringResource(R.string.text_not_enough_resources),
            "",
            Color(0xFFFF9213),
            R.drawable.ic_alert_icon
        )
        PurchaseStatus.IN_PROGRESS -> return
        PurchaseStatus.NOT_PURCHASE -> return
    }

    // The card has a fixed 56dp height, so the two-line FAILED text must fit inside it.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = data.backgroundColor,
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(data.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Column {
                Text(
                    text = data.title,
                    color = data.textColor,
                    style = getTextCaption1()
                )
                // An empty subtitle means the second Text is not composed at all, rather than
                // drawn as an empty line.
                if (data.subtitle.isNotEmpty()) {
                    Text(
                        text = data.subtitle,
                        color = data.textColor,
                        style = getTextCaption1()
                    )
                }
            }
        }
    }
}

/**
 * Reward item card shown in the horizontal rewards row.
 */
@Composable
fun RewardItemView(
    item: RewardItem,
    onClick: (RewardItem) -> Unit
) {
    // A 108 by 152dp cell. The whole cell, icon included, is the bounce-click target that reports
    // this reward to the caller.
    Box(
        modifier = Modifier
            .width(108.dp)
            .height(152.dp)
            .bounceClick { onClick(item) },
        contentAlignment = Alignment.TopCenter
    ) {
        // Shifted down 32dp so the 48dp icon drawn afterwards overlaps its top edge. 32 + 119 =
        // 151dp fits inside the 152dp cell.
        CardContainer(
            modifier = Modifier
                .offset(y = 32.dp)
                .height(119.dp)
                .width(96.dp),
            colors = ShopRewardColors
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Quantity is pinned to the bottom of the card, clear of the overlapping icon.
                Text(
                    text = item.quantity,
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = colorResource(R.color.main_text_primary),
                    textAlign = TextAlign.Center,
                    style = getTextHeadline4()
                )
            }
        }
        // Declared after the card, so it draws on top, centered at the cell's top.
        Image(
            painter = painterResource(RewardItem.getImage(item.type)),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
    }
}

@Composable
fun AdditionalRewardsSection(item: ShopItem, insidePopularBackground: Boolean, onRewardItemClick: (RewardItem) -> Unit) {
    // Used to format periods and the card label from resources.
    val context = LocalContext.current
    // Rebuilt on every composition in a fixed order: ads, premium, lives, gems, cards.
    val rewards = mutableListOf<RewardItem>()

    if (item.hasDisabledAds()) {
        // The quantity shown for ads-free is a formatted period, not a count.
        rewards.add(RewardItem(RewardItem.Type.ADS, ShopItem.formatPeriod(context, item.disabledAdsPeriod)))
    }
    if (item.hasPremiumPass()) {
        rewards.add(RewardItem(RewardItem.Type.PREMIUM, ShopItem.formatPeriod(context, item.premiumPeriod)))
    }
    // Unlimited lives take precedence. The card then shows the unlimited period instead of
    // livesAmount, even if livesAmount is above 0.
    if (item.livesAmount > 0 || item.hasUnlimitedLives()) {
        val quantity = if (item.hasUnlimitedLives()) {
            ShopItem.formatPeriod(context, item.unlimitedLivesPeriod)
        } else {
            item.livesAmount.toString()
        }
        rewards.add(RewardItem(RewardItem.Type.LIVES, quantity))
    }
    if (item.gemsAmount > 0) {
        rewards.add(RewardItem(RewardItem.Type.GEMS, item.gemsAmount.toString()))
    }
    // Cards appear only when the caller's showCards flag arrives here as insidePopularBackground.
    if (item.hasCardsPack() && insidePopularBackground) {
        rewards.add(RewardItem(RewardItem.Type.CARDS, item.getDisplayLabel(context) ?: ""))
    }

    // With no rewards, nothing is drawn, but the caller's 24dp spacer above this section still is.
    if (rewards.isNotEmpty()) {
        // Arranging the items centered keeps a short list in the middle; the 32dp content padding
        // matches the sheet's side margins when the row scrolls.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
        ) {
            // Each reward gets one 108dp-wide cell; clicks pass the tapped RewardItem back up.
            items(rewards) { rewardItem ->
                RewardItemView(rewardItem, onRewardItemClick)
            }
        }
    }
}

@Composable
fun WhatsIncludedSection(
    item: ShopItem,
    includeCards: Boolean
) {
    // Collected in display order and handed to the grid builder, whose row split depends on the
    // final count.
    val items = arrayListOf<IncludedItemData>()

    // The "arrows" flavor shows a different perk set: premium adds two entries and ads one. Other
    // flavors add one entry for premium and three for ads.
    if (Utility.appFlavor == "arrows") {
        // Premium track
        if (item.hasPremiumPass()) {
            // The only entry with a right icon, so it alone renders as an icon pair in the grid.
            items.add(
                IncludedItemData(
                    title = stringResource(R.string.text_exclusive_daily_rewards),
                    iconRes = R.drawable.ic_gem,
                    iconRight = R.drawable.img_closed_chest
                )
            )
            items.add(
                IncludedItemData(
                    title = stringResource(R.string.text_season_premium_track),
                    iconRes = R.drawable.img_season_progress_simple_app,
                    iconRight = null
                )
            )
        }
        // Ads Free
        if (item.hasDisabledAds()) {
            items.add(
                IncludedItemData(
                    title = stringResource(R.string.text_no_forced_ads),
                    iconRes = R.drawable.img_no_ads,
                    iconRight = null
                )
            )
        }
    } else {
        // Premium track
        if (item.hasPremiumPass()) {
            // Same title as in the arrows branch but a single daily check-in icon.
            items.add(
                IncludedItemData(
                    title = stringResource(R.string.text_exclusive_daily_rewards),
                    iconRes = R.drawable.img_gift_daily_checkin,
                    iconRight = null
                )
            )
        }
        // Ads Free
        if (item.hasDisabledAds()) {
            // With ads disabled, non-arrows builds list three perks, so premium plus ads gives
            // four items before cards.
            items.add(
                IncludedItemData(
                    title = stringResource(R.string.text_no_forced_ads),
                    iconRes = R.drawable.img_no_ads,
                    iconRight = null
                )
            )
            items.add(
                IncludedItemData(
                    title = stringResource(R.string.text_free_entry_lucky_games),
                    iconRes = R.drawable.img_coin_icon,
                    iconRight = null
                )
            )
            items.add(
                IncludedItemData(
                    title = stringResource(R.string.text_free_double_rewards),
                    iconRes = R.drawable.img_double_cash,
                    iconRight = null
                )
            )
        }
    }
    // Adds at most one more item. The largest list is 5 for other flavors (1 + 3 + 1) and 4 for
    // arrows (2 + 1 + 1).
    if (item.hasCardsPack() && includeCards) {
        items.add(
            IncludedItemData(
                title = stringResource(R.string.text_unique_cards),
                iconRes = R.drawable.cards_icon,
                iconRight = null
            )
        )
    }

    // The grid takes the list as built here; it does not reorder the items.
    WhatsIncludedSectionWithItems(items)
}

@Composable
fun WhatsIncludedSectionWithItems(
    items: ArrayList<IncludedItemData>
) {
    // The first padding leaves a 32dp outer margin, the background fills what remains, and the
    // second padding insets the content 16dp inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 32.dp,
                end = 32.dp
            )
            .background(color = colorResource(R.color.body_bg_tr_4), shape = RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.text_whats_included),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.main_text_primary),
            textAlign = TextAlign.Center,
            style = getTextCaption1()
        )

        // Split items into rows for grid
        val rows = when {
            // Up to three items share one row. An empty list still yields one empty row beneath
            // the title.
            items.size <= 3 -> listOf(items)
            // Four items become 2 + 2 rather than 3 + 1.
            items.size == 4 -> items.chunked(2)
            // Five items become 3 on top and 2 below.
            items.size == 5 -> {
                listOf(
                    items.take(3),
                    items.drop(3)
                )
            }
            items.size == 6 -> items.chunked(3)
            // Larger multiples of three split into rows of three; any other count uses pairs, e.g.
            // 7 becomes 2, 2, 2, 1.
            items.size % 3 == 0 -> items.chunked(3)
            else -> items.chunked(2)
        }

        for (rowItems in rows) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) splits each row evenly among its own items, so cells in a shorter row
                // are wider. With five items, the top cells take a third of the width and the
                // bottom cells half.
                for (data in rowItems) {
                    IncludedItemGrid(
                        iconRes = data.iconRes,
                        iconRight = data.iconRight,
                        title = data.title,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

@Composable
fun IncludedItemGrid(
    @DrawableRes iconRes: Int,
    @DrawableRes iconRight: Int?,
    title: String,
    modifier: Modifier
) {
    // One grid cell: an icon or icon pair above a centered caption. The width comes from the
    // caller's weight modifier.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // With a second icon, two 40dp images sit at the ends of a 72dp box, so they overlap by
        // 8dp (40 + 40 − 72).
        if (iconRight != null) {
            // Two overlapping icons side by side
            Box(
                modifier = Modifier.size(72.dp, 40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).align(Alignment.CenterStart)
                )
                // Declared second, so it draws over the left icon where they overlap.
                Image(
                    painter = painterResource(iconRight),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).align(Alignment.CenterEnd)
                )
            }
        } else {
            // A single 40dp icon, centered by the column's alignment.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
        }
        Text(
            text = title,
            color = colorResource(R.color.main_text_primary),
            textAlign = TextAlign.Center,
            style = getTextCaption1()
        )
    }
}
