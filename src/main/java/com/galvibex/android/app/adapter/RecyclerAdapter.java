package com.galvibex.android.app.adapter;

import android.content.Context;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.android.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows in items and the context weakly, so a held adapter
 * does not keep its screen alive. Subclasses create and bind the view holders.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected WeakReference<Context> contextRef;
    protected List<T> items = new ArrayList<>();

    public RecyclerAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void attachContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    // The older adapters' name for attachContext.
    public void setContext(Context context) {
        attachContext(context);
    }

    /** Shows the given rows in place of the current ones; null shows none. */
    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Appends the given rows; null or empty adds nothing. */
    public void addItems(List<T> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    // The battle lists refresh one card in place after its game (taken out, the new one put at its position)
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void addItem(T item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    // The "loading more" row of the paged lists (feed, inbox, leaderboards): a null entry at the end.
    /** Adds the "loading more" row at the end, once. */
    public void showLoadingItem() {
        if (items.isEmpty() || items.get(items.size() - 1) != null) {
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void hideLoadingItem() {
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    // The "loading more" row the older paged lists show below their last item.
    public static class LoaderViewHolder extends RecyclerView.ViewHolder {

        public LoaderViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.adapter_row_loader, parent, false));
        }
    }
}
