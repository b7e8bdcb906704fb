/*
 * Static header row for the easy-to-beat section, inflated from layout_header_easy_to_beat.
 * Nothing is bound, so a recycled convertView is returned unchanged. The key is null and the
 * position stays 0 because setPosition stores nothing.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;

public class EasyToBeatHeaderItem implements SectionItem {

    public EasyToBeatHeaderItem() {
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getViewType() {
        // The ordinal-based view type changes if the SectionTypes.ViewType constants are
        // reordered.
        return SectionTypes.ViewType.EASY_TO_BEAT_HEADER_ITEM.ordinal();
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
        return convertView == null ? inflater.inflate(R.layout.layout_header_easy_to_beat, parent, false) : convertView;
    }
}
