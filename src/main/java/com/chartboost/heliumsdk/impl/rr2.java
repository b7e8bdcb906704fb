package com.chartboost.heliumsdk.impl;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

/** The search screen's people page (see bn). */
public class rr2 extends bn {

    @Override
    public String getScreenTitle() {
        return AppUtils.getString(R.string.text_search_people);
    }
}
