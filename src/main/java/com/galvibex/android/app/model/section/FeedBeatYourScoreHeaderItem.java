/*
 * Fixed header row for the beat-your-score section. getView inflates the layout when there is no
 * recycled view and otherwise returns the recycled one unchanged, because nothing in the header
 * depends on data. The key is null and the position is always 0.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedViewTypes;

public class FeedBeatYourScoreHeaderItem implements SectionItem {

    @Override
    public int getViewType() {
        return FeedViewTypes.ViewType.FEED_BEAT_YOUR_SCORE_HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        return (convertView == null) ? inflater.inflate(R.layout.section_feed_beat_your_score, parent, false) : convertView;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }
}
