/*
 * Renders a feed section holding a horizontal carousel of games. setData must supply the game list
 * and the listener before bindViewHolder runs. Binding wraps each Game in a NewGame. On the first
 * bind it creates a GameCarouselAdapter; on later binds it pushes the new list into the adapter
 * already attached. The "see all" label passes the full list to the listener as LAST_PLAYED_GAMES.
 * createViewHolder inflates the row whose views ViewHolder binds.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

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
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.adapter.GameCarouselAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.GameListener;
import com.galvibex.android.app.helper.CustomItemAnimator;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.NewGame;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.fragment.sheet.GamesCategoryBottomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * View holder showing a carousel of last played games.
 */
public class LastPlayedGamesViewHolder extends FeedViewHolder {

    /**
     * Set only by setData, so binding before setData fails in the wrapping loop. An empty list
     * gives an empty carousel.
     */
    private List<Game> games;
    private GameListener<Game> listener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_feed_last_played_games_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        ViewHolder h = (ViewHolder) holder;

        // The layout manager, fixed size flag and animator are replaced on every bind, including
        // for recycled rows.
        h.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        h.list.setHasFixedSize(true);

        h.list.setItemAnimator(new CustomItemAnimator());

        //Setting up adapter
        ArrayList<NewGame> newGames = new ArrayList<>();
        for(Game game : games){
            newGames.add(new NewGame(game));
        }
        // A holder that already has an adapter is a recycled one. The decoration and scroll
        // listener are added only on the first bind, because adding them again would stack a
        // second decoration's offsets and a second listener.
        boolean firstBind = h.list.getAdapter() == null;
        if(firstBind) {
            h.list.addItemDecoration(AppUtils.createItemDecoration(context, 0));

            h.list.setAdapter(new GameCarouselAdapter(context, newGames, "feed", "carousel games last played", null, false));
        }
        else{
            ((GameCarouselAdapter) h.list.getAdapter()).updateData(context, newGames, false);
        }

        if(firstBind) {
            h.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // While the carousel scrolls, the parent is asked not to intercept touches, so
                    // the enclosing list does not take over a horizontal drag.
                    ViewParent vp = recyclerView.getParent();
                    if(vp != null)
                        vp.requestDisallowInterceptTouchEvent(true);
                }
            });
        }

        // The click handler reads games and listener when the click happens, so it sees whatever
        // setData set last.
        h.seeAll.setOnClickListener(this::onSeeAllClick);
    }

    private void onSeeAllClick(View v) {
        GamesCategoryBottomSheet.GameListType type = GamesCategoryBottomSheet.GameListType.LAST_PLAYED_GAMES;
        // This cast requires setData to have received an ArrayList; any other List type throws
        // ClassCastException on click.
        ArrayList<Game> items = (ArrayList<Game>) games;
        ScreenName screenName = new ScreenName("feed", "carousel games last played", null, -1);
        // Requires a non-null listener from setData; unlike the list, it is not checked before
        // use.
        listener.onShowAllGames(type, items, screenName);
    }


    public final void setData(List<Game> games, GameListener<Game> listener){
        this.games = games;
        this.listener = listener;
    }

    @Override
    public int getViewType() {
        // A constant view type for this section; createViewHolder does not look at its viewType
        // argument.
        return 60;
    }

    /**
     * Holds the carousel list and the "see all" label, which ButterKnife.bind fills from the item
     * view when the holder is constructed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list)
        RecyclerView list;
        @BindView(R.id.layout_see_all)
        TextView seeAll;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
