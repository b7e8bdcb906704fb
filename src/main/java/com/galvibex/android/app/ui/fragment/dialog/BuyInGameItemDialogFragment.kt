/*
 * Confirmation dialog for buying an in-game item with gems. newInstance sets the item and callback
 * on a fresh instance. onCreateView fills in the title, the user's gem balance read from
 * preferences, the item image decoded from its Base64 data URI, and the gem cost on the OK button.
 * OK hands the item to callback.purchaseItem and then dismisses, while close only dismisses.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.databinding.FragmentDialogBuyInGameItemBinding
import com.galvibex.android.feature.shop.model.BuyInGameItemData as ItemForGems
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility

class BuyInGameItemDialogFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentDialogBuyInGameItemBinding
    lateinit var item: ItemForGems

    var callback: Callback? = null

    override fun onDismissRequested() {
        // Do nothing
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflater = LayoutInflater.from(context)
        binding = FragmentDialogBuyInGameItemBinding.inflate(inflater)

        // item is set only through newInstance, so an instance the system recreates has no item
        // and closes itself at once.
        if (!::item.isInitialized) {
            dismissAllowingStateLoss()
            return binding.root
        }

        binding.apply {
            closeBtn.setOnClickListener { dismiss() }
            okBtn.setOnClickListener {
                callback?.purchaseItem(item)
                dismiss()
            }

            confirmTitle.setTitle(item.itemName)

            itemValue.setText(Utility.formatNumber(PrefsUtils.getInt("pref_user_gems")))

            try {
                // The image is a data URI; the Base64 payload follows the first comma
                val decodedByte = Base64.decode(item.itemImage.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1], 0)
                val bitmapImage: Bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
                extraItem.setImageBitmap(bitmapImage)
            } catch (ignore: Exception) {
            }

            okBtn.setGems(item.gemCost)
        }
        return binding.root
    }

    companion object {
        val TAG: String = BuyInGameItemDialogFragment::class.java.simpleName

        fun newInstance(item: ItemForGems, callback: Callback?): BuyInGameItemDialogFragment {
            val fragment = BuyInGameItemDialogFragment()
            fragment.item = item
            fragment.callback = callback
            return fragment
        }
    }

    interface Callback {
        fun purchaseItem(item: ItemForGems)
    }
}
