/*
 * Renders the profile's favourite-games row. setData stores the games, a see-all listener and a
 * source tag, and bindViewHolder then shows either a horizontal carousel of those games or a
 * no-favourites panel. The carousel's adapter is created on a holder's first bind and is only
 * refreshed with updateData afterwards, so the decoration and scroll listener added at that point
 * are not duplicated. setData must run before binding, because bind reads games directly.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GameCarouselAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.CustomItemAnimator;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.NewGame;

import java.util.ArrayList;
import java.util.List;

public class FavouriteGamesViewHolder extends FeedViewHolder {

    private List<Game> games;
    private String source;
    private ShowAllListener showAllListener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_row_favorite_games_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        ViewHolder vh = (ViewHolder) holder;

        // An empty list hides the header and the list and shows the no-favourites layout; one or
        // more games does the opposite.
        boolean hasFavorites = games.size() > 0;

        vh.layoutListHeader.setVisibility(hasFavorites ? View.VISIBLE : View.GONE);
        vh.layoutNoFavorites.setVisibility(hasFavorites ? View.GONE : View.VISIBLE);
        vh.layoutList.setVisibility(hasFavorites ? View.VISIBLE : View.GONE);

        vh.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        vh.list.setHasFixedSize(true);
        vh.list.setItemAnimator(new CustomItemAnimator());
        // Games are wrapped as NewGame because GameCarouselAdapter takes that type; a new list is
        // built on every bind, so 3 favourites give 3 carousel items.
        ArrayList<NewGame> dataList = new ArrayList<>();
        for (Game game : games) {
            dataList.add(new NewGame(game));
        }
        // A null adapter marks a holder that has never been bound; a recycled holder keeps its
        // adapter, so only its data is swapped in.
        boolean firstBind = vh.list.getAdapter() == null;
        if (firstBind) {
            vh.list.setAdapter(new GameCarouselAdapter(context, dataList,
                    "profile", "carousel favorite games", source, false));
            // This must happen only on the first bind: each addItemDecoration call stacks another
            // decoration, which would widen the spacing on every rebind.
            vh.list.addItemDecoration(AppUtils.createItemDecoration(context, LinearLayout.HORIZONTAL));
        } else
            ((GameCarouselAdapter) vh.list.getAdapter()).updateData(context, dataList, false);

        if (firstBind) vh.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keep the parent list from taking over the horizontal scroll
                ViewParent parent = recyclerView.getParent();
                // getParent is null once the carousel is detached, so the check avoids a
                // NullPointerException in late scroll callbacks.
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
            }
        });
        vh.layoutSeeAll.setOnClickListener(this::onSeeAllClicked);
    }

    private void onSeeAllClicked(View v) {
        // Passes the same list given to setData, or does nothing if no listener was supplied.
        if (showAllListener != null)
            showAllListener.onShowAll(games);
    }

    public void setData(List<Game> games, ShowAllListener listener, String source) {
        this.games = games;
        this.showAllListener = listener;
        this.source = source;
    }

    @Override
    public int getViewType() {
        return 48;
    }

    public interface ShowAllListener {
        void onShowAll(List<Game> games);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_see_all) View layoutSeeAll;
        @BindView(R.id.layout_header) LinearLayout layoutListHeader;
        @BindView(R.id.layout_no_favorites) LinearLayout layoutNoFavorites;
        @BindView(R.id.layout_list) LinearLayout layoutList;
        @BindView(R.id.list) RecyclerView list;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
