/*
 * Spacer section row that inflates a layout chosen at construction, defaulting to
 * layout_empty_divider. Nothing is bound, so a recycled convertView is returned unchanged.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;

public class DividerItem implements SectionItem {

    /**
     * Any layout resource id can be given; it is read only when getView inflates a new view.
     */
    private final int mLayout;

    public DividerItem() {
        mLayout = R.layout.layout_empty_divider;
    }

    public DividerItem(int layout) {
        mLayout = layout;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.DIVIDER_ITEM.ordinal();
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
        // The view has no data to bind, so reuse skips inflation entirely.
        return convertView == null ? inflater.inflate(mLayout, parent, false) : convertView;
    }
}
