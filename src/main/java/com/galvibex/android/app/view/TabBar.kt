package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewTabBarBinding
import com.galvibex.android.app.utility.Utility

/**
 * The Home screen's bottom bar. Its eight items (shop, spin, cards, play, lucky game, tasks,
 * withdraw, referral) open five pages; in the cash-free variant tasks stands where the raffles'
 * spin stands, referral where withdraw stands and the lucky game where the cards stand, so one
 * page position serves either item ([RAFFLES_OR_TASKS], [WITHDRAW_OR_REFERRAL]).
 */
class TabBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told the page a tab opens. */
    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

    val binding: ViewTabBarBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_tab_bar, this, true)

    var listener: OnTabSelectedListener? = null

    /** The page of the active tab, -1 before one is chosen. */
    var selectedTab = -1
        private set

    /** The items in the bar's order, each with the page it opens (-1: not shown in this variant). */
    private val items: List<CustomTabView> = listOf(
        binding.shopTab, binding.spinTab, binding.cardsTab, binding.playTab,
        binding.luckyGameTab, binding.tasksTab, binding.withdrawTab, binding.referralTab
    )
    private val pages = IntArray(items.size) { -1 }

    init {
        val cashless = Utility.isCashless()
        setItem(0, SHOP, R.string.text_tab_shop, R.drawable.start_tab_shop)
        setItem(1, if (cashless) -1 else RAFFLES_OR_TASKS, R.string.text_tab_raffles, R.drawable.start_tab_raffles)
        setItem(2, if (cashless) -1 else CARDS_OR_LUCKY_GAME, R.string.text_tab_cards, R.drawable.start_tab_cards)
        setItem(3, PLAY, R.string.text_tab_play, R.drawable.start_tab_play)
        setItem(4, if (cashless) CARDS_OR_LUCKY_GAME else -1, R.string.text_tab_lucky_game, R.drawable.start_tab_lucky_game)
        setItem(5, if (cashless) RAFFLES_OR_TASKS else -1, R.string.text_tab_tasks, R.drawable.start_tab_tasks)
        setItem(6, if (cashless) -1 else WITHDRAW_OR_REFERRAL, R.string.text_tab_withdraw, R.drawable.start_tab_withdraw)
        setItem(7, if (cashless) WITHDRAW_OR_REFERRAL else -1, R.string.text_tab_referral, R.drawable.start_tab_referral)
    }

    private fun setItem(index: Int, page: Int, title: Int, icon: Int) {
        pages[index] = page
        val item = items[index]
        item.visibility = if (page < 0) View.GONE else View.VISIBLE
        item.setData(context.getString(title), icon, TabBarClickListener(this, index))
    }

    /** Makes the tab of this page the active one and tells the listener, as a tap on it does. */
    fun clickedOnTab(position: Int) {
        selectTab(position)
        listener?.onTabSelected(position)
    }

    /** Marks the tab of this page active (the others inactive) without telling the listener. */
    fun selectTab(position: Int) {
        selectedTab = position
        for (i in items.indices) {
            if (pages[i] >= 0) items[i].activate(pages[i] == position)
        }
    }

    /** Shows (1) or hides (0) the badge of the tab of this page. */
    fun showNotificationDot(position: Int, show: Int) {
        for (i in items.indices) {
            if (pages[i] == position) items[i].showBadge(show > 0, 0, true)
        }
    }

    private fun onItemClick(index: Int) {
        val page = pages[index]
        if (page >= 0 && page != selectedTab) clickedOnTab(page)
    }

    companion object {
        /** Page positions; the variant decides which item stands for the shared ones. */
        var SHOP = 0
        var RAFFLES_OR_TASKS = 1
        var PLAY = 2
        var CARDS_OR_LUCKY_GAME = 3
        var WITHDRAW_OR_REFERRAL = 4

        /** Number of pages. */
        const val PAGE_COUNT = 5

        @JvmStatic
        fun onFirstItemClick(tabBar: TabBar, view: View) = tabBar.onItemClick(0)

        @JvmStatic
        fun onSecondItemClick(tabBar: TabBar, view: View) = tabBar.onItemClick(1)

        @JvmStatic
        fun onThirdItemClick(tabBar: TabBar, view: View) = tabBar.onItemClick(2)

        @JvmStatic
        fun onFourthItemClick(tabBar: TabBar, view: View) = tabBar.onItemClick(3)

        @JvmStatic
        fun onFifthItemClick(tabBar: TabBar, view: View) = tabBar.onItemClick(4)

        @JvmStatic
        fun onSixthItemClick(tabBar: TabBar, view: View) = tabBar.onItemClick(5)

        @JvmStatic
        fun onSeventhItemClick(tabBar: TabBar, view: View) = tabBar.onItemClick(6)

        @JvmStatic
        fun onEighthItemClick(tabBar: TabBar, view: View) = tabBar.onItemClick(7)
    }
}
