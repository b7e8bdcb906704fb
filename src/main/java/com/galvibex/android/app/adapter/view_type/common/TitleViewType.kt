/*
 * Describes a plain title row; bind sets the titleView in layout_title_row to a fixed color
 * resource, and data() returns the text.
 */
package com.galvibex.android.app.adapter.view_type.common

import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutTitleRowBinding

data class TitleViewType(val text: String) : ViewType<String> {

    /**
     * colorRes is declared in the body, not the constructor, so the generated equals, hashCode and
     * toString ignore it.
     */
    val colorRes = R.color.dark_gunmetal

    override fun getLayoutRes() = R.layout.layout_title_row

    override fun bind(binding: ViewDataBinding) {
        val titleBinding = binding as LayoutTitleRowBinding
        with(titleBinding) {
            titleView.setTitleColor(colorRes)
        }
    }

    override fun data() = text
}
