/*
 * Static settings row that inflates the adapter_row_detele_game_cache_item layout. getView
 * inflates only when no recycled view is given and binds no data. The row reports
 * DELETE_APP_DATA_ITEM as its view type, its position is always 0, and its key is empty.
 */
package com.galvibex.android.app.model.section.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.section.SectionItem;

public class DeleteAppDataItem implements SectionItem {

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        // A recycled view is returned unchanged, because nothing in the row varies between binds.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_row_detele_game_cache_item, parent, false);
        }
        return view;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.DELETE_APP_DATA_ITEM.ordinal();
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
