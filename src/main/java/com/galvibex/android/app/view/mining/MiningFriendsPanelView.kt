/*
 * Shows a panel of mining friends with a total count and a two-tab list. setData splits the
 * friends into active and inactive view-type lists. It then hands the list matching the selected
 * tab to a single shared adapter. Later tab selections swap between the two prebuilt lists without
 * rebuilding them.
 */
package com.galvibex.android.app.view.mining

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.adapter.viewholder.mining.MiningFriendViewType
import com.galvibex.android.app.databinding.ViewMiningFriendsPanelBinding
import com.galvibex.android.app.model.mining.MiningFriend
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.common.TabView
import com.galvibex.android.app.view.common.TabsView

class MiningFriendsPanelView : LinearLayout {

    /**
     * NONE mode does no locking; the adapter is created on first use in setWidgets.
     */
    private val adapter: ViewTypeAdapter by lazy(LazyThreadSafetyMode.NONE) { ViewTypeAdapter(null) }

    private val binding: ViewMiningFriendsPanelBinding =
        ViewMiningFriendsPanelBinding.inflate(LayoutInflater.from(context), this, true)

    var activeVT = ArrayList<ViewType<*>>()
    var inactiveVT = ArrayList<ViewType<*>>()

    /**
     * Both lists are cleared first, so each setData call replaces the previous friends rather than
     * appending; each friend goes to exactly one list by its active flag.
     */
    private fun getList(friends: ArrayList<MiningFriend>) {
        activeVT.clear()
        inactiveVT.clear()

        for (friend in friends) {
            if (friend.active)
                activeVT.add(MiningFriendViewType(friend))
            else
                inactiveVT.add(MiningFriendViewType(friend))
        }
    }

    private fun setList(selectedTab: Int) {
        // Tab 0 shows active friends; any other index shows inactive ones.
        adapter.setItems(if (selectedTab == 0) activeVT else inactiveVT)
    }

    private fun setWidgets() {
        val tabsData = ArrayList<TabView.TabData>()
        tabsData.add(TabView.TabData(null, R.string.text_active))
        tabsData.add(TabView.TabData(null, R.string.text_inactive))
        binding.tabsView.setData(object : TabsView.Callback {
            override fun tabSelected(selected: Int) {
                setList(selected)
            }
        }, 1, tabsData, true)

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.listOfReferrals.layoutManager = layoutManager
        binding.listOfReferrals.adapter = adapter
    }

    fun setData(friends: ArrayList<MiningFriend>) {
        // The count covers all friends, not only those in the selected tab.
        binding.friendsCount.text = Utility.formatNumber(friends.size)
        getList(friends)
        setList(binding.tabsView.selected)
    }

    /**
     * The binding property initializer runs before this body, so setWidgets can already reach the
     * inflated views.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWidgets()
    }
}
