package com.galvibex.android.app.model.section.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.model.section.SectionItem;

/**
 * A list section's title row without the shadow line under it. Its key and position are fixed, as a
 * divider's, so setPosition has no effect.
 */
public class HeaderNoShadowItem implements SectionItem {

    private final String mTitle;

    public HeaderNoShadowItem(String title) {
        this.mTitle = title;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.HEADER_NO_SHADOW_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView == null ? inflater.inflate(R.layout.adapter_row_header_no_shadow, parent, false) : convertView;
        ((TextView) view).setText(mTitle);
        return view;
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
    }
}
