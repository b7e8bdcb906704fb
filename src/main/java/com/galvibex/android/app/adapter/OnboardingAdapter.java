package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The older onboarding and contacts lists: as in FeedAdapter, each entry is a section that makes and binds its own
 * view holder for its view type. The screens set, append, insert and remove whole sections as their requests answer.
 */
public class OnboardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final WeakReference<Context> contextRef;
    private final List<FeedViewHolder> items = new ArrayList<>();

    public OnboardingAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (FeedViewHolder item : items) {
            if (item.getViewType() == viewType) {
                return item.createViewHolder(contextRef.get(), parent, viewType);
            }
        }
        throw new IllegalStateException("No section of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        items.get(position).bind(contextRef.get(), holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows the given sections in place of the current ones. */
    public void setItems(List<? extends FeedViewHolder> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void addItems(List<? extends FeedViewHolder> newItems) {
        insertItems(newItems, items.size());
    }

    public void insertItems(List<? extends FeedViewHolder> newItems, int position) {
        items.addAll(position, newItems);
        notifyItemRangeInserted(position, newItems.size());
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
