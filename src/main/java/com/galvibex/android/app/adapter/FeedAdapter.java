package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.GameStoryViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.UserPostViewHolder;
import com.galvibex.android.app.adapter.viewholder.feed.UserStoryViewHolder;
import com.galvibex.android.app.model.Score;

import java.util.List;

/**
 * The older feed: each entry is a row that makes and binds its own view holder for its view type;
 * a null entry at the end is the "loading more" row. Pages are appended with addItems; a page
 * that brings nothing ends the list (getNextOffset gives -1).
 */
public class FeedAdapter extends RecyclerAdapter<FeedViewHolder> {

    private static final int TYPE_LOADER = -1;

    private boolean endReached = false;

    public FeedAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= items.size()) return TYPE_LOADER;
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

    @Override
    public void setItems(List<FeedViewHolder> newItems) {
        endReached = newItems == null || newItems.isEmpty();
        super.setItems(newItems);
    }

    @Override
    public void addItems(List<FeedViewHolder> newItems) {
        hideLoadingItem();
        endReached = newItems == null || newItems.isEmpty();
        super.addItems(newItems);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
        }
    }

    /** Where the next page starts: the rows shown so far, or -1 once a page brought none. */
    public int getNextOffset() {
        if (endReached) return -1;
        int count = 0;
        for (FeedViewHolder item : items) {
            if (item != null) count++;
        }
        return count;
    }

    /** Puts the score back into the story row at position (after its comments were opened). */
    public void updateScore(Score score, int position) {
        if (score == null || position < 0 || position >= items.size()) return;
        FeedViewHolder item = items.get(position);
        if (item instanceof UserStoryViewHolder) {
            ((UserStoryViewHolder) item).setScore(score);
        } else if (item instanceof UserPostViewHolder) {
            ((UserPostViewHolder) item).setScore(score);
        } else if (item instanceof GameStoryViewHolder) {
            ((GameStoryViewHolder) item).setScore(score);
        } else {
            return;
        }
        notifyItemChanged(position);
    }

    /** Binds every row again (their times and counts). */
    public void refreshItems() {
        notifyDataSetChanged();
    }
}
