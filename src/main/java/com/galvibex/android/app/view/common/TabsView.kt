/*
 * Builds a row of TabView children from a list of tab data and keeps their selected flags matched
 * to one index. It reports user taps through Callback. setData rebuilds every tab on each call,
 * and selectTab only affects tabs that setData has already created.
 */
package com.galvibex.android.app.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galvibex.android.app.databinding.ViewTabsBinding

class TabsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private lateinit var binding: ViewTabsBinding

    interface Callback {

        fun tabSelected(selected: Int)
    }

    /**
     * The current tab index. It is not range-checked, so a value outside tabViews leaves every tab
     * unselected.
     */
    var selected: Int = 0
    var tabViews = ArrayList<TabView>()

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewTabsBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Marks only the tab at the given index as selected. It never calls the callback, so selection
     * made from code stays silent.
     */
    fun selectTab(selected: Int) {
        this.selected = selected
        tabViews.forEachIndexed { index, tabViewTab ->
            tabViewTab.setSelected(index == selected)
        }
    }

    fun setData(callback: Callback?, selected: Int, tabs: ArrayList<TabView.TabData>, fullWidth: Boolean) {
        // Clearing both the layout and the list keeps list indexes equal to child positions when
        // setData runs again.
        binding.tabsLayout.removeAllViews()
        tabViews.clear()
        tabs.forEachIndexed { index, tabData ->
            val tabView = TabView(context, tabData)
            if (fullWidth) {
                tabView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    1f)
            }
            // A tap on the already selected tab is ignored. Otherwise, state is updated before the
            // callback runs, so the callback sees the new selection.
            tabView.setOnClickListener {
                if (!it.isSelected) {
                    selectTab(index)
                    callback?.tabSelected(index)
                }
            }
            tabViews.add(tabView)
        }
        tabViews.forEach { binding.tabsLayout.addView(it) }
        selectTab(selected)
    }
}
