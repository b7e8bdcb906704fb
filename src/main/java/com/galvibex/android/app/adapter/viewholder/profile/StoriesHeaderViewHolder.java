/*
 * A fixed header row for the own profile's story list. createViewHolder inflates its layout into a
 * bare holder, and bindViewHolder leaves that layout as inflated.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;

/**
 * The title row above the own profile's stories (ProfileFragment); it binds no data.
 */
public class StoriesHeaderViewHolder extends FeedViewHolder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_row_stories_header, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getViewType() {
        // Type 49, which ViewHolderFactory.forType maps back to this class.
        return 49;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View v) {
            super(v);
        }
    }
}
