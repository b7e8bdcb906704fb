/*
 * Static settings row showing a test button, with no data bound. getView inflates its layout only
 * when no recycled view is given. The row reports TEST_ITEM as its view type, which it shares with
 * GameMissionsTesterItem. Its position is always 0 and its key is empty.
 */
package com.galvibex.android.app.model.section.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.section.SectionItem;

public class TestButtonItem implements SectionItem {

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        // A recycled view is returned unchanged, because nothing in the row varies between binds.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_test_button_item, parent, false);
        }
        return view;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.TEST_ITEM.ordinal();
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public String getKey() {
        return "";
    }
}
