/*
 * Static header row for a sectioned list. It inflates a fixed layout once, returns a recycled view
 * unchanged and binds no data. It supplies no key and ignores setPosition while always reporting
 * position 0, so header instances cannot be told apart by either.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;

public class ActivityHeaderItem implements SectionItem {

    public ActivityHeaderItem() {
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.ACTIVITY_HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View contentView, ViewGroup parent) {
        View view = contentView;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_activity_header_item, parent, false);
        }

        return view;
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
