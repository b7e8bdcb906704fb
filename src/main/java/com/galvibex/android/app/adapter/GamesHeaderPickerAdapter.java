/*
 * Feeds a RecyclerView list whose first row is a fixed offline-games entry and whose other rows
 * show the genres in items. Row indexes are shifted by one between adapter and list, so
 * getItemCount adds one and onBindViewHolder subtracts one, and both must change together. Clicks
 * go to the optional listener.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.listener.GenreClickListener;
import com.galvibex.android.app.model.Genre;
import com.galvibex.android.app.util.AppUtils;

import java.util.List;

/**
 * Shows an offline games row first, followed by the genres.
 */

public class GamesHeaderPickerAdapter extends RecyclerAdapter<Genre> {

    /**
     * May be null, in which case every row ignores taps.
     */
    private GenreClickListener<Genre> listener;


    public GamesHeaderPickerAdapter(Context context, List<Genre> items, GenreClickListener<Genre> listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_game_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder source, int position) {
        final ViewHolder holder = (ViewHolder) source;
        // Position 0 is the offline row, which has no Genre behind it, so binding returns early
        // before the list lookup.
        if (position == 0) {
            holder.name.setText(contextRef.get().getString(R.string.text_offline_games));
            holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_offline_games, 0, 0, 0);
            holder.name.setCompoundDrawablePadding(AppUtils.dpToPx(6));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOfflineGamesClick();
                    }
                }
            });
            return;
        }
        // Adapter position 2 maps to items.get(1), the second genre.
        final Genre item = items.get(position - 1);
        holder.name.setText(item.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The second argument is always 0, whichever genre row was tapped.
                    listener.onGenreClick(item, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the offline entry, so three genres give four rows.
        return super.getItemCount() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        TextView name;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
