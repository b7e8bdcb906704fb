/*
 * Supplies one genre row: the genre's name as a title, a horizontal strip of that genre's games,
 * and a see-all link. setGenre must run before bindViewHolder, which reads the stored genre for
 * the title and for the adapter's games, id and name. Each bind builds a new adapter, and one
 * shared scroll listener is attached to every strip.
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
import com.galvibex.android.app.adapter.GameGenreAdapter;
import com.galvibex.android.app.adapter.viewholder.ActivityViewHolder;
import com.galvibex.android.app.helper.FeedItemAnimator;
import com.galvibex.android.app.helper.listener.GameActionListener2;
import com.galvibex.android.app.helper.listener.GenreClickListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Genre;

public class GameGenreDiscoverViewHolder extends ActivityViewHolder {

    private GenreClickListener<Genre> categoryListener;
    private Genre genre;
    private GameActionListener2<Game> listener;

    /**
     * Stateless and static, so one instance serves all strips; it only asks the scrolling strip's
     * current parent to stop intercepting touches.
     */
    private static final RecyclerView.OnScrollListener DISALLOW_INTERCEPT_LISTENER = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            ViewParent parent = recyclerView.getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_see_all)
        TextView layoutSeeAll;
        @BindView(R.id.text_title)
        TextView title;
        @BindView(R.id.list)
        RecyclerView list;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getViewType() {
        return 31;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_game_genre_item, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;

        // genre must be non-null here, since its name is read directly.
        holder.title.setText(genre.getName());
        holder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setItemAnimator(new FeedItemAnimator());
        holder.list.setAdapter(new GameGenreAdapter(context, genre.getGames(), listener, genre.getId(), genre.getName()));

        // Removing before adding keeps a recycled strip at one copy of the shared listener; a
        // plain add would stack another copy on each rebind.
        holder.list.removeOnScrollListener(DISALLOW_INTERCEPT_LISTENER);
        holder.list.addOnScrollListener(DISALLOW_INTERCEPT_LISTENER);

        holder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categoryListener != null) {
                    // Passes the whole genre and a fixed second argument of 0. A null category
                    // listener makes the tap a no-op.
                    categoryListener.onGenreClick(genre, 0);
                }
            }
        });
    }

    /**
     * All three values are read at bind or tap time, so calling this again before the next bind
     * changes what the row shows.
     */
    public void setGenre(Genre genre, GameActionListener2<Game> listener, GenreClickListener<Genre> categoryListener) {
        this.genre = genre;
        this.listener = listener;
        this.categoryListener = categoryListener;
    }
}
