package com.galvibex.android.app.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.galvibex.android.app.adapter.viewholder.ActivityViewHolder;

/**
 * The discover list (DiscoverFragment): each entry is a section row (genre picker, featured,
 * latest, battles, one row per genre) that makes and binds its own view holder for its view type.
 */
public class GamesAdapter extends RecyclerAdapter<ActivityViewHolder> {

    public GamesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first entry of that type makes the holder; it binds only what it is given.
        for (ActivityViewHolder item : items) {
            if (item.getViewType() == viewType) {
                return item.createViewHolder(contextRef.get(), parent, viewType);
            }
        }
        throw new IllegalStateException("No row of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        items.get(position).bind(contextRef.get(), holder, position);
    }
}
