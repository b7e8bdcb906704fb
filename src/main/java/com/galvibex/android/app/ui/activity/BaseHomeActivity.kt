package com.galvibex.android.app.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvibex.android.app.ui.activity.base.BillingBaseActivity
import com.galvibex.android.app.view.TabBar

/**
 * Base of the Home screen: the pages behind its tab bar. Purchases run from Home (shop, offers),
 * so it is a billing activity.
 */
abstract class BaseHomeActivity : BillingBaseActivity() {

    /** The pages, set up with the screen; null before onCreate. */
    @JvmField
    var adapter: MyAdapter? = null

    abstract fun tabBar(): TabBar

    /**
     * One fragment a tab, kept in a list so that getItem gives callers the live page of a tab
     * (e.g. getItem(TabBar.PLAY)) rather than a new one.
     */
    class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
        private val fragments = ArrayList<Fragment>()

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size
    }
}
