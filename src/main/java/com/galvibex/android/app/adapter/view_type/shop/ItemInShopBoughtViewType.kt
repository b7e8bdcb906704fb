/*
 * Shows a perk the user already owns (no ads, premium or unlimited lives) with a picture and a
 * label. Unless the perk is lifetime, it also shows the remaining time derived from timestamp.
 */
package com.galvibex.android.app.adapter.view_type.shop

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutItemInShopBoughtRowBinding
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.core.utils.DateUtils

data class ItemInShopBoughtViewType(
    val timestamp: String,
    val type: ShopItem.Type,
    val lifetime: Boolean
) : ViewType<Any> {
    override fun bind(binding: ViewDataBinding) {
        binding as LayoutItemInShopBoughtRowBinding

        binding.run {

            rootLayout.isClickable = false

            // Any other type changes neither image nor label, so a reused row keeps what it showed
            // before.
            when (type) {
                ShopItem.Type.ADS -> {
                    image.setImageResource(R.drawable.img_no_ads)
                    name.text =
                        if (lifetime) root.context.getString(R.string.text_ads_removed_forever)
                        else root.context.getString(R.string.text_ads_removed)
                }

                ShopItem.Type.PREMIUM_PASS -> {
                    image.setImageResource(R.drawable.img_premium_with_crown)
                    name.text =
                        if (lifetime) root.context.getString(R.string.text_premium_forever)
                        else root.context.getString(R.string.text_active_premium)
                }

                ShopItem.Type.INFINITE_LIVES -> {
                    image.setImageResource(R.drawable.ic_infinite_lives_big)
                    name.text =
                        if (lifetime) root.context.getString(R.string.text_unlimited_lives_forever)
                        else root.context.getString(R.string.text_unlimited_lives)
                }

                else -> {}
            }

            // A lifetime purchase hides the timer background entirely. Otherwise
            // DateUtils.getRemainingText turns timestamp into text once per bind, so the shown
            // time changes only when the row is bound again.
            if (lifetime) {
                backgroundLayout.isVisible = false
            } else {
                backgroundLayout.isVisible = true
                timer.text = DateUtils.getRemainingText(timestamp, false)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_item_in_shop_bought_row
    }

    /**
     * Returns the constant true rather than any field of the row.
     */
    override fun data(): Any {
        return true
    }
}
