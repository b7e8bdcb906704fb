/*
 * Shows a horizontally scrolling row of games inside the feed. setData stores the game list and
 * listener, and bindViewHolder sets up the nested RecyclerView and passes those games to it. The
 * nested adapter is built on the first bind of a view and updated in place on later binds, each
 * time with the currently logged-in profile.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedEasyToBeatRecyclerAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.helper.CustomItemAnimator;
import com.galvibex.android.app.helper.listener.GameListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;

import java.util.List;

public class EasyToBeatViewHolder extends FeedViewHolder {

    private List<Game> games;
    private GameListener<Game> listener;

    @Override
    public int getViewType() {
        // Constant view type reported for rows of this kind.
        return 22;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_feed_new_easy_to_beat_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A fixed size lets the list skip measuring itself again when its items change.
        viewHolder.list.setHasFixedSize(true);
        viewHolder.list.setItemAnimator(new CustomItemAnimator());

        // A recycled view keeps its adapter, so only its first bind creates one; later binds cast
        // the existing adapter and update it.
        if (viewHolder.list.getAdapter() == null) {
            viewHolder.list.setAdapter(new FeedEasyToBeatRecyclerAdapter(context, getKey(), games, listener, Profile.getLoggedInUser()));
        } else {
            ((FeedEasyToBeatRecyclerAdapter) viewHolder.list.getAdapter()).update(context, getKey(), games, listener, Profile.getLoggedInUser());
        }

        // Old listeners are removed first so each rebind does not add one more scroll listener.
        viewHolder.list.clearOnScrollListeners();
        viewHolder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keep the enclosing list from taking over the horizontal scroll
                if (recyclerView.getParent() != null) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }

    /**
     * Call this before bindViewHolder; the adapter receives these values on the next bind.
     */
    public void setData(List<Game> games, GameListener<Game> listener) {
        this.games = games;
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list)
        RecyclerView list;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
