package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;

/**
 * A user's stories list (UserStoriesActivity): each entry is a story row that makes and binds its
 * own view holder for its view type; a null entry at the end is the "loading more" footer.
 */
public class StoryAdapter extends RecyclerAdapter<FeedViewHolder> {

    private static final int TYPE_LOADER = -1;

    public StoryAdapter(Context context) {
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

    /** Adds the "loading more" footer at the end, once. */
    public void showLoadingFooter() {
        if (items.isEmpty() || items.get(items.size() - 1) != null) {
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void hideLoadingFooter() {
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }
}
