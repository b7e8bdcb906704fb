/*
 * Binds the daily freebie row from a DailyFreebiesGetInfoRpcResponse.Result: a gift-box image, and
 * either a countdown to the next claim or a claim button. isClaimed picks which of the two layouts
 * is visible. claimType picks whether the button shows the rewarded-ad icon and calls
 * onFreebieWatchAdClick, or calls onFreebieClaimClick.
 */
package com.galvibex.android.app.adapter.view_type.shop

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.client.rpc.response.DailyFreebiesGetInfoRpcResponse
import com.galvibex.android.app.databinding.LayoutDailyFreebieRowBinding
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.ImageUtils

class DailyFreebieViewType(
    val result: DailyFreebiesGetInfoRpcResponse.Result,
    val callback: Callback?,
) : ViewType<Any> {

    override fun getLayoutRes() = R.layout.layout_daily_freebie_row

    override fun bind(binding: ViewDataBinding) {
        binding as LayoutDailyFreebieRowBinding

        binding.boxImage.apply {
            // The default gift box is set first and is replaced only when the reward has a
            // closedImage, so a rebound view does not keep an earlier image.
            setImageResource(R.drawable.img_daily_freebie_gift_box)
            result.reward?.assetPack?.closedImage?.let {
                ImageUtils.loadImage(
                    binding.root.context,
                    this,
                    result.reward?.assetPack?.closedImage,
                )
            }
        }

        binding.claimButton.apply {
            if (result.isClaimed) {
                binding.timeToEndLayout.isVisible = true
                binding.claimButtonLayout.isVisible = false
                // The claim button layout is hidden here, so no click listener is set for a
                // claimed freebie.
                binding.timeToEnd.text = DateUtils.getRemainingText(result.nextClaimTimestamp, false)
            } else {
                binding.timeToEndLayout.isVisible = false
                binding.claimButtonLayout.isVisible = true
                isVisible = true
                // Any claimType other than "ad" takes the plain-claim path, which passes 0 in
                // place of the ad icon.
                if (result.claimType == "ad") {
                    setIconLeft(R.drawable.ic_rewarded_ad)
                    setOnClickListener {
                        callback?.onFreebieWatchAdClick()
                    }
                } else {
                    setIconLeft(0)
                    setOnClickListener {
                        callback?.onFreebieClaimClick()
                    }
                }
            }
        }
    }

    override fun data() = result

    interface Callback {
        fun onFreebieClaimClick()
        fun onFreebieWatchAdClick()
    }
}
