/*
 * Section-list row that shows a search-results header with a fixed title. getView inflates a new
 * row, binds a ViewHolder to it with ButterKnife, stores the holder as the view's tag and sets the
 * title text. getPosition always returns 0, getKey always returns an empty string, and setPosition
 * ignores its argument.
 */
package com.galvibex.android.app.model.section.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.section.SectionItem;

public class HeaderItem implements SectionItem {

    private String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        // Inflating on every call means a recycled view passed in is never reused, so each bind
        // costs a full inflation.
        view = inflater.inflate(R.layout.adapter_row_search_header, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);

        holder.title.setText(title);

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

        @BindView(R.id.text_title)
        TextView title;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
