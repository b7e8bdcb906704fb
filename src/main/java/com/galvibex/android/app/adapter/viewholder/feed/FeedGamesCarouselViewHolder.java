/*
 * Builds and binds one feed row: a section title, a horizontally snapping carousel of games and a
 * see-all control. Before the row is bound, the caller configures the instance with setData (a
 * game list plus a string resource title and the see-all visibility) or with setCategory (the
 * category supplies the title and the games). Both setters prepare every game in place.
 * bindViewHolder then copies that shared state into the nested list's adapter. The see-all click
 * hands the same state to the GameListener, reading it at the moment of the click.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedHorizontalGamesRecyclerAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.helper.CustomItemAnimator;
import com.galvibex.android.app.helper.listener.GameListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GameCategory;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet.GameListType;
import com.galvibex.android.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedGamesCarouselViewHolder extends FeedViewHolder {
    private List<Game> games;
    private GameListener<Game> gameListener;
    /**
     * A string resource id, used as the title only while category is null.
     */
    private int sectionNameRes;
    private GameListType sheetListener;
    /**
     * Once set, this takes precedence over sectionNameRes for the title and picks which see-all
     * callback fires; setData never clears it.
     */
    private GameCategory category;
    private ScreenName screenName;
    /**
     * Starts true and only setData changes it, so a row configured through setCategory alone keeps
     * the button visible.
     */
    private boolean showSeeAll = true;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context,
                                                    ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.section_feed_games_carousel_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context,
                               RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A category row shows the category's own name; otherwise the resource id from setData is
        // used.
        if (this.category != null) {
            viewHolder.sectionName.setText(category.getCategory().getName());
        } else {
            viewHolder.sectionName.setText(sectionNameRes);
        }

        // Clear the previous fling listener so the snap helper can be attached again on rebind
        viewHolder.list.setOnFlingListener(null);
        // Drop scroll listeners from the previous bind so they are not stacked on a recycled row
        viewHolder.list.clearOnScrollListeners();
        // A fresh snap helper is made on each bind; attachToRecyclerView throws
        // IllegalStateException if the list still has a fling listener, so the clearing step above
        // has to run first.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(viewHolder.list);

        // The layout manager is replaced on every bind: horizontal, not reversed. The fixed-size
        // flag and the item animator are applied again each time as well.
        viewHolder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false));
        viewHolder.list.setHasFixedSize(true);
        viewHolder.list.setItemAnimator(new CustomItemAnimator());
        // Only the first bind of a view creates the adapter; on a recycled row the existing
        // adapter gets the new games through update. The cast assumes nothing else ever sets
        // another adapter type on this list.
        if (viewHolder.list.getAdapter() == null) {
            viewHolder.list.setAdapter(new FeedHorizontalGamesRecyclerAdapter(context, games,
                    gameListener, screenName));
        } else {
            ((FeedHorizontalGamesRecyclerAdapter)viewHolder.list.getAdapter()).update(context, games,
                    gameListener, screenName);
        }

        // Keep the parent from intercepting touches while the carousel scrolls
        viewHolder.list.addOnScrollListener(new RecyclerView.OnScrollListener(){
            // This runs on every scroll step, so the request is renewed throughout the gesture.
            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy)
            {
                ViewParent parent = mRecyclerView.getParent();
                if(parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        });

        // The method reference captures this outer object, so a click uses whatever category,
        // games and listener it holds at click time.
        viewHolder.btnSeeAll.setOnClickListener(this::onSeeAllClicked);
        viewHolder.btnSeeAll.setVisibility(showSeeAll ? View.VISIBLE : View.GONE);
    }

    /**
     * A category row reports the category; otherwise the games list is passed, and it must
     * actually be an ArrayList or the cast throws ClassCastException. gameListener is not
     * null-checked here.
     */
    private void onSeeAllClicked(View view){
        if(category != null){
            gameListener.onSeeAllCategory(sheetListener, category, screenName);
        } else{
            gameListener.onSeeAllGames(sheetListener, (ArrayList<Game>) this.games, screenName);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list)
        RecyclerView list;

        @BindView(R.id.layout_see_all)
        TextView btnSeeAll;

        @BindView(R.id.text_section_name)
        TextView sectionName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * games must be non-null because it is iterated right away. Each game is changed in place by
     * prepareGame(game, 4), so the caller's objects are modified.
     */
    public void setData(List<Game> games, GameListener<Game> listener,
                        int sectionName, GameListType sheetListener,
                        ScreenName screenName, boolean showSeeAll) {
        this.games = games;
        this.gameListener = listener;
        this.sectionNameRes = sectionName;
        this.sheetListener = sheetListener;
        for(Game game : this.games){
            AppUtils.prepareGame(game, 4);
        }
        this.screenName = screenName;
        this.showSeeAll = showSeeAll;
    }

    /**
     * This takes the games from the category, and it must be non-null. It leaves sectionNameRes
     * and showSeeAll unchanged.
     */
    public void setCategory(GameListType sheetListener,
                            GameCategory category, GameListener<Game> listener,
                            ScreenName screenName) {
        this.sheetListener = sheetListener;
        this.category = category;
        this.gameListener = listener;
        this.games = category.getGames();
        for(Game game : this.games){
            AppUtils.prepareGame(game, 4);
        }

        this.screenName = screenName;
    }

    @Override
    public int getViewType() {
        // A constant view type, different from the values returned by the other feed rows shown
        // here.
        return 12;
    }
}
