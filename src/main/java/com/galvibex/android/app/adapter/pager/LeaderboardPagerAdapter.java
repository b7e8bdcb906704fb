package com.galvibex.android.app.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.LeaderboardFollowingFragment;
import com.galvibex.android.app.ui.fragment.LeaderboardGlobalFragment;
import com.galvibex.android.app.util.AppUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The rankings section (the older Home's tab, the leaderboards screen): all players by experience at 0, the
 * followed players at 1. Its pages are made once, so the holder can reach them all (getFragments).
 */
public class LeaderboardPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] pages;

    public LeaderboardPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pages = new Fragment[]{
                LeaderboardGlobalFragment.newInstance(),
                LeaderboardFollowingFragment.newInstance()
        };
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppUtils.getString(position == 0 ? R.string.text_all : R.string.text_following);
    }

    public List<Fragment> getFragments() {
        return Arrays.asList(pages);
    }
}
