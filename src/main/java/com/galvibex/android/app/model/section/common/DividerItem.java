/*
 * Supplies a fixed divider row for the section list. It inflates either a default empty divider
 * layout or one chosen by the caller.
 */
package com.galvibex.android.app.model.section.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.model.section.SectionItem;

public class DividerItem implements SectionItem {

    private final int mLayout;

    public DividerItem() {
        this.mLayout = R.layout.layout_empty_divider;
    }

    public DividerItem(int layout) {
        this.mLayout = layout;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.DIVIDER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled view is handed back untouched because the divider shows no data. attachToRoot
        // is false so that the list adds the view itself.
        return convertView == null ? inflater.inflate(mLayout, parent, false) : convertView;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
        // no-op
    }
}
