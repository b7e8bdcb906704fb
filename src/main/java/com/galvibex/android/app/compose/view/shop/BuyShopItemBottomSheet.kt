/*
 * Renders the purchase sheet for one ShopItem. At the top is a bar with a close button and an
 * optional discount countdown. The middle scrolls and shows what the item includes and its
 * rewards. The bottom bar holds the struck-through original price or a status card, plus the buy
 * button. The caller owns the PurchaseStatus and the callbacks and recomposes the sheet when they
 * change, while every section only reads item and status. The status decides whether reward taps
 * are passed on, whether price or status card shows, and what text, token and state the button
 * gets. The only local state is the countdown inside TimerDiscountSection.
 */
package com.galvibex.android.app.compose.view.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody2
import com.galvibex.android.app.compose.style.getTextBody4
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.compose.view.common.Button
import kotlinx.coroutines.delay

/**
 * Bottom sheet for buying a shop item, showing its rewards, discount and purchase status.
 */
@Composable
fun BuyShopItemBottomSheet(
    item: ShopItem,
    purchaseStatus: PurchaseStatus?,
    onCloseClick: (() -> Unit)?,
    onPurchaseClick: (() -> Unit)?,
    onInfoClick: (RewardItem.Type) -> Unit
) {
    // The vertical gradient ends in nav_bg_tab_bar. CTASection paints its fade strip and solid bar
    // with that same colour, so the bottom of the sheet meets the button area without a visible
    // seam.
    val gradientBackground = listOf(
        colorResource(R.color.nav_bg_top_bar),
        colorResource(R.color.nav_bg_tab_bar)
    )
    // Only the top two corners are rounded. The same shape clips the Surface below, so the
    // gradient and all children are cut to it.
    val shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)

    // The Surface colour is transparent, so the Column's gradient is what shows. The clip comes
    // first in the modifier chain, so everything drawn inside, elevation content included, stays
    // within the rounded top corners.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape),
        color = Color.Transparent,
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(gradientBackground))
        ) {
            // Null callbacks are replaced by no-op lambdas here and for the button below, so the
            // private sections only ever take non-null functions.
            TopBarSection(
                item = item,
                onCloseClick = onCloseClick ?: {}
            )

            // weight(1f, fill = false) caps the list at the height left over after the top bar and
            // CTA, without stretching it when its content is short. A tall list then scrolls
            // instead of pushing the button down. Reward taps are dropped while status is
            // IN_PROGRESS.
            ContentSection(
                modifier = Modifier.weight(1f, fill = false),
                item = item,
                enabled = purchaseStatus != PurchaseStatus.IN_PROGRESS,
                onInfoClick = onInfoClick
            )

            // A null status is treated as NOT_PURCHASE. That shows the price row when a discount
            // applies and leaves the button in its default state.
            CTASection(
                modifier = Modifier.fillMaxWidth(),
                item = item,
                status = purchaseStatus ?: PurchaseStatus.NOT_PURCHASE,
                onPurchaseClick = onPurchaseClick ?: {}
            )
        }
    }
}

/**
 * Top bar section with close button and discount timer.
 */
@Composable
private fun TopBarSection(
    item: ShopItem,
    onCloseClick: () -> Unit
) {
    // Fixed 64dp bar. The close button is vertically centred at the start edge, and the discount
    // badge is aligned to the top centre.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Close button in top bar
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(16.dp)
                .size(32.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.tr_bg_6))
                .clickable { onCloseClick() },
            contentAlignment = Alignment.Center
        ) {
            // The 22dp icon sits inside a 32dp circle. Because clickable comes after padding, clip
            // and size in the chain, only that circle reacts to taps, not the 16dp padding around
            // it.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = stringResource(R.string.text_close),
                modifier = Modifier.size(22.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.primary))
            )
        }

        // Discount timer at the top center
        if (item.discount > 0) {
            // Shown only for a positive discount. The badge runs its own countdown from
            // discountUntil and drops the time text once that reaches zero.
            TimerDiscountSection(
                discount = item.discount, discountUntil = item.discountUntil, Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Content section with scrollable information.
 */
@Composable
private fun ContentSection(
    modifier: Modifier,
    item: ShopItem,
    enabled: Boolean,
    onInfoClick: (RewardItem.Type) -> Unit
) {
    // The list state is remembered across recompositions, so the scroll position survives status
    // changes from the caller.
    val listState = rememberLazyListState()
    // rememberNestedScrollInteropConnection forwards this list's nested scrolling to an enclosing
    // View-system parent when the composable is hosted inside Views. Dragging the list and
    // scrolling the container then cooperate.
    LazyColumn(
        modifier = modifier.fillMaxWidth().nestedScroll(rememberNestedScrollInteropConnection()),
        state = listState
    ) {
        // These are the same two conditions under which WhatsIncludedSection adds entries, so the
        // grid is never composed with an empty list from here.
        if (item.hasPremiumPass() || item.hasDisabledAds()) {
            item {
                WhatsIncludedSection(item)
            }
        }
        // The reward row is always added but composes nothing when the item has no rewards. The
        // enabled check wraps onInfoClick here, so RewardItemView needs no knowledge of purchase
        // state.
        item {
            AdditionalRewardsSection(
                item = item, onClick = { if (enabled) onInfoClick(it) }
            )
        }
    }
}

/**
 * CTA section with purchase button and status indicator.
 */
@Composable
private fun CTASection(
    modifier: Modifier,
    item: ShopItem,
    status: PurchaseStatus,
    onPurchaseClick: () -> Unit
) {
    // A 16dp strip fading from transparent to the bar colour sits above the solid bar. It softens
    // the edge between the list and the button area.
    Column(modifier = modifier) {
        // Fade from transparent into the bottom bar color
        Box(
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
                .height(16.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            colorResource(id = R.color.transparent),
                            colorResource(id = R.color.nav_bg_tab_bar)
                        )
                    )
                )
        )

        // Before and during a purchase the price row is shown. SUCCESS, PENDING, FAILED and
        // NOT_ENOUGH_ASSETS show PurchaseStatusIndicator in its place.
        val showPriceIndicator =
            status == PurchaseStatus.NOT_PURCHASE || status == PurchaseStatus.IN_PROGRESS
        Column(
            modifier = Modifier.fillMaxWidth().background(colorResource(id = R.color.nav_bg_tab_bar))
                .padding(
                    horizontal = 32.dp,
                    vertical = 8.dp
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The struck-through price appears for a positive discount, or when
            // millisUntil(discountUntil) is positive. In that second case with a discount of 0,
            // the factor below is 1 and the struck price equals the current one.
            if (showPriceIndicator) {
                // Price indicator with discount
                if (item.discount > 0 || (item.discountUntil != null && DateUtils.millisUntil(item.discountUntil) > 0)) {
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Items that are internal and have an internal price show the token icon
                        // and a formatted amount. All other items show a money amount taken from
                        // the store product details.
                        if (item.isInternal() && item.hasInternalPrice()) {
                            // Internal price with strikethrough
                            Image(
                                painter = rememberAsyncImagePainter(item.internalPrice?.icon),
                                modifier = Modifier.size(24.dp),
                                contentDescription = null,
                            )
                            Text(
                                text = run {
                                    // Undoes the discount. A discount of 20 gives 100 / 80 = 1.25.
                                    val discountFactor = 100 / (100 - item.discount).toFloat()
                                    // Example: tokenInt 400 at 20 off gives 400 × 1.25 = 500,
                                    // which is then passed to formatNumber with 1000. toInt
                                    // truncates, so 399 × 1.25 = 498.75 becomes 498.
                                    val originalPrice = (item.internalPrice!!.tokenInt * discountFactor).toInt()
                                    Utility.formatNumber(originalPrice, 1000)
                                },
                                style = getTextHeadline4().copy(textDecoration = TextDecoration.LineThrough),
                                textAlign = TextAlign.Center,
                                color = colorResource(id = R.color.primary),
                            )
                        } else {
                            // Monetary price with strikethrough
                            Text(
                                text = run {
                                    // The micros are scaled by the same factor, and missing
                                    // product details give 0. Example: 4_990_000 micros at 20 off
                                    // gives 6_237_500. Dividing the Long by 1_000_000 drops the
                                    // fraction, so the text reads the currency code followed by 6,
                                    // with no decimals.
                                    val originalPrice =
                                        (item.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L) * (100 / (100 - item.discount)
                                            .toFloat())
                                    // A missing currency code gives an empty string, so the text
                                    // then starts with a space.
                                    val currency = item.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                                    "$currency ${originalPrice.toLong() / 1_000_000}"
                                },
                                style = getTextHeadline4().copy(textDecoration = TextDecoration.LineThrough),
                                textAlign = TextAlign.Center,
                                color = colorResource(id = R.color.primary)
                            )
                        }
                    }
                }
            } else {
                // Status indicator
                PurchaseStatusIndicator(
                    purchaseStatus = status, Modifier
                )
            }

            // Purchase button
            val currentPrice = when {
                // Once an attempt has ended, no token is passed. Before that, only internal items
                // with an internal price pass their internalPrice to the button.
                status == PurchaseStatus.SUCCESS || status == PurchaseStatus.PENDING || status == PurchaseStatus.FAILED -> null
                item.isInternal() && item.hasInternalPrice() -> item.internalPrice
                else -> null
            }

            val currentPricePlain = when {
                // Finished states label the button with the continue string. External items with
                // product details show the store's formatted price. Internal items get empty text
                // and only the token chosen above.
                status == PurchaseStatus.SUCCESS || status == PurchaseStatus.PENDING || status == PurchaseStatus.FAILED -> stringResource(
                    R.string.text_continue
                )

                item.isExternal() && item.productDetails != null ->
                    item.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""

                else -> ""
            }

            // Only NOT_ENOUGH_ASSETS disables the button, so IN_PROGRESS keeps the default state.
            // onPurchaseClick fires for the continue tap after SUCCESS, PENDING or FAILED too, so
            // the caller must branch on status.
            Button(
                text = currentPricePlain,
                type = ButtonView.Type.GREEN,
                state = if (status == PurchaseStatus.NOT_ENOUGH_ASSETS) ButtonView.State.DISABLED else ButtonView.State.DEFAULT,
                token = currentPrice,
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                onClick = onPurchaseClick
            )
        }
    }
}

/**
 * Timer-based discount section with live countdown.
 */
@Composable
private fun TimerDiscountSection(
    discount: Int, discountUntil: String?, modifier: Modifier
) {
    // Only the bottom corners are rounded, so the badge hangs from the top edge of the bar.
    val shape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)

    Card(
        modifier = modifier.wrapContentSize(),
        elevation = 4.dp,
        shape = shape,
        backgroundColor = colorResource(R.color.main_bg_2),
    ) {
        // Remembered inside the Card content. It starts at 0, so the first frame shows only the
        // percentage until the effect below sets the real remaining time.
        var timeLeft by remember { mutableLongStateOf(0L) }

        // Counts the remaining discount time down once per second
        LaunchedEffect(discountUntil) {
            // Keyed on discountUntil, so a new end time restarts the effect and re-reads the
            // remaining time. Other recompositions leave the running loop untouched.
            timeLeft = DateUtils.millisUntil(discountUntil)

            // After the first read, the value is lowered locally by 1000 each tick rather than
            // re-read. The loop ends once it reaches zero or below, which hides the time text. A
            // first read of zero or less never starts the loop.
            while (timeLeft > 0L) {
                val delayTime = 1000L
                delay(delayTime)
                timeLeft -= delayTime
            }
        }

        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = "-$discount%",
                style = getTextCaption1(),
                color = colorResource(id = R.color.primary),
            )
            if (timeLeft > 0L) {
                // Example: 3_725_000 ms is 3725 s, shown as 01:02:05. Hours are not wrapped at 24,
                // so 100 hours shows as 100:00:00, and partial seconds are dropped by the integer
                // division.
                val seconds = timeLeft / 1000L
                Text(
                    text = "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60),
                    style = getTextCaption1(),
                    color = colorResource(id = R.color.primary),
                )
            }
        }
    }
}

/**
 * Collects the included benefits of the item and shows them in a grid.
 */
@Composable
private fun WhatsIncludedSection(
    item: ShopItem
) {
    // Rebuilt on every composition, because stringResource has to run inside composition. Order is
    // the premium entry first, then the three ad-related entries.
    val items = arrayListOf<IncludedItemData>()

    // The premium pass contributes exactly one entry.
    if (item.hasPremiumPass()) {
        items.add(
            IncludedItemData(
                icon = R.drawable.img_gift_daily_checkin,
                text = stringResource(R.string.text_exclusive_daily_rewards)
            )
        )
    }

    // Disabled ads contribute three entries. The list therefore holds 0, 1, 3 or 4 items, and with
    // both flags set the grid becomes two rows of two.
    if (item.hasDisabledAds()) {
        items.add(
            IncludedItemData(
                icon = R.drawable.img_no_ads,
                text = stringResource(R.string.text_no_forced_ads)
            )
        )
        items.add(
            IncludedItemData(
                icon = R.drawable.img_coin_icon,
                text = stringResource(R.string.text_free_entry_lucky_games)
            )
        )
        items.add(
            IncludedItemData(
                icon = R.drawable.img_double_cash,
                text = stringResource(R.string.text_free_double_rewards)
            )
        )
    }

    WhatsIncludedSectionWithItems(items)
}

/**
 * Included items section with grid layout.
 */
@Composable
private fun WhatsIncludedSectionWithItems(
    items: ArrayList<IncludedItemData>
) {
    // Split items into rows
    val gridChunkSize = when (items.size) {
        in 0..3 -> {
            // Up to three items stay on one row. An empty list gives a single empty row under the
            // heading.
            listOf(items)
        }

        4 -> {
            // Four items form two rows of two.
            items.chunked(2)
        }

        5 -> {
            // Five items form a row of 3 then a row of 2, rather than chunked(2)'s 2 + 2 + 1.
            listOf(
                items.take(3), items.drop(3)
            )
        }

        6 -> {
            // Six items form two rows of three.
            items.chunked(3)
        }

        else -> {
            // Larger counts use rows of three when the count divides by three, and rows of two
            // otherwise. Nine gives 3 + 3 + 3, while seven gives 2 + 2 + 2 + 1.
            if (items.size % 3 == 0) items.chunked(3) else items.chunked(2)
        }
    }

    // The 32dp horizontal padding comes before the background, so it acts as an outer margin. The
    // 16dp padding after the background is the inner spacing of the rounded card.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 32.dp, end = 32.dp)
            .background(colorResource(id = R.color.tr_bg_3), RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.text_whats_included),
            style = getTextBody2(),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.primary),
        )

        for (gridItems in gridChunkSize) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                for (item in gridItems) {
                    // weight(1f) gives each item in a row an equal share of the width. A shorter
                    // last row, such as the single item out of seven, stretches that item across
                    // the whole width.
                    IncludedItem(item.icon, item.text, modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Individual included item with icon and text.
 */
@Composable
private fun IncludedItem(icon: Int, text: String, modifier: Modifier) {
    // The modifier from the row carries the weight, so this column takes its share of the width
    // and centres the icon above the text.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = icon), modifier = Modifier.size(40.dp), contentDescription = null
        )
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = getTextCaption1(),
            color = colorResource(id = R.color.primary),
        )
    }
}

/**
 * Additional rewards section
 */
@Composable
private fun AdditionalRewardsSection(
    item: ShopItem, onClick: (RewardItem.Type) -> Unit
) {
    // Prepare rewards rows based on item type
    val rewardRows = ArrayList<RewardItem>()

    // No ads
    if (item.hasDisabledAds()) rewardRows.add(
        RewardItem(
            type = RewardItem.Type.ADS,
            title = item.getDuration(LocalContext.current, item.disabledAdsPeriod)
        )
    )

    // Premium
    if (item.hasPremiumPass()) rewardRows.add(
        RewardItem(
            type = RewardItem.Type.PREMIUM,
            title = item.getDuration(LocalContext.current, item.premiumPeriod)
        )
    )

    // Lives
    if (item.isLivesType) rewardRows.add(
        RewardItem(
            type = RewardItem.Type.LIVES,
            title = if (item.hasInfiniteLives()) {
                // Infinite lives show a duration built from unlimitedLivesPeriod; otherwise the
                // plain lives count is shown.
                item.getDuration(LocalContext.current, item.unlimitedLivesPeriod)
            } else {
                item.livesCount.toString()
            }
        )
    )

    // Gems
    if (item.hasGems()) rewardRows.add(
        RewardItem(
            type = RewardItem.Type.GEMS,
            title = item.gemsCount.toString()
        )
    )

    // Cards
    if (item.hasCards()) rewardRows.add(
        RewardItem(
            type = RewardItem.Type.CARDS,
            title = item.getTitleBig(LocalContext.current)
        )
    )

    // Rewards are collected in a fixed order: ADS, PREMIUM, LIVES, GEMS, CARDS. CHEST is never
    // produced here. With no rewards the section composes nothing.
    if (rewardRows.isNotEmpty()) {
        // spacedBy with CenterHorizontally centres the cards when they fit the width. The 32dp
        // content padding keeps the first and last cards off the edges while scrolling.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            content = {
                items(rewardRows) { item ->
                    RewardItemView(item, onClick)
                }
            }
        )
    }
}

/**
 * Purchase status indicator with appropriate colors and messages.
 */
@Composable
private fun PurchaseStatusIndicator(
    purchaseStatus: PurchaseStatus, modifier: Modifier
) {
    // Maps each status to the card's look. firstColor becomes the card background, secondColor the
    // text colour, thirdValue the icon, fourthText the first line, and fifthText an optional
    // second line. Only FAILED sets a second line.
    val data: PurchaseStatusData = when (purchaseStatus) {
        PurchaseStatus.SUCCESS -> PurchaseStatusData(
            firstColor = Color(0xFF004D3A),
            secondColor = Color(0xFF26B20C),
            thirdValue = R.drawable.ic_check_in_green_circle,
            fourthText = stringResource(R.string.text_purchase_successful),
            fifthText = ""
        )

        PurchaseStatus.NOT_ENOUGH_ASSETS -> PurchaseStatusData(
            firstColor = Color(0xFF341E05),
            secondColor = Color(0xFFFF9213),
            thirdValue = R.drawable.ic_alert_icon,
            fourthText = stringResource(R.string.text_not_enough_resources),
            fifthText = ""
        )

        PurchaseStatus.FAILED -> PurchaseStatusData(
            firstColor = Color(0xFF31110B),
            secondColor = Color(0xFFF15032),
            thirdValue = R.drawable.ic_failed_red,
            fourthText = stringResource(R.string.text_purchase_failed_description),
            fifthText = stringResource(R.string.text_purchase_failed_description2)
        )

        PurchaseStatus.PENDING -> PurchaseStatusData(
            firstColor = Color(0xFF05172C),
            secondColor = Color(0xFF037EE5),
            thirdValue = R.drawable.img_question_mark_new,
            fourthText = stringResource(R.string.text_purchase_processing),
            fifthText = ""
        )

        // These two statuses compose nothing. CTASection never calls this function for them
        // anyway.
        PurchaseStatus.IN_PROGRESS, PurchaseStatus.NOT_PURCHASE -> return // No indicator for these statuses
    }

    // For every status this holds firstColor, and it is used as the card background.
    val greenColor = data.firstColor
    val bgColor = data.secondColor
    val image = data.thirdValue
    val msg1 = data.fourthText
    val msg2 = data.fifthText

    // Ensure consistent height for all status indicators
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        backgroundColor = greenColor,
        shape = RoundedCornerShape(16.dp),
        elevation = 4.dp,
        content = {
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Image(
                    painter = painterResource(id = image),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Column {
                    Text(
                        text = msg1,
                        style = getTextCaption1(),
                        color = bgColor,
                    )
                    // An empty fifthText means the second line is left out entirely rather than
                    // drawn blank.
                    if (msg2.isNotEmpty()) {
                        Text(
                            text = msg2,
                            style = getTextCaption1(),
                            color = bgColor,
                        )
                    }
                }
            }
        })
}

/**
 * Single reward item card.
 */
@Composable
private fun RewardItemView(
    value: RewardItem, onClick: (RewardItem.Type) -> Unit
) {
    // A tap reports only the reward type. Whether it has any effect depends on onClick, which
    // ContentSection suppresses while status is IN_PROGRESS.
    Box(
        modifier = Modifier.width(96.dp).bounceClick {
            onClick(value.type)
        },
        contentAlignment = Alignment.TopCenter
    ) {
        val backgroundShape = RoundedCornerShape(16.dp)

        // offset moves the 119dp card 24dp down when drawn, without changing its measured size.
        // The glow and icon, both aligned to the top, therefore overlap the card's upper edge.
        Box(
            modifier = Modifier
                .offset(y = 24.dp)
                .height(119.dp)
                .width(96.dp)
                .background(colorResource(id = R.color.buy_item_content), backgroundShape),
            contentAlignment = Alignment.TopStart
        ) {
            // Layered background: darker bottom edge, lighter highlight, base color on top
            val darkerColor = colorResource(id = R.color.buy_item_content)
            // The first layer uses the base colour with RGB scaled by 0.8, inset 2dp at the
            // bottom. The next uses it scaled by 1.2, inset 1dp. The base colour fills the rest,
            // leaving a 1dp light line above a 2dp dark bottom edge.
            val edgeModifier = Modifier
                .clip(backgroundShape)
                .background(
                    darkerColor.copy(
                        alpha = darkerColor.alpha,
                        red = darkerColor.red * 0.8f,
                        green = darkerColor.green * 0.8f,
                        blue = darkerColor.blue * 0.8f
                    )
                )
                .padding(bottom = 2.dp)
                .clip(backgroundShape)
            // Reads the same colour resource as darkerColor, but its RGB is scaled up instead of
            // down.
            val lighterColor = colorResource(id = R.color.buy_item_content)
            Box(
                modifier = edgeModifier
                    .background(
                        lighterColor.copy(
                            alpha = lighterColor.alpha,
                            red = lighterColor.red * 1.2f,
                            green = lighterColor.green * 1.2f,
                            blue = lighterColor.blue * 1.2f
                        )
                    )
                    .padding(bottom = 1.dp)
                    .clip(backgroundShape)
                    .background(colorResource(id = R.color.buy_item_content))
                    .fillMaxSize()
            )

            // Title, label and question-mark image are stacked and centred in the card. The title
            // is limited to one line.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Value
                Text(
                    text = value.title,
                    style = getTextHeadline4(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    color = colorResource(id = R.color.dark_gunmetal),
                )

                // The when covers all six reward types, so every card gets a label, including
                // CHEST, which this sheet never creates.
                Text(
                    text = stringResource(
                        when (value.type) {
                            RewardItem.Type.ADS -> R.string.text_no_ads
                            RewardItem.Type.PREMIUM -> R.string.text_premium
                            RewardItem.Type.LIVES -> R.string.text_lives
                            RewardItem.Type.GEMS -> R.string.text_gems
                            RewardItem.Type.CHEST -> R.string.text_chest
                            RewardItem.Type.CARDS -> R.string.text_card_pack
                        }
                    ),
                    style = getTextBody4(),
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.dark_gunmetal),
                )

                // The same question-mark image appears on every card, whatever its type.
                Image(
                    painter = painterResource(id = R.drawable.img_question_mark_new),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        // Glow behind the reward icon
        val glowColor = colorResource(id = R.color.white)
        // The brush is rebuilt only when the glow colour changes. Its alpha steps fall from 0.64
        // at the centre to transparent at the rim.
        val glowBrush = remember(glowColor) {
            Brush.radialGradient(
                listOf(
                    glowColor.copy(alpha = 0.64f),
                    glowColor.copy(alpha = 0.60f),
                    glowColor.copy(alpha = 0.50f),
                    glowColor.copy(alpha = 0.40f),
                    glowColor.copy(alpha = 0.30f),
                    glowColor.copy(alpha = 0.04f),
                    glowColor.copy(alpha = 0.01f),
                    Color.Transparent,
                )
            )
        }

        // The 60dp glow and the 48dp icon both align to the top centre of the Box. They are drawn
        // in order, so the icon sits above the glow.
        Box(
            modifier = Modifier
                .size(60.dp)
                .background(glowBrush, shape = CircleShape)
        )

        // Reward icon
        Image(
            painter = painterResource(id = RewardItem.getImage(value.type)),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
    }
}

/**
 * One line of the "what's included" list: its icon and text.
 */
private data class IncludedItemData(
    val icon: Int,
    val text: String
)

/**
 * What the purchase status card shows: its background colour, text colour, icon, and one or two
 * lines of text.
 */
private data class PurchaseStatusData(
    val firstColor: Color,
    val secondColor: Color,
    val thirdValue: Int,
    val fourthText: String,
    val fifthText: String
)
