package com.galvibex.android.app.helper.listener;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab listener for screens that act only when a tab is selected; unselect and reselect do
 * nothing unless overridden.
 */
public abstract class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
