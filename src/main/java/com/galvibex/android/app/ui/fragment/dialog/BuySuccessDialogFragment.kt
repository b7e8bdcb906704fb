/*
 * Shows a purchase-confirmation dialog for either a shop item or an item bought with gems, filling
 * in an image, a small title and a big title based on what was bought. Each companion factory sets
 * one of shopItem or itemForGems plus the inGame flag. onCreateView checks shopItem first, then
 * itemForGems, and dismisses the dialog if neither is set. When the dialog closes, only a
 * shop-item purchase can lead to the sign-up prompt, and only for an anonymous user who bought
 * outside a game.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogBuySuccessBinding
import com.galvibex.android.feature.shop.model.BuyInGameItemData as ItemForGems
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.ui.bottom_sheet.WithdrawSignUpBottomSheetFragment
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class BuySuccessDialogFragment: BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view is created throws.
     */
    lateinit var binding: FragmentDialogBuySuccessBinding
    private  var shopItem: ShopItem? = null
    private  var itemForGems: ItemForGems? = null
    /**
     * Read only in onDismiss, where it suppresses the sign-up prompt.
     */
    private  var inGame: Boolean =false

    companion object {
        val TAG = "BuySuccessDialogFragment"

        /**
         * Stores the item and flag directly in fields rather than in an arguments Bundle.
         */
        fun newInstance(shopItem: ShopItem, inGame: Boolean): BuySuccessDialogFragment {
            val fragment = BuySuccessDialogFragment()
            fragment.shopItem = shopItem
            fragment.inGame = inGame
            return fragment
        }

        /**
         * Gem purchases are always marked in-game, and onDismiss only considers shopItem, so this
         * path never reaches the sign-up prompt.
         */
        fun newInstance(item: ItemForGems): BuySuccessDialogFragment {
            val fragment = BuySuccessDialogFragment()
            fragment.itemForGems = item
            fragment.inGame = true
            return fragment
        }
    }

    override fun onDismissRequested() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_buy_success, null,
            false
        )

        // Each let block ends in an assignment and returns Unit, so the elvis chain moves on only
        // when the item before it is null.
        shopItem?.let { shopItem ->
            ImageUtils.loadImage(context, binding.itemImage, shopItem.picture)
            // The image is loaded for every type; UNSUPPORTED leaves both titles as the layout
            // defines them.
            when (shopItem.getType()) {
                ShopItem.Type.ADS -> {
                    binding.title.text =
                        requireContext().getString(R.string.text_remove_ads_for_x, "")
                    // The small title gets the format string with an empty argument, and the
                    // duration goes into the big title instead.
                    binding.titleBig.text =
                        shopItem.getDuration(requireContext(), shopItem.disabledAdsPeriod)
                }
                ShopItem.Type.GEMS -> {
                    binding.title.text =
                        requireContext().getString(R.string.text_you_have_purchased)
                    // The formatted gem count is turned into a string and followed by the
                    // localized word for gems.
                    binding.titleBig.text =
                        (Utility.formatGems(
                            shopItem.gemsCount,
                            1000
                        )).toString() + " " + getString(
                            R.string.text_gems
                        )
                }
                ShopItem.Type.UNSUPPORTED -> {
                }
                ShopItem.Type.INFINITE_LIVES -> {
                    binding.title.text =
                        requireContext().getString(R.string.text_infinite_lives_for)
                    binding.titleBig.text =
                        shopItem.getDuration(requireContext(), shopItem.unlimitedLivesPeriod)
                }
                ShopItem.Type.COMBINATION -> {
                    binding.title.text =
                        requireContext().getString(R.string.text_you_have_purchased)
                    binding.titleBig.text = shopItem.name
                }
                ShopItem.Type.LIVES -> {
                    binding.title.text =
                        requireContext().getString(R.string.text_you_have_purchased)
                    binding.titleBig.text =
                        "${shopItem.livesCount} ${requireContext().getString(
                            R.string.text_lives
                        )}"
                }
                ShopItem.Type.PREMIUM_PASS -> {
                    binding.title.text =
                        requireContext().getString(R.string.text_you_have_purchased)
                    binding.titleBig.text = "${getString(R.string.text_premium_pass)}"
                }
                ShopItem.Type.CARDS -> {
                    binding.title.text =
                        requireContext().getString(R.string.text_you_have_purchased)
                    binding.titleBig.text = shopItem.name
                }
            }
        } ?: itemForGems?.let { itemForGems ->
            try {

                // The image is a data URI; the Base64 payload follows the comma
                val imgPath = itemForGems.itemImage
                // A value shaped like "header,payload" splits into two pieces, and image[1] is the
                // payload; with no comma, image[1] throws and the catch below is reached.
                val pat = Regex(",")
                val image: Array<String> =
                    pat.split(imgPath, 0).dropLastWhile { it.isEmpty() }.toTypedArray()

                // Flag 0 is Base64.DEFAULT.
                val imageViewBytes: ByteArray? = Base64.decode(image[1], 0)
                val bitmapImage: Bitmap =
                    BitmapFactory.decodeByteArray(imageViewBytes, 0, imageViewBytes!!.size)
                binding.itemImage.setImageBitmap(bitmapImage)
            } catch (e: Exception) {
            }
            // The titles are set outside the try, so they appear even when the image could not be
            // decoded.
            binding.title.text = requireContext().getString(R.string.text_you_have_purchased)
            binding.titleBig.text = itemForGems.itemName
        } ?: run {
            // Neither item was supplied, so the dialog closes without content;
            // dismissAllowingStateLoss avoids the exception plain dismiss throws after state is
            // saved.
            dismissAllowingStateLoss()
        }

        // The press effect comes from the touch listener, while closing is handled by the separate
        // click listener.
        binding.closeBtn.setOnTouchListener(
            PressEffectListener(
                binding.closeBtn,
                PressEffectListener.Type.BUTTON_SOLID
            )
        )
        binding.closeBtn.setOnClickListener { dismiss() }

        return binding.root
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // Runs on every dismissal path, including the close button.
        shopItem?.let {
            val userProfile = Profile.loggedInUser
            // Only anonymous users who bought outside a game get the sign-up
            // prompt. A null profile never triggers it.
            if (userProfile?.isAnonymous == true && !inGame) {
                WithdrawSignUpBottomSheetFragment.show(requireActivity())
            }
        }

    }
}
