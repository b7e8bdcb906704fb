/*
 * Shows a confirmation dialog for one shop item and reports the user's choice through a Callback.
 * newInstance assigns the item, the callback and the purchased flag on the fragment object;
 * onCreateView reads them once to fill prices, discount labels, the layout for the item's type and
 * its badges. The buy button has two roles: before purchase it asks the callback to buy, and after
 * purchase it closes the dialog and confirms. If the item was never assigned, the dialog dismisses
 * itself at once.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.galvibex.android.app.R as R_2
import com.galvibex.android.app.databinding.FragmentDialogBuyItemFromShopBinding
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.TextGradientRunnable
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView

@StabilityInferred(parameters = 0)
class BuyItemFromShopDialogFragment : BaseDialogFragment() {
    /**
     * Inflated again on every onCreateView call, with no parent attached.
     */
    private lateinit var binding: FragmentDialogBuyItemFromShopBinding
    /**
     * Must be set before the view is created; onCreateView checks isInitialized and dismisses if
     * it is missing.
     */
    lateinit var item: ShopItem
    /**
     * When null, buy taps still dismiss a purchased dialog but nothing is reported.
     */
    private var callback: Callback? = null
    /**
     * Chooses between buy and confirm behaviour for the buy button. When true, it also turns off
     * the not-enough-currency disabling and shows the purchased stamp.
     */
    private var purchased = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogBuyItemFromShopBinding.inflate(LayoutInflater.from(context), null, false)
        // These fields live only on the fragment object, not in its arguments, so a fragment made
        // without newInstance has no item and must close.
        if (!::item.isInitialized) {
            dismissAllowingStateLoss()
            return binding.root
        }
        binding.closeButton.setOnClickListener { dismiss() }
        binding.buyButton.setOnClickListener {
            // The dialog is dismissed before boughtItemConfirmed runs, so the callback executes
            // after the dismiss has been requested.
            if (purchased) {
                dismiss()
                callback?.boughtItemConfirmed(item)
            } else {
                callback?.buyItemConfirmed(item)
            }
        }
        // False when there is no deadline or the deadline has already passed.
        val discountUntilIsActive = item.discountUntil?.let {
            DateUtils.millisUntil(it) > 0
        } ?: false
        if (item.discount > 0 || discountUntilIsActive) {
            // Both layouts start invisible, so they keep their space, and then only the ones that
            // apply are shown. A discount without an active deadline leaves the deadline row
            // invisible rather than gone.
            binding.discountLayout.isInvisible = true
            binding.discountUntilLayout.isInvisible = true
            if (item.discount > 0) {
                binding.discountLayout.isVisible = true
                binding.discountText.text = "${item.discount}%!"
                binding.discountText.post(TextGradientRunnable(binding.discountText, Math.toRadians(90.0), context, R_2.color.system_orange, R_2.color.gamee_gold))
                binding.originalPriceLayout.isVisible = true
            }
            if (item.discountUntil != null && discountUntilIsActive) {
                binding.discountUntilLayout.isVisible = true
                binding.discountUntilText.text = DateUtils.getRemainingText(item.discountUntil!!, false)
            }
        } else {
            binding.discountLayout.isGone = true
            binding.discountUntilLayout.isGone = true
            binding.originalPriceLayout.isGone = true
        }
        // For an item with external product details, the button shows the store's formatted price
        // and the struck price is rebuilt from micros.
        if (item.isExternal() && item.productDetails != null) {
            binding.buyButton.setText(item.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty())
            val priceAmountMicros = item.productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros?.let{ it }?:0L
            // Undoes the discount. With discount 20 and 8,000,000 micros, 100/80 × 8,000,000 gives
            // 10,000,000, shown as the currency code followed by 10. Integer division by 1,000,000
            // drops any fractional units.
            val formattedStartingPrice = ((100f / (100f - item.discount)) * priceAmountMicros).toLong()
            binding.originalPriceText.text = "${item.productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode.orEmpty()} ${(formattedStartingPrice.div(1000000))}"
        }
        // For an internal price, the original amount is rebuilt the same way. With discount 25 and
        // tokenInt 300, 100/75 × 300 gives 400.
        if (item.isInternal() && item.hasInternalPrice()) {
            binding.internalPriceLayout.isVisible = true
            binding.buyButton.setCurrency(item.internalPrice!!)
            binding.originalPriceText.text = Utility.formatNumber(
                ((100f / (100f - item.discount)) * item.internalPrice!!.tokenInt).toInt()
            )
            // Disabling happens only before purchase, so the confirm button in the purchased state
            // stays usable.
            if (!purchased) {
                item.internalPrice?.let { if (!it.haveEnough()) binding.buyButton.changeState(ButtonView.State.DISABLED) }
            }
        }
        binding.header.setTitle(item.name)
        binding.titleBigText.text = item.getTitleBig(requireContext())
        ImageUtils.loadImage(context, binding.itemImage, item.picture)
        binding.adsDurationText.text = item.getDuration(requireContext(), item.disabledAdsPeriod)
        binding.premiumDurationText.text = item.getDuration(requireContext(), item.premiumPeriod)
        binding.gemsCountText.text = Utility.formatNumber(item.gemsCount)
        // Infinite lives show a time period, and other items show a plain count.
        binding.livesText.text = if (item.hasInfiniteLives()) {
            item.getDuration(requireContext(), item.unlimitedLivesPeriod)
        } else {
            item.livesCount.toString()
        }
        // Each type sets which block is shown, the icon, the background and the colour of the
        // struck price. This runs after the price setup, so it overrides only these properties.
        when (item.getType()) {
            ShopItem.Type.ADS -> {
                binding.typeIcon.isVisible = false
                binding.singleItemLayout.isVisible = true
                binding.combinationLayout.isVisible = false
                binding.backgroundView.setBackgroundResource(R_2.drawable.shape_gradient_shop_item_bg_blue)
                binding.originalPriceText.setTextColor(ContextCompat.getColor(requireContext(), R_2.color.body_text_1))
            }

            ShopItem.Type.GEMS -> {
                binding.typeIcon.isVisible = true
                binding.singleItemLayout.isVisible = true
                binding.combinationLayout.isVisible = false
                binding.typeIcon.setImageResource(R_2.drawable.ic_gem)
                binding.backgroundView.setBackgroundResource(R_2.drawable.shape_gradient_shop_item_bg_pink)
                binding.originalPriceText.setTextColor(ContextCompat.getColor(requireContext(), R_2.color.body_text_1))
            }

            ShopItem.Type.INFINITE_LIVES -> {
                binding.typeIcon.isVisible = false
                binding.singleItemLayout.isVisible = true
                binding.combinationLayout.isVisible = false
                binding.backgroundView.setBackgroundResource(R_2.drawable.shape_gradient_shop_item_bg_red)
                binding.originalPriceText.setTextColor(ContextCompat.getColor(requireContext(), R_2.color.body_text_1))
            }

            ShopItem.Type.LIVES -> {
                binding.typeIcon.isVisible = true
                binding.singleItemLayout.isVisible = true
                binding.combinationLayout.isVisible = false
                binding.typeIcon.setImageResource(R_2.drawable.ic_lives)
                binding.backgroundView.setBackgroundResource(R_2.drawable.shape_gradient_shop_item_bg_red)
                binding.originalPriceText.setTextColor(ContextCompat.getColor(requireContext(), R_2.color.body_text_1))
            }

            // Inside a combination, each row is shown only if the item carries that kind of
            // reward.
            ShopItem.Type.COMBINATION -> {
                binding.typeIcon.isVisible = false
                binding.singleItemLayout.isVisible = false
                binding.combinationLayout.isVisible = true
                binding.livesLayout.isVisible = item.isLivesType
                binding.adsLayout.isVisible = item.hasDisabledAds()
                binding.gemsLayout.isVisible = item.hasGems()
                binding.premiumLayout.isVisible = item.hasPremiumPass()
                binding.backgroundView.setBackgroundResource(R_2.drawable.img_special_offer_dialog_background)
                binding.originalPriceText.setTextColor(ContextCompat.getColor(requireContext(), R_2.color.body_text_6))
            }

            ShopItem.Type.PREMIUM_PASS -> {
                binding.typeIcon.isVisible = false
                binding.singleItemLayout.isVisible = true
                binding.combinationLayout.isVisible = false
                binding.backgroundView.setBackgroundResource(R_2.drawable.shape_gradient_item_bg_purple)
                binding.originalPriceText.setTextColor(ContextCompat.getColor(requireContext(), R_2.color.body_text_1))
            }

            // Only the combination block is hidden (card packs too: this dialog has no card layout).
            // Other views keep their layout defaults.
            ShopItem.Type.UNSUPPORTED, ShopItem.Type.CARDS -> binding.combinationLayout.isVisible = false
        }
        // Runs after the price and type setup, so it overrides the button's price text, clears the
        // gem amount and icon, and reveals the stamp.
        if (this.purchased) {
            binding.buyButton.setText(requireContext().getString(R_2.string.text_continue))
            binding.buyButton.setGems(0)
            binding.buyButton.setIcon(0)
            binding.purchasedLayout.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(context, R_2.anim.anim_stamp)
            // The stamp animation starts 150 ms after it is triggered.
            animation.startOffset = 150
            binding.stampView.startAnimation(animation)
        }
        // When an item is both new and popular, only the popular badge is shown.
        binding.newBadge.isVisible = item.new && !item.popular
        binding.popularBadge.isVisible = item.popular
        // Loaded after the type switch, so a detail picture replaces the gradient background set
        // there.
        if (!TextUtils.isEmpty(item.detailPicture)) {
            ImageUtils.loadImage(context, binding.backgroundView, (item.detailPicture))
        }
        return binding.root
    }

    /**
     * Left empty, so a dismiss request needs no extra handling here.
     */
    override fun onDismissRequested() {
    }

    /**
     * Receives the two outcomes of the buy button: buyItemConfirmed before purchase and
     * boughtItemConfirmed after it.
     */
    interface Callback {
        fun buyItemConfirmed(item: ShopItem)
        fun boughtItemConfirmed(item: ShopItem)
    }

    companion object {
        val TAG: String = BuyItemFromShopDialogFragment::class.java.simpleName
        /**
         * The only path that sets item, callback and purchased. A dialog built any other way
         * closes in onCreateView.
         */
        fun newInstance(item: ShopItem, callback: Callback, isPurchased: Boolean): BuyItemFromShopDialogFragment {
            val dialog = BuyItemFromShopDialogFragment()
            dialog.item = item
            dialog.callback = callback
            dialog.purchased = isPurchased
            return dialog
        }
    }
}
