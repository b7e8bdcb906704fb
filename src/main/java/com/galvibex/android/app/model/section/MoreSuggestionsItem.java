/*
 * A static feed row that only inflates a layout, either the default or a layout resource id given
 * by the caller, and binds no data.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedViewTypes;

public class MoreSuggestionsItem implements SectionItem {

    private int mLayout;

    public MoreSuggestionsItem() {
        mLayout = R.layout.layout_more_suggestions_item;
    }

    public MoreSuggestionsItem(int layout) {
        mLayout = layout;
    }

    @Override
    public int getViewType() {
        return FeedViewTypes.ViewType.MORE_SUGGESTIONS_ITEM.ordinal();
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Nothing is bound, so a recycled view is returned unchanged.
        return convertView == null ? inflater.inflate(mLayout, parent, false) : convertView;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public int getPosition() {
        return 0;
    }
}
