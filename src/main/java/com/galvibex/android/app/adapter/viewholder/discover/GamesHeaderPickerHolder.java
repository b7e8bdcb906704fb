/*
 * Supplies a header row with a horizontal strip of genres to pick from. setData stores the genres
 * and click listener, and createViewHolder inflates the row through createHolder. bindViewHolder
 * builds a new adapter from the stored values on each bind. Scroll listeners are cleared before
 * one is added, so a recycled strip holds only the newest one.
 */
package com.galvibex.android.app.adapter.viewholder.discover;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GamesHeaderPickerAdapter;
import com.galvibex.android.app.adapter.viewholder.ActivityViewHolder;
import com.galvibex.android.app.helper.FeedItemAnimator;
import com.galvibex.android.app.helper.listener.GenreClickListener;
import com.galvibex.android.app.model.Genre;

import java.util.List;

public class GamesHeaderPickerHolder extends ActivityViewHolder {

    private List<Genre> genres;
    private GenreClickListener<Genre> listener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Delegates to the public createHolder, which returns the concrete holder type so callers
        // need no cast.
        return createHolder(context, parent, viewType);
    }

    @Override
    public int getViewType() {
        // Fixed type number for this row; createHolder does not read the viewType it is passed.
        return 76;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list)
        RecyclerView list;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder createHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_games_header_picker_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setItemAnimator(new FeedItemAnimator());
        final GamesHeaderPickerAdapter adapter = new GamesHeaderPickerAdapter(context, genres, listener);
        holder.list.setAdapter(adapter);
        holder.list.clearOnScrollListeners();

        holder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks the parent views not to intercept touches while the strip scrolls, so a
                // sideways swipe stays with the strip.
                ViewParent parent = recyclerView.getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    /**
     * The singular-named parameter holds the whole genre list. Both values are read only when the
     * row is next bound.
     */
    public void setData(List<Genre> genre, GenreClickListener<Genre> listener) {
        this.genres = genre;
        this.listener = listener;
    }

}
