package com.galvibex.android.app.adapter.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.ui.fragment.BattleRankingsFollowingFragment;
import com.galvibex.android.app.ui.fragment.BattleRankingsOverallFragment;
import com.galvibex.android.app.util.AppUtils;

/**
 * The battle results screen's two tabs: the overall rankings at 0 and the followed players' at 1.
 * Pages the pager restores replace the fresh ones, so the screen reaches the page it shows through getItem.
 */
public class BattleResultsPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] pages;

    public BattleResultsPagerAdapter(FragmentManager fragmentManager, String battleId, NewBattle battle) {
        // The following tab loads when it is first shown (setUserVisibleHint).
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        pages = new Fragment[]{
                BattleRankingsOverallFragment.newInstance(battleId),
                BattleRankingsFollowingFragment.newInstance(battleId, battle)
        };
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppUtils.getString(position == 0 ? R.string.text_all : R.string.text_following);
    }
}
