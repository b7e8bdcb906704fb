/*
 * Renders one row in a list of social connections: an icon, a title, and either an arrow when
 * connected or a connect button when not. The key names the connection and is handed to the
 * Callback when the connect button is tapped. The five-argument constructor leaves the callback
 * null, so then the button does nothing. setIsConnected only changes the stored flag, which shows
 * the next time getView runs, and position is not tracked.
 */
package com.galvibex.android.app.model.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedViewTypes;
import com.galvibex.android.app.util.ImageLoader;

public class FriendsSocialSectionItem implements SectionItem {
    private String mKey;
    private int mIcon;
    private String mTitle;
    private boolean mIsConnected;
    /**
     * Chooses the bottom-shadow background for the last row and the center-shadow one otherwise.
     */
    private boolean mIsLastItem;
    private Callback mCallback;

    public FriendsSocialSectionItem(String key, int icon, String title, boolean isConnected, boolean isLastItem) {
        this.mKey = key;
        this.mIcon = icon;
        this.mTitle = title;
        this.mIsConnected = isConnected;
        this.mIsLastItem = isLastItem;
    }

    public FriendsSocialSectionItem(String key, int icon, String title, boolean isConnected, boolean isLastItem, Callback callback) {
        this.mKey = key;
        this.mIcon = icon;
        this.mTitle = title;
        this.mIsConnected = isConnected;
        this.mIsLastItem = isLastItem;
        this.mCallback = callback;
    }

    @Override
    public int getViewType() {
        return FeedViewTypes.ViewType.FRIENDS_SOCIAL_ITEM.ordinal();
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Rows are recycled, so every view is rebound below on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_friends_social_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.layoutRoot.setBackgroundResource(mIsLastItem ? R.drawable.shadow_bottom_white : R.drawable.shadow_center_white);

        holder.imageIcon.setImageDrawable(ImageLoader.getDrawable(mIcon));
        holder.textTitle.setText(mTitle);

        // Exactly one of the arrow and the connect button is visible for a given state.
        holder.imageArrow.setVisibility(mIsConnected ? View.VISIBLE : View.GONE);
        holder.buttonConnect.setVisibility(mIsConnected ? View.GONE : View.VISIBLE);

        holder.buttonConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCallback is read at click time; with no callback the tap is ignored.
                if (mCallback != null) {
                    mCallback.onConnect(mKey);
                }
            }
        });

        return convertView;
    }

    @Override
    public void setPosition(int position) {
        // nothing
    }

    @Override
    public int getPosition() {
        return 0;
    }

    public void setIsConnected(boolean isConnected) {
        this.mIsConnected = isConnected;
    }

    private static class ViewHolder {

        public LinearLayout layoutRoot;
        public ImageView imageIcon;
        public TextView textTitle;
        public ImageView imageArrow;
        public TextView buttonConnect;

        public ViewHolder(View view) {
            layoutRoot = (LinearLayout) view.findViewById(R.id.layout_root);
            imageIcon = (ImageView) view.findViewById(R.id.image_icon);
            textTitle = (TextView) view.findViewById(R.id.text_title);
            imageArrow = (ImageView) view.findViewById(R.id.image_arrow);
            buttonConnect = (TextView) view.findViewById(R.id.btn_connect);
        }
    }

    public interface Callback {
        void onConnect(String key);
    }
}
