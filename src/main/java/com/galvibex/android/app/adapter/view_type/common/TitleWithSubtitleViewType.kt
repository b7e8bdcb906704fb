/*
 * Describes a row with a title and a subtitle; bind writes the subtitle into descriptionTextView
 * of layout_title_with_subtitle_row.
 */
package com.galvibex.android.app.adapter.view_type.common

import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutTitleWithSubtitleRowBinding

data class TitleWithSubtitleViewType(val text: String, val subtitle: String) : ViewType<Any> {

    override fun getLayoutRes() = R.layout.layout_title_with_subtitle_row

    override fun bind(binding: ViewDataBinding) {
        val titleBinding = binding as LayoutTitleWithSubtitleRowBinding
        with(titleBinding) {
            descriptionTextView.text = subtitle
        }
    }

    /**
     * data() returns only the title text, while the generated equals compares both the title and
     * the subtitle.
     */
    override fun data() = text
}
