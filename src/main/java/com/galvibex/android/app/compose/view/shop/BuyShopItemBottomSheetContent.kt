/*
 * Builds the purchase bottom sheet for one shop item as a callable composable object. An inner Box
 * clips everything to rounded top corners over a vertical gradient. When the item has neither
 * disabled ads nor a premium pass and has a detail picture, that picture is drawn behind the
 * content. A Column stacks the top bar, the content and a fixed spacer. The buy button is drawn
 * over that spacer at the bottom, and a dimmed loading cover goes on top while a purchase is in
 * progress.
 */
package com.galvibex.android.app.compose.view.shop

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.app.model.ShopItem

class BuyShopItemBottomSheetContent(
    val gradientColors: List<Color>,
    val shopItem: ShopItem,
    val purchaseStatus: PurchaseStatus,
    val onBuyClick: () -> Unit,
    val onCloseClick: () -> Unit,
    val onPurchaseClick: (ShopItem?) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This is a plain local, not remembered state, so it is reset on every composition. It
        // must be set before contentSection reads it below, which is why the image branch has to
        // stay above the Column.
        var hasLoadedTopImage = false
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Clip is applied before background, so the gradient, the image and the loading cover
            // are all cut to the 24dp top corners, while the bottom corners stay square.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = 24.dp,
                            topEnd = 24.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .background(
                        brush = Brush.verticalGradient(gradientColors),
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // if free ads try load image
                if (!shopItem.hasDisabledAds() && !shopItem.hasPremiumPass() && !TextUtils.isEmpty(
                        shopItem.detailPicture
                    )) {
                    // matchParentSize sizes the image to the Box after the other children are
                    // measured, so it fills the area behind the Column without adding any height
                    // of its own.
                    Image(
                        painter = rememberAsyncImagePainter(shopItem.detailPicture),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .matchParentSize(),
                        contentScale = ContentScale.Crop
                    )
                    hasLoadedTopImage = true
                }
                // content
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    topBarSection(
                        shopItem = shopItem,
                        onCloseClick = onCloseClick,
                    )
                    // The weight applies only when the item has both disabled ads and a premium
                    // pass. For example, an item with disabled ads but no premium pass gets a
                    // plain Modifier and keeps its natural height.
                    contentSection(
                        // occupy all available space to push the call to action to the bottom
                        modifier = if (shopItem.hasDisabledAds() && shopItem.hasPremiumPass()) Modifier.weight(
                            1F
                        ) else Modifier,
                        shopItem = shopItem,
                        hasLoadedTopImage = hasLoadedTopImage,
                        onPurchaseClick = onPurchaseClick,
                    )
                    // occupy space by the the same as buy button height in order to keep accurate spacing
                    Spacer(modifier = Modifier.height(140.dp))
                }
                // buy button has space assigned. Align it to the bottom so it appears on top
                ctaSection(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    shopItem = shopItem,
                    purchaseStatus = purchaseStatus,
                    onBuyClick = onBuyClick
                )
                // cover the content by a semi transparent box with a progress indicator while payment is in progress
                if (purchaseStatus == PurchaseStatus.IN_PROGRESS) {
                    // This is drawn last in the inner Box, so it sits above the buy button.
                    // matchParentSize makes it cover exactly the sheet's area, and the tint comes
                    // from the 70 percent black color resource.
                    LoadingView(
                        Modifier
                            .matchParentSize()
                            .fillMaxSize()
                            .background(color = colorResource(R.color.black_70_percent)),
                        0
                    )
                }
            }
        }
    }
}
