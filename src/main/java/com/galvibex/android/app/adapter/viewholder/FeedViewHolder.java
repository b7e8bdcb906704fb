package com.galvibex.android.app.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the older feed, profile and activity lists: the entry makes its own view holder for
 * its view type and binds its data into it. The list adapter asks each entry for its view type,
 * lets the entry of that type create the holder and hands the holder back to the entry to bind.
 */
public abstract class FeedViewHolder {

    public abstract RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType);

    public abstract void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position);

    public abstract int getViewType();

    public void bind(Context context, RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(context, holder, position);
    }

    /** The feed item's raw type ("user_story", "new_games", ...) the row was built from. */
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
