/*
 * Renders a titled section header with a chosen background drawable and 16 dp of padding on every
 * side. The one-argument constructor uses the white top-shadow background, and setBackground swaps
 * the drawable in before the next bind. The header has no position or listener, so setPosition
 * does nothing and getPosition always returns 0.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;

public class FriendsHeaderItem implements SectionItem {

    /**
     * Converted from dp to pixels once, when the item is built, and reused for all four sides.
     */
    private int mPadding = AppUtils.dpToPx(16);
    private String title;
    private int mBackgroundResId;

    public FriendsHeaderItem(String title) {
        this.title = title;
        this.mBackgroundResId = R.drawable.shadow_top_white;
    }

    public FriendsHeaderItem(String title, int backgroundResId) {
        this.title = title;
        this.mBackgroundResId = backgroundResId;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_friends_header, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The background goes first because setting a drawable that carries its own padding
        // replaces the view's padding; the next line then puts the 16 dp back on all sides.
        holder.layoutRoot.setBackgroundResource(mBackgroundResId);
        holder.layoutRoot.setPadding(mPadding, mPadding, mPadding, mPadding);
        // Set on every bind so a recycled header never keeps the previous item's title.
        holder.title.setText(title);

        return convertView;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    public void setBackground(int backgroundResId) {
        mBackgroundResId = backgroundResId;
    }

    private static class ViewHolder {
        public LinearLayout layoutRoot;
        public TextView title;

        public ViewHolder(View v) {
            layoutRoot = (LinearLayout) v.findViewById(R.id.layout_root);
            title = (TextView) v.findViewById(R.id.text_title);
        }
    }
}
