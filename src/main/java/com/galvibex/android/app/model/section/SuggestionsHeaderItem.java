/*
 * Supplies a static header row for follow suggestions. getView inflates the layout only when no
 * recycled view is given and binds no data, so a passed-in view is returned unchanged.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;

public class SuggestionsHeaderItem implements SectionItem {

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.SUGGESTIONS_HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_feed_follow_suggestion_header_item, parent, false);
        }
        return convertView;
    }

    @Override
    public void setPosition(int position) {
        //do nothing
    }

    @Override
    public int getPosition() {
        return 0;
    }

    /**
     * No key is provided: callers get null here, whereas SoundItem returns an empty string.
     */
    @Override
    public String getKey() {
        return null;
    }
}
