package com.galvibex.android.app.adapter.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvibex.android.app.ui.fragment.SearchGamesFragment;
import com.galvibex.android.app.ui.fragment.SearchPageFragment;
import com.galvibex.android.app.ui.fragment.SearchPeopleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen's pages (CentralSearchActivity): search type 0 has the games and the people
 * pages (tabs), 1 the games page alone, any other the people page alone. getItem hands back the
 * same page each time, so the screen reaches the pages it fills through it.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private final List<SearchPageFragment> pages = new ArrayList<>();

    public SearchPagerAdapter(FragmentManager fm, int searchType) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (searchType == 0 || searchType == 1) {
            pages.add(new SearchGamesFragment());
        }
        if (searchType != 1) {
            pages.add(new SearchPeopleFragment());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getScreenTitle();
    }
}
