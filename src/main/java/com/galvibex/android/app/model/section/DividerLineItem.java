/*
 * Section row that draws a divider line from layout_divider_line. It binds no data, so getView
 * inflates once and then returns any recycled view as is. The key is an empty string and the
 * position is fixed at 0.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;

public class DividerLineItem implements SectionItem {

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public int getViewType() {
        // The ordinal ties this view type to the order of the SectionTypes.ViewType constants.
        return SectionTypes.ViewType.DIVIDER_LINE_ITEM.ordinal();
    }

    @Override
    public void setPosition(int position) {
        // ignore
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        return convertView == null ? inflater.inflate(R.layout.layout_divider_line, parent, false) : convertView;
    }
}
