/*
 * Hosts a tabbed pager of leaderboard pages and opens it on the tab passed in the "extra_position"
 * extra. onCreate builds the pager adapter once through showPage and setupPager. After that,
 * refresh forwards to every pager fragment that implements EmptyStateListener, and scrollToTop
 * jumps the pager back to tab 0.
 */
package com.galvibex.android.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.pager.LeaderboardPagerAdapter
import com.galvibex.android.app.helper.listener.EmptyStateListener
import com.galvibex.android.app.ui.activity.base.BaseActivity2
import com.galvibex.android.app.ui.fragment.LeaderboardFollowingFragment
import kotlinx.android.synthetic.main.activity_leaderboards.*

class LeaderboardsActivity : BaseActivity2(),
        EmptyStateListener,
        LeaderboardFollowingFragment.OwnResultListener,
        LeaderboardFollowingFragment.ScrollToTopListener {

    private var pagerAdapter: LeaderboardPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is absent, the pager opens on defaultPosition, which is 1, so the second
        // tab.
        showPage(intent.getIntExtra("extra_position", defaultPosition))
    }

    override fun getLayoutId(): Int = R.layout.activity_leaderboards

    private fun setupPager(tabId: Int) {
        pagerAdapter = LeaderboardPagerAdapter(supportFragmentManager)
        val pager = pagerAdapter!!

        // A page limit equal to the page count keeps every page alive, so their state survives tab
        // switches.
        viewPager.offscreenPageLimit = pager.count
        viewPager.adapter = pager
        layoutTabs.setupWithViewPager(viewPager)

        // The tab strip is already linked, so it follows this selection; ViewPager clamps an
        // out-of-range tabId to the nearest valid page.
        viewPager.currentItem = tabId
    }

    private fun showPage(tabId: Int) {
        setupPager(tabId)
    }

    override fun refresh() {
        // Does nothing if the pager has not been built yet.
        val adapter = this.pagerAdapter ?: return
        adapter.getFragments().forEach {
            if (it is EmptyStateListener) {
                it.refresh()
            }
        }
    }

    // The pages ask their parent fragment; here they sit in the activity itself, so nothing calls this.
    override fun onOwnResultClicked() {
    }

    override fun scrollToTop() {
        // Smooth-scrolls to the first tab instead of jumping.
        viewPager?.setCurrentItem(firstTab, true)
    }

    companion object {
        private val firstTab = 0
        private var defaultPosition = 1

        @JvmStatic
        fun launch(context: Context, position: Int) {
            val intent = Intent(context, LeaderboardsActivity::class.java)
            intent.putExtra("extra_position", position)
            context.startActivity(intent)
        }

        fun getFirstTab(): Int {
            return firstTab
        }

        fun getDefaultPosition(): Int {
            return defaultPosition
        }
    }
}
