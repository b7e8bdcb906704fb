/*
 * Describes a title row that uses layout_title_middle_headline2_row, carrying the title text and
 * an optional color resource that defaults to null.
 */
package com.galvibex.android.app.adapter.view_type.common

import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutTitleMiddleHeadline2RowBinding

data class TitleMiddleHeadline2ViewType(val text: String, val colorRes: Int? = null) : ViewType<Any> {

    override fun getLayoutRes() = R.layout.layout_title_middle_headline2_row

    override fun bind(binding: ViewDataBinding) {
        val titleBinding = binding as LayoutTitleMiddleHeadline2RowBinding
        with(titleBinding) {
        }
    }

    /**
     * data() exposes the title text, while the generated equals also compares colorRes.
     */
    override fun data() = text
}
