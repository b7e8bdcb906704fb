/*
 * Renders a fixed settings row identified by a key, with an icon, a title and a title colour.
 * getView inflates or reuses the row and applies the same three values on every bind, keeping no
 * other state.
 */
package com.galvibex.android.app.model.section.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.util.ImageLoader;

public class ShareItem implements SectionItem {

    private String mKey;
    private String mTitle;
    private int mIcon;
    /**
     * Passed straight to TextView.setTextColor(int), so this holds a colour value, not a resource
     * id.
     */
    private int mColor;

    public ShareItem(String key, String title, int icon, int color) {
        mKey = key;
        mTitle = title;
        mIcon = icon;
        mColor = color;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.SHARE_ITEM.ordinal();
    }

    /**
     * Position is not tracked; 0 is always reported.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A reused row's tag is assumed to hold this ViewHolder, set when the row was first
        // inflated.
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_share_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.icon.setImageDrawable(ImageLoader.getDrawable(mIcon));
        holder.title.setText(mTitle);
        holder.title.setTextColor(mColor);

        return convertView;
    }

    @Override
    public String getKey() {
        return mKey;
    }

    static public class ViewHolder {
        /**
         * Bound with the others, though getView here reads only icon and title.
         */
        @BindView(R.id.layout_root) FrameLayout layoutRoot;
        @BindView(R.id.image_icon) ImageView icon;
        @BindView(R.id.text_title) TextView title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
