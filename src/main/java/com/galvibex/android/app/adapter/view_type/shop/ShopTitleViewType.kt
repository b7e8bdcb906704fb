/*
 * Binds a plain shop title row. It sets the given title string and makes the row's icon pass this
 * row's Type to the Callback when tapped, with a press effect on touch. data() returns the title.
 */
package com.galvibex.android.app.adapter.view_type.shop

import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutShopTitleRowBinding
import com.galvibex.android.app.view.touch_listener.PressEffectListener

data class ShopTitleViewType(
    val title: String,
    val type: RibbonsTitleViewType.Type,
    val callback: Callback?
) : ViewType<Any> {

    /**
     * Shared with RibbonsTitleViewType, which takes the same Callback, so one implementation
     * handles question-icon taps from both row kinds.
     */
    interface Callback {
        fun clickedOnQuestionIcon(type: RibbonsTitleViewType.Type)
    }

    override fun getLayoutRes(): Int = R.layout.layout_shop_title_row

    override fun data(): Any {
        return title
    }

    override fun bind(binding: ViewDataBinding) {
        (binding as LayoutShopTitleRowBinding).apply {
            titleText.text = title
            icon.setOnTouchListener(PressEffectListener(icon, PressEffectListener.Type.BUTTON_SOLID))
            // A null callback leaves the click doing nothing.
            icon.setOnClickListener { callback?.clickedOnQuestionIcon(type) }
        }
    }
}
