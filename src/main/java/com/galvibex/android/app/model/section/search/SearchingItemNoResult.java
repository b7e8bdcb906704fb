/*
 * Section-list row shown when a search finds nothing. getView inflates the no-result layout and
 * returns it with no data bound. It reports the HEADER_ITEM view type, the same type as
 * HeaderItem. Its position is fixed at 0 and its key is empty.
 */
package com.galvibex.android.app.model.section.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.section.SectionItem;

public class SearchingItemNoResult implements SectionItem {

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        // The incoming view is overwritten, so a recycled row is discarded and a new one is
        // inflated each time.
        view = inflater.inflate(R.layout.adapter_row_searching_no_result, parent, false);
        return view;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.HEADER_ITEM.ordinal();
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

    public static class ViewHolder {

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
