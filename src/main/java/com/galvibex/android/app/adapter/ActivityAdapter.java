package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;

import java.util.List;

/**
 * The activity (inbox) list: each entry is a row that makes and binds its own view holder for its
 * view type; a null entry at the end is the "loading more" row.
 */
public class ActivityAdapter extends RecyclerAdapter<FeedViewHolder> {

    private static final int TYPE_LOADER = -1;

    public ActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        FeedViewHolder item = items.get(position);
        return item != null ? item.getViewType() : TYPE_LOADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_LOADER) {
            // The first entry of that type makes the holder; it binds only what it is given.
            for (FeedViewHolder item : items) {
                if (item != null && item.getViewType() == viewType) {
                    return item.createViewHolder(contextRef.get(), parent, viewType);
                }
            }
        }
        return new LoaderViewHolder(contextRef.get(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedViewHolder item = items.get(position);
        if (item != null) {
            item.bind(contextRef.get(), holder, position);
        }
    }

    /** Appends a page of rows after the loading row is gone. */
    public void appendItems(List<FeedViewHolder> newItems) {
        removeLoadingItem();
        addItems(newItems);
    }

    public void addLoadingItem() {
        showLoadingItem();
    }

    public void removeLoadingItem() {
        hideLoadingItem();
    }

    public void showLoading() {
        addLoadingItem();
    }

    public void hideLoading() {
        removeLoadingItem();
    }
}
