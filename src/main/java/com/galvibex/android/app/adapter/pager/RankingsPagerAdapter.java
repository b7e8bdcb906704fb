/*
 * Builds the three pages of a game's rankings screen once, in the constructor, and hands them out
 * by position to FragmentPagerAdapter, while getPageTitle picks each tab's text from string
 * resources by the same position. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on
 * screen reach the resumed state.
 */
package com.galvibex.android.app.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.GameRankingsFollowingFragment;
import com.galvibex.android.app.ui.fragment.GameRankingsGlobalFragment;
import com.galvibex.android.app.ui.fragment.GameTiersFragment;
import com.galvibex.android.app.util.AppUtils;

/**
 * A game's rankings screen: the game's tiers at 0 (the player's tier marked), the global rankings
 * at 1 and the followed players' rankings at 2.
 */
public class RankingsPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] pages;

    public RankingsPagerAdapter(FragmentManager fragmentManager, int gameId, int myTier) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The array order fixes each page's position, and the title switch below must follow it;
        // every page gets the game id, and only the tiers page also gets myTier.
        pages = new Fragment[]{
                GameTiersFragment.newInstance(gameId, myTier),
                GameRankingsGlobalFragment.newInstance(gameId),
                GameRankingsFollowingFragment.newInstance(gameId)
        };
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance comes back each call; a position outside 0..2 throws
        // ArrayIndexOutOfBoundsException.
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return AppUtils.getString(R.string.text_tiers);
            case 1:
                return AppUtils.getString(R.string.text_all);
            // Position 2 lands here, as does any other position past 1.
            default:
                return AppUtils.getString(R.string.text_following);
        }
    }
}
