/*
 * Binds one shop offer into the large row layout, shown either as a card in a horizontal carousel
 * or as a full-width row with side margins. bind casts the generic binding to the big-row binding
 * and sizes the root. It then fills the artwork, a gradient chosen by type, a discount countdown,
 * the price (store-formatted for external items, a token cost with icon for internal ones), badges
 * and an optional promo overlay. Tapping the click area hands the ShopItem to the optional
 * callback's buyItem, and getLayoutRes and data tell the adapter which layout to inflate and which
 * model the row stands for.
 */
package com.galvibex.android.app.adapter.view_type.shop

import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutItemInShopBigRowBinding
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener

/**
 * inCarousel chooses between a fixed card width and a margin-based full width; when callback is
 * null, taps do nothing.
 */
data class ItemInShopBigViewType(
    val shopItem: ShopItem,
    val callback: ItemInShopViewType.Callback?,
    val inCarousel: Boolean
) : ViewType<Any> {
    /**
     * Expects the binding inflated from getLayoutRes, since any other binding type makes the cast
     * throw ClassCastException. Because RecyclerView reuses rows, most visibility, scale and
     * colour values are written explicitly on each bind so that state from a previously bound item
     * does not carry over.
     */
    override fun bind(binding: ViewDataBinding) {
        binding as LayoutItemInShopBigRowBinding

        if (inCarousel) {
            val params = binding.root.layoutParams as RecyclerView.LayoutParams
            // Screen width in dp minus 48
            val width = with(binding.root.context) { resources.displayMetrics.run { widthPixels / density }.toInt() - 48 }
            // For example, a 1080 px screen at density 2.625 is about 411 dp, so the card is 363
            // dp wide before Utility.dpToPx converts it back.
            params.width = Utility.dpToPx(width)
            binding.root.layoutParams = params
        } else {
            val params = binding.root.layoutParams as RecyclerView.LayoutParams
            params.marginStart = Utility.dpToPx(24)
            params.marginEnd = Utility.dpToPx(24)
            binding.root.layoutParams = params
        }

        binding.run {
            ImageUtils.loadImage(root.context, image, shopItem.picture)
            image.scaleX = 1f
            image.scaleY = 1f
            Utility.setViewEnabled(priceIcon, true)

            itemName.setTextColor(ContextCompat.getColor(root.context, R.color.black))
            itemName.text = shopItem.name

            rootLayout.isClickable = false

            // Only the background gradient depends on the type here. CARDS and COMBINATION share
            // one gradient, and LIVES and INFINITE_LIVES share another. UNSUPPORTED leaves
            // whatever drawable the reused view last held.
            when (shopItem.getType()) {
                ShopItem.Type.GEMS -> {
                    typeBackground.setImageResource(R.drawable.shape_gems_radial_gradient)
                }

                ShopItem.Type.COMBINATION -> {
                    // White text is used when a promo picture will be overlaid on the card, and
                    // black otherwise.
                    if (!shopItem.promoCardPicture.isNullOrEmpty()) {
                        itemName.setTextColor(ContextCompat.getColor(root.context, R.color.white))
                    } else {
                        itemName.setTextColor(ContextCompat.getColor(root.context, R.color.black))
                    }
                    typeBackground.setImageResource(R.drawable.shape_special_offer_radial_gradient)
                }

                ShopItem.Type.CARDS -> {
                    typeBackground.setImageResource(R.drawable.shape_special_offer_radial_gradient)
                }

                ShopItem.Type.LIVES -> {
                    typeBackground.setImageResource(R.drawable.shape_lives_radial_gradient)
                }

                ShopItem.Type.ADS -> {
                    typeBackground.setImageResource(R.drawable.shape_ads_radial_gradient)
                }

                ShopItem.Type.INFINITE_LIVES -> {
                    typeBackground.setImageResource(R.drawable.shape_lives_radial_gradient)
                }

                ShopItem.Type.PREMIUM_PASS -> {
                    typeBackground.setImageResource(R.drawable.shape_premium_pass_radial_gradient)
                }

                ShopItem.Type.UNSUPPORTED -> {}
            }

            if (shopItem.discount > 0) {
                // discountUntil is parsed by DateUtils.parseDate, and the millisecond time of the
                // result is the target that DiscountCountdownTimer counts down to.
                val discountUntilMillis = DateUtils.parseDate(shopItem.discountUntil).time
                discountComposableView.apply {
                    isVisible = true
                    setContent {
                        DiscountCountdownTimer(timestamp = discountUntilMillis)
                    }
                }
                discountLayout.isVisible = true

                // Align to the end when the item is new or popular
                val params = discountComposableView.layoutParams as FrameLayout.LayoutParams
                params.gravity =
                    if (shopItem.new || shopItem.popular) Gravity.END else Gravity.CENTER_HORIZONTAL
                discountComposableView.layoutParams = params

            } else {
                discountComposableView.isVisible = false
                discountLayout.isVisible = false
            }

            if (shopItem.isExternal() && shopItem.productDetails != null) {
                itemPrice.text =
                    shopItem.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""

                val price =
                    shopItem.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                // This reverses the discount to show the original price. With a discount of 20 the
                // factor is 100 / 80 = 1.25, so 4 990 000 micros becomes 6 237 500. Dividing by
                // one million leaves the whole number 6 followed by the currency code, so
                // fractional units are dropped.
                val discountPercentage = 100f / (100f - shopItem.discount)
                // Price before the discount
                val newPrice = (discountPercentage * price).toLong() / 1000_000
                val currency =
                    shopItem.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                itemDiscountPrice.text =
                    "$newPrice $currency"
            }

            // Internal items show a token cost, with the icon loaded into both priceIcon and its
            // overlay. The crossed-out figure uses the same factor, so 80 tokens at a discount of
            // 20 display as 100.
            if (shopItem.isInternal() && shopItem.hasInternalPrice()) {
                priceIcon.isVisible = true
                ImageUtils.loadImage(root.context, priceIcon, shopItem.internalPrice?.icon)
                priceIconOverlay.isVisible = true
                ImageUtils.loadImage(root.context, priceIconOverlay, shopItem.internalPrice?.icon)
                itemPrice.text = Utility.formatNumber(shopItem.internalPrice?.tokenInt!!)
                itemDiscountPrice.text =
                    Utility.formatNumber((100f / (100f - shopItem.discount) * shopItem.internalPrice!!.tokenInt).toInt())
            } else {
                priceIconOverlay.isVisible = false
                priceIcon.isVisible = false
            }

            // Unlike the small tile, this row can show both badges at once.
            newItem.isVisible = shopItem.new
            hotItem.isVisible = shopItem.popular


            // Overlay promo image
            if (!shopItem.promoCardPicture.isNullOrEmpty()) {
                promoImage.isVisible = true
                ImageUtils.loadImage(root.context, binding.promoImage, shopItem.promoCardPicture)
            } else {
                promoImage.isVisible = false
            }

            // A new touch listener and click lambda replace the previous ones on each bind, so a
            // tap always buys the item currently bound to the row.
            itemBigClickArea.setOnTouchListener(PressEffectListener(itemBigClickArea, PressEffectListener.Type.BUTTON_SOLID))
            itemBigClickArea.setOnClickListener {
                callback?.buyItem(shopItem)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_in_shop_big_row
    }

    /**
     * The adapter gets the ShopItem itself as this row's data.
     */
    override fun data(): Any {
        return shopItem
    }
}
