/*
 * Describes a blank spacer row; bind applies the dp value as the height of the space view in
 * layout_space_row.
 */
package com.galvibex.android.app.adapter.view_type.common

import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutSpaceRowBinding

/**
 * As a data class, two spacers with the same dp are equal.
 */
data class SpaceViewType(val dp: Int) : ViewType<Any> {

    override fun getLayoutRes() = R.layout.layout_space_row

    override fun bind(binding: ViewDataBinding) {
        val spaceBinding = binding as LayoutSpaceRowBinding
        with(spaceBinding) {
            space.setHeightInDp(dp)
        }
    }

    override fun data() = true
}
