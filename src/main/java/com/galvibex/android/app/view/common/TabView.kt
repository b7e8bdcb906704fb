package com.galvibex.android.app.view.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvibex.android.app.databinding.ViewTabBinding

/**
 * One tab of a TabsView: its label (and icon, when the data has one) in a frame that looks selected
 * while the tab is the selected one.
 */
@SuppressLint("ViewConstructor")
class TabView(context: Context, val data: TabData) : FrameLayout(context) {

    /** What a tab shows: an optional icon left of the label. */
    class TabData(@DrawableRes val icon: Int?, @StringRes val text: Int)

    private val binding = ViewTabBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.text.setText(data.text)
        binding.text.setCompoundDrawablesRelativeWithIntrinsicBounds(data.icon ?: 0, 0, 0, 0)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.tabContainer.isSelected = selected
        binding.text.isSelected = selected
    }
}
