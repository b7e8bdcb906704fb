package com.galvibex.android.app.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvibex.android.app.client.request.GetFeedEmotionsRequest;
import com.galvibex.android.app.ui.fragment.sheet.ReactionsListFragment;

/**
 * The pages of a feed item's reactions sheet: everyone who reacted, those who liked it and those
 * who disliked it, in the order of the titles it is given.
 */
public class ReactionsPagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] FILTERS = {null, GetFeedEmotionsRequest.LIKES, GetFeedEmotionsRequest.DISLIKES};

    private final int feedId;
    private final String[] titles;

    public ReactionsPagerAdapter(FragmentManager fragmentManager, int feedId, String[] titles) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.feedId = feedId;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return ReactionsListFragment.newInstance(feedId, FILTERS[position]);
    }

    @Override
    public int getCount() {
        return Math.min(titles.length, FILTERS.length);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
