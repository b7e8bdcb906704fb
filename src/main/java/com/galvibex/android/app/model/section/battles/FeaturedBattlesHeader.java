/*
 * A fixed header row for the featured-battles section that binds no data. getView inflates
 * section_featured_battles only when no view is being recycled, and otherwise returns convertView
 * unchanged. The key is null and the position is always 0.
 */
package com.galvibex.android.app.model.section.battles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.model.section.SectionItem;

public class FeaturedBattlesHeader implements SectionItem {
    @Override
    public int getViewType() {
        // The ordinal distinguishes this header's view type from the battle rows in
        // SectionAdapter.
        return SectionAdapter.ItemType.FEATURED_BATTLES_HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Nothing is bound per item, so a recycled view is reused as is.
        return convertView == null ? inflater.inflate(R.layout.section_featured_battles, parent, false) : convertView;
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

    public static class ViewHolder {
        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
