/*
 * Builds the shop's lazy list and the sheets opened from it. ShopListContent walks the sections in
 * order and adds rows by section type, and every card tap goes through one select lambda.
 * rewardTypeOf maps a category to the reward type that its question icon explains.
 * ShopItemBottomSheetContent keeps the purchase status in local state, hands that state to
 * viewModel.buyItem to update, and reports each change upward. RewardSheetContent draws a reward
 * type's picture and texts, and IncludedItemsDescriptionBottomSheet lays a close button over it.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.theme.getTextBody2
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.feature.shop.model.PurchaseStatus
import com.galvibex.android.feature.shop.model.ShopItem
import com.galvibex.android.feature.shop.model.ShopSection
import com.galvibex.android.feature.shop.model.ShopSectionType

/**
 * The rows of the shop list, section by section: special offers (big cards, then the grid), the
 * daily freebie, and each category (title, the owned row, big cards, the grid). The row counts
 * match what ShopScreen assumes when it scrolls to a section. A tapped item is selected; outside
 * filter mode it is also handed to [onBuy].
 */
internal fun LazyListScope.ShopListContent(
    sections: List<ShopSection>,
    showFilter: Boolean,
    onOpenFilter: (ShopFilterType) -> Unit,
    onItemSelected: (ShopItem) -> Unit,
    viewModel: ShopViewModel,
    onOpenPremium: () -> Unit,
    onClose: () -> Unit,
    onBuy: (ShopItem) -> Unit,
    onRewardSelected: (RewardItem.Type) -> Unit,
) {
    // Every carousel and grid gets this one callback. A tap always selects the item, but it
    // reaches onBuy only while showFilter is false; with the filter shown, a tap only selects.
    val select: (ShopItem) -> Unit = {
        onItemSelected(it)
        if (!showFilter) onBuy(it)
    }
    // Each item call adds one lazy row, so the conditions below change the row count. For example,
    // a category with no big items has no carousel row.
    for (section in sections) {
        when (section) {
            is ShopSection.SpecialOffers -> {
                // Pagination is shown only for two or more big cards, so a single card appears
                // without page markers.
                if (section.bigItems.isNotEmpty()) item {
                    ShopItemBigCarousel(section.bigItems, select, showPagination = section.bigItems.size > 1)
                }
                // An empty small-item list adds no grid row at all, rather than an empty grid.
                if (section.smallItems.isNotEmpty()) item { ShopItemsGrid(section.smallItems, select) }
            }

            is ShopSection.DailyFreebie -> item {
                // The card tap and the ad tap both call viewModel.claimDailyFreebies, and
                // isAdAvailable is fixed at false here.
                ShopDailyFreebie(
                    result = section.info,
                    isAdAvailable = false,
                    onClick = { viewModel.claimDailyFreebies() },
                    onAdClick = { viewModel.claimDailyFreebies() },
                )
            }

            is ShopSection.CategorySection -> {
                // rewardTypeOf returns null for SPECIAL_OFFERS, and the let then skips the call,
                // so a tip tap on that type does nothing.
                item {
                    ShopSectionTitle(
                        title = section.title,
                        showTip = section.showQuestionIcon,
                        onTipClick = { rewardTypeOf(section.type)?.let(onRewardSelected) },
                    )
                }
                // The owned row appears only when boughtTimestamp is non-null, and that value is
                // what the card shows as its name.
                section.boughtTimestamp?.let { until ->
                    item {
                        // A missing boughtType falls back to UNSUPPORTED, so the card always
                        // receives a type.
                        ShopBoughtItemCard(
                            name = until,
                            type = section.boughtType ?: ShopItem.Type.UNSUPPORTED,
                            isForever = section.boughtIsLifetime,
                        )
                    }
                }
                if (section.bigItems.isNotEmpty()) item {
                    ShopItemBigCarousel(section.bigItems, select, showPagination = section.bigItems.size > 1)
                }
                if (section.smallItems.isNotEmpty()) item { ShopItemsGrid(section.smallItems, select) }
            }

            is ShopSection.CustomCurrencySection -> {
                // Custom currency sections get a title without a tip, and they never show an owned
                // row.
                item { ShopSectionTitle(title = section.title, showTip = false) }
                if (section.bigItems.isNotEmpty()) item {
                    ShopItemBigCarousel(section.bigItems, select, showPagination = section.bigItems.size > 1)
                }
                if (section.smallItems.isNotEmpty()) item { ShopItemsGrid(section.smallItems, select) }
            }
        }
    }
    // One last row is added after all sections, even when sections is empty.
    item { ComposableSingletonsShopScreenKt.spacer80(this) }
}

/** The question icon of a category explains what its items give. */
private fun rewardTypeOf(type: ShopSectionType): RewardItem.Type? = when (type) {
    // This when returns a value and has no else branch, so it must cover every ShopSectionType; a
    // new type will not compile until it is mapped here.
    ShopSectionType.ADS -> RewardItem.Type.ADS
    ShopSectionType.PREMIUM_PASS -> RewardItem.Type.PREMIUM
    ShopSectionType.LIVES -> RewardItem.Type.LIVES
    ShopSectionType.GEMS -> RewardItem.Type.GEMS
    ShopSectionType.CARDS -> RewardItem.Type.CARDS
    // Special offers have no reward explanation, so their tip tap opens nothing.
    ShopSectionType.SPECIAL_OFFERS -> null
}

/** One card of the items grid. */
@Composable
internal fun ShopItemCompose(shopItem: ShopItem, cardSize: Dp, onShopItemSelected: (ShopItem) -> Unit) {
    // The lambda captures shopItem, so the card's click reports which item was tapped.
    ShopItemCard(item = shopItem, width = cardSize, onClick = { onShopItemSelected(shopItem) })
}

/**
 * The buy sheet of one item. Buying reports its status through the view model's status holder;
 * each change is handed to [onPurchaseStatusChange]. Once the purchase has ended (success,
 * pending or failed) the button continues, which closes the sheet.
 */
@Composable
internal fun ShopItemBottomSheetContent(
    item: ShopItem,
    purchaseStatus: PurchaseStatus,
    onPurchaseStatusChange: (PurchaseStatus) -> Unit,
    viewModel: ShopViewModel,
    onItemClick: (ShopItem) -> Unit,
    onDismiss: () -> Unit,
    onReward: (RewardItem.Type) -> Unit,
    currentGemBalance: Int,
    onRewardClick: (RewardItem.Type) -> Unit,
) {
    // The state is keyed on item alone. A new item restarts it from purchaseStatus, but a changed
    // purchaseStatus for the same item is not picked up.
    val status = remember(item) { mutableStateOf(purchaseStatus) }
    // This effect is keyed on the status value, so it runs on first composition and again after
    // each change. The caller therefore hears the starting status as well as every update.
    LaunchedEffect(status.value) { onPurchaseStatusChange(status.value) }
    BuyShopItemBottomSheet(
        item = item,
        purchaseStatus = status.value,
        showCards = item.hasCardsPack(),
        currentLivesAmount = currentGemBalance,
        onCloseClick = onDismiss,
        onPurchaseClick = {
            when (status.value) {
                // Once a purchase has finished in any of these three ways, the button closes the
                // sheet instead of buying again.
                PurchaseStatus.SUCCESS, PurchaseStatus.PENDING, PurchaseStatus.FAILED -> onDismiss()
                // Taps are ignored while a purchase is in progress, so a second purchase cannot
                // start on top of it.
                PurchaseStatus.IN_PROGRESS -> Unit
                else -> {
                    // onItemClick runs before buyItem. buyItem receives the MutableState itself;
                    // when it writes a new status, the sheet recomposes and the LaunchedEffect
                    // above reports the change.
                    onItemClick(item)
                    viewModel.buyItem(item, status)
                }
            }
        },
        onRewardItemClick = { onRewardClick(it.type) },
    )
}

/** What a reward type gives: its picture, title and two lines of description. */
@Composable
internal fun RewardSheetContent(type: RewardItem.Type) {
    // Only the top corners are rounded, which fits a sheet that rises from the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Brush.verticalGradient(getBottomSheetGradientColors()))
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The picture and all three texts are looked up from RewardItem by type, so each type
        // shows its own content.
        Image(
            painter = painterResource(RewardItem.getImage(type)),
            contentDescription = null,
            modifier = Modifier.size(120.dp),
        )
        Text(
            text = stringResource(RewardItem.getInfoTitleRes(type)),
            style = getTextHeadline1(),
            color = colorResource(R.color.main_text_primary),
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(RewardItem.getInfoDescriptionRes(type)),
            style = getTextBody2(),
            color = colorResource(R.color.main_text_secondary),
            textAlign = TextAlign.Center,
        )
        // The second description line uses the same style and centring as the first one.
        Text(
            text = stringResource(RewardItem.getInfoDescriptionRes2(type)),
            style = getTextBody2(),
            color = colorResource(R.color.main_text_secondary),
            textAlign = TextAlign.Center,
        )
    }
}

/** The reward explanation as its own sheet, with a close button. */
@Composable
internal fun IncludedItemsDescriptionBottomSheet(type: RewardItem.Type, onDismiss: () -> Unit) {
    // The reward content fills the Box. The close button is drawn after it, so it sits on top at
    // the top-left corner.
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
        RewardSheetContent(type)
        CircleCloseButton(onDismiss, Modifier.align(Alignment.TopStart).padding(16.dp))
    }
}
