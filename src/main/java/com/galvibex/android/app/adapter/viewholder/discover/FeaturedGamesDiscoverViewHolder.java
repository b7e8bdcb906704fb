/*
 * Supplies a featured-games row: a horizontal, page-snapping strip of large game cards plus a
 * see-all link. setData or setDataWithGenreListener stores the games and listeners, and
 * bindViewHolder reads them. Each bind builds a fresh adapter and resets the strip's fling and
 * scroll listeners before attaching new ones. The genre listener is optional; without it the
 * see-all tap does nothing.
 */
package com.galvibex.android.app.adapter.viewholder.discover;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GamesBigHorizontalAdapter;
import com.galvibex.android.app.adapter.viewholder.ActivityViewHolder;
import com.galvibex.android.app.helper.FeedItemAnimator;
import com.galvibex.android.app.helper.listener.GameActionListener2;
import com.galvibex.android.app.helper.listener.GenreClickListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Genre;

import java.util.ArrayList;
import java.util.List;

public class FeaturedGamesDiscoverViewHolder extends ActivityViewHolder {

    private List<Game> games;
    private GameActionListener2<Game> listener;
    private GenreClickListener<Genre> genreListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_see_all)
        TextView layoutSeeAll;
        @BindView(R.id.list)
        RecyclerView list;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getViewType() {
        return 29;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_featured_games, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;

        holder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (genreListener != null) {
                    // The stored list must be an ArrayList for this cast to hold. The list is read
                    // at tap time, not at bind time.
                    genreListener.onFeaturedSeeAllClick((ArrayList<Game>) games);
                }
            }
        });

        // A snap helper installs itself as the fling listener and refuses to attach while one is
        // already set. Clearing it first lets the new PagerSnapHelper attach to a recycled row.
        holder.list.setOnFlingListener(null);
        // Drops scroll listeners from earlier binds, including the one the previous snap helper
        // added, so they do not pile up.
        holder.list.clearOnScrollListeners();

        // PagerSnapHelper settles the strip on one card per fling, the way a pager does.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(holder.list);
        holder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setItemAnimator(new FeedItemAnimator());
        holder.list.setAdapter(new GamesBigHorizontalAdapter(context, games, listener, R.layout.adapter_row_big_featured_games));

        holder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keeps horizontal drags inside the strip by asking its parent views not to
                // intercept touches while it scrolls.
                ViewParent parent = recyclerView.getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    public void setData(List<Game> games, GameActionListener2<Game> listener) {
        this.games = games;
        this.listener = listener;
    }

    /**
     * Stores the genre listener, then delegates, so both setters leave games and listener set the
     * same way.
     */
    public void setDataWithGenreListener(List<Game> games, GameActionListener2<Game> listener, GenreClickListener<Genre> genreListener) {
        this.genreListener = genreListener;
        setData(games, listener);
    }
}
