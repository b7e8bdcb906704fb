/*
 * Binds one shop offer into a half-width tile for a two-column grid. bind sizes the tile, sets the
 * artwork and type gradient, and swaps the name for a gem count or a duration for some types. It
 * then shows a discount countdown, either the store price or a token price with icon, and a new or
 * hot badge. Tapping the tile passes the ShopItem to the optional Callback's buyItem, and Callback
 * is also the type that ItemInShopBigViewType takes.
 */
package com.galvibex.android.app.adapter.view_type.shop

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutItemInShopRowBinding
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener

data class ItemInShopViewType(
    val shopItem: ShopItem,
    val callback: Callback?
) : ViewType<Any> {
    override fun bind(binding: ViewDataBinding) {
        binding as LayoutItemInShopRowBinding

        binding.run {
            // The price icons are hidden first and turned on again below only for internal items
            // that have an internal price.
            itemPriceIconOverlay.isVisible = false
            itemPriceIcon.isVisible = false

            val params = itemRowBig.layoutParams as RecyclerView.LayoutParams
            // Two columns: half of the screen width in dp minus 24
            val width =
                with(binding.root.context) { resources.displayMetrics.run { widthPixels / density }.toInt() - 24 }
            // For a 411 dp screen, (411 - 24) / 2 gives 193 dp per tile under integer division,
            // and Utility.dpToPx then converts that back.
            params.width = Utility.dpToPx(width / 2)
            binding.itemRowBig.layoutParams = params

            ImageUtils.loadImage(root.context, binding.image, shopItem.picture)
            image.scaleX = 1f
            image.scaleY = 1f
            Utility.setViewEnabled(itemPriceIcon, true)

            itemName.text = shopItem.name

            rootLayout.isClickable = false

            // For GEMS, ADS, INFINITE_LIVES and PREMIUM_PASS, the name set above is overwritten.
            // Gems show the formatted gemsCount, and each timed type shows getDuration of its own
            // period field.
            when (shopItem.getType()) {
                ShopItem.Type.GEMS -> {
                    typeBackground.setImageResource(R.drawable.shape_gems_radial_gradient)
                    itemName.text = Utility.formatNumber(shopItem.gemsCount)
                }

                ShopItem.Type.CARDS, ShopItem.Type.COMBINATION -> {
                    typeBackground.setImageResource(R.drawable.shape_special_offer_radial_gradient)
                }

                ShopItem.Type.LIVES -> {
                    typeBackground.setImageResource(R.drawable.shape_lives_radial_gradient)
                }

                ShopItem.Type.ADS -> {
                    typeBackground.setImageResource(R.drawable.shape_ads_radial_gradient)
                    itemName.text = shopItem.getDuration(root.context, shopItem.disabledAdsPeriod)
                }

                ShopItem.Type.INFINITE_LIVES -> {
                    typeBackground.setImageResource(R.drawable.shape_lives_radial_gradient)
                    itemName.text = shopItem.getDuration(root.context, shopItem.unlimitedLivesPeriod)
                }

                ShopItem.Type.PREMIUM_PASS -> {
                    typeBackground.setImageResource(R.drawable.shape_premium_pass_radial_gradient)
                    itemName.text = shopItem.getDuration(root.context, shopItem.premiumPeriod)
                }

                ShopItem.Type.UNSUPPORTED -> {}
            }

            // Unlike the big row, the countdown keeps the layout's own gravity here.
            if (shopItem.discount > 0) {
                val discountUntilMillis = DateUtils.parseDate(shopItem.discountUntil).time
                discountComposableView.apply {
                    isVisible = true
                    setContent {
                        DiscountCountdownTimer(timestamp = discountUntilMillis)
                    }
                }
                discountLayout.isVisible = true

            } else {
                discountComposableView.isVisible = false
                discountLayout.isVisible = false
            }

            if (shopItem.isExternal() && shopItem.productDetails != null) {
                itemPrice.text =
                    shopItem.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice ?: ""

                val price =
                    shopItem.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                // This uses the same reversal as the big row. At a discount of 50 the factor is 2,
                // so 1 990 000 micros gives 3 980 000, and the text shows 3 plus the currency
                // code.
                val discountPercentage = 100f / (100f - shopItem.discount)
                // Price before the discount
                val newPrice = (discountPercentage * price).toLong() / 1000_000
                val currency =
                    shopItem.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                itemDiscountPrice.text =
                    "$newPrice $currency"
            }

            if (shopItem.isInternal() && shopItem.hasInternalPrice()) {
                itemPriceIcon.isVisible = true
                ImageUtils.loadImage(root.context, itemPriceIcon, shopItem.internalPrice?.icon)
                itemPriceIconOverlay.isVisible = true
                ImageUtils.loadImage(root.context, itemPriceIconOverlay, shopItem.internalPrice?.icon)
                itemPrice.text = Utility.formatNumber(shopItem.internalPrice?.tokenInt!!)
                // For example, 30 tokens at a discount of 25 gives 100 / 75 × 30 ≈ 40.000002,
                // which toInt shows as 40.
                itemDiscountPrice.text =
                    Utility.formatNumber((100f / (100f - shopItem.discount) * shopItem.internalPrice!!.tokenInt).toInt())
            } else {
                itemPriceIconOverlay.isVisible = false
                itemPriceIcon.isVisible = false
            }

            // The hot badge takes priority, so a popular item never shows the new badge and at
            // most one badge appears.
            newItem.isVisible = shopItem.new && !shopItem.popular
            hotItem.isVisible = shopItem.popular

            itemRowBig.setOnTouchListener(PressEffectListener(itemRowBig, PressEffectListener.Type.BUTTON_SOLID))
            // Only buyItem is reached from here, and with a null callback the tap still plays the
            // press effect but buys nothing.
            itemRowBig.setOnClickListener {
                callback?.buyItem(shopItem)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_in_shop_row
    }

    override fun data(): Any {
        return shopItem
    }

    /**
     * Both shop row types call buyItem with their bound ShopItem on tap. The other three methods
     * take no arguments and are not called from these rows.
     */
    interface Callback {
        fun buyItem(item: ShopItem)

        fun boughtItem()

        fun boughtItemPending()

        fun boughtItemError()
    }
}
