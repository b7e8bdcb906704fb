/*
 * Supplies a latest-games row: a horizontal strip of games and a see-all link. setData stores the
 * games and both listeners, and bindViewHolder reads them on each bind, building a new adapter
 * every time. The genre listener is optional; if it is null, the see-all tap does nothing.
 */
package com.galvibex.android.app.adapter.viewholder.discover;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GamesHorizontalAdapter;
import com.galvibex.android.app.adapter.viewholder.ActivityViewHolder;
import com.galvibex.android.app.helper.FeedItemAnimator;
import com.galvibex.android.app.helper.listener.GameActionListener2;
import com.galvibex.android.app.helper.listener.GenreClickListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Genre;

import java.util.ArrayList;
import java.util.List;

public class LatestGamesDiscoverViewHolder extends ActivityViewHolder {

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
        // Fixed type number; createViewHolder does not read the viewType it receives.
        return 28;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_latest_games, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;

        holder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (genreListener != null) {
                    // The stored list must be an ArrayList for this cast. It is read at tap time,
                    // so a later setData changes what is sent.
                    genreListener.onLatestSeeAllClick((ArrayList<Game>) games);
                }
            }
        });

        holder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setItemAnimator(new FeedItemAnimator());
        // A new adapter on every bind replaces whatever a recycled holder showed before.
        holder.list.setAdapter(new GamesHorizontalAdapter(context, games, listener));

        // Clearing before adding leaves exactly one scroll listener however often the holder is
        // rebound. It also removes any listener set elsewhere on this strip.
        holder.list.clearOnScrollListeners();
        holder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Stops the parent views from intercepting touches while the strip scrolls, so a
                // sideways swipe stays with the strip.
                ViewParent parent = recyclerView.getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    public void setData(List<Game> games, GameActionListener2<Game> listener, GenreClickListener<Genre> genreListener) {
        this.genreListener = genreListener;
        this.games = games;
        this.listener = listener;
    }
}
