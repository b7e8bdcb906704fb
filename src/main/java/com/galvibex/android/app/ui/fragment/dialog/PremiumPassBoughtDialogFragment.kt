/*
 * Confirms a premium pass purchase by showing the pass duration and its badge image taken from a
 * ShopItem. The item is lateinit and is set only through newInstance. When the dialog is created
 * without an item, it dismisses itself and still returns the inflated but unfilled layout. The
 * image and the button both only close the dialog.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.databinding.FragmentDialogPremiumPassBoughtBinding
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.core.utils.ImageUtils

class PremiumPassBoughtDialogFragment : BaseDialogFragment() {

    lateinit var item: ShopItem
    lateinit var binding: FragmentDialogPremiumPassBoughtBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogPremiumPassBoughtBinding.inflate(LayoutInflater.from(context))
        // The isInitialized check prevents UninitializedPropertyAccessException from the item
        // reads below.
        if (!::item.isInitialized) {
            dismissAllowingStateLoss()
        } else {
            // The duration text is computed by the item from its premiumPeriod and needs a
            // Context, hence requireContext.
            binding.durationText.text = item.getDuration(requireContext(), item.premiumPeriod)
            binding.itemImage.setOnClickListener { dismissAllowingStateLoss() }
            binding.submitButton.setOnClickListener { dismissAllowingStateLoss() }
            // The badge is loaded asynchronously from the item's picture into badgeImage.
            ImageUtils.loadImage(context, binding.badgeImage, item.picture)
        }

        return binding.root
    }

    override fun onDismissRequested() {
        // no-op
    }

    companion object {
        val TAG = PremiumPassBoughtDialogFragment::class.java.simpleName

        fun newInstance(item: ShopItem) = PremiumPassBoughtDialogFragment().apply {
            this.item = item
        }
    }
}
