package com.galvibex.android.app.ui.fragment;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

/** The search screen's people page (see SearchPageFragment). */
public class SearchPeopleFragment extends SearchPageFragment {

    @Override
    public String getScreenTitle() {
        return AppUtils.getString(R.string.text_search_people);
    }
}
