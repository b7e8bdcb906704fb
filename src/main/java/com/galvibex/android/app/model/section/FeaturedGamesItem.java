/*
 * Builds one section row with a horizontal list of featured games and a see-all control that opens
 * the full games list. getView inflates the row with the supplied inflater once and keeps its
 * views in a ViewHolder set as the row's tag. On each call it reattaches the see-all click
 * handler, a new layout manager, a new FeaturedGamesAdapter carrying the click listener, and one
 * scroll listener. There is no empty-state branch, so an empty list still shows the list area.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeaturedGamesAdapter;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.GameClickListener;
import com.galvibex.android.app.model.Game;

import java.lang.ref.WeakReference;
import java.util.List;

public class FeaturedGamesItem implements SectionItem {

    private WeakReference<Context> mContextRef;
    private List<Game> mFeaturedGames;
    /**
     * Handed to each new FeaturedGamesAdapter; this class never calls it itself.
     */
    private GameClickListener<Game> mListener;

    public FeaturedGamesItem(Context mContext, List<Game> featuredGames, GameClickListener<Game> listener) {
        mContextRef = new WeakReference<>(mContext);
        this.mFeaturedGames = featuredGames;
        this.mListener = listener;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.FEATURED_GAMES_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_featured_games, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Set again on every bind, replacing the earlier handler; the context is read at click
        // time, so it is whatever the weak reference still holds then.
        holder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openGamesList(mContextRef.get());
            }
        });

        holder.list.setLayoutManager(new LinearLayoutManager(mContextRef.get(), LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        // A fresh adapter on each bind means a recycled row never keeps showing the previous
        // item's games.
        holder.list.setAdapter(new FeaturedGamesAdapter(mContextRef.get(), mFeaturedGames, mListener));

        // Removes the listener left by an earlier bind of a recycled row before adding the one
        // below, so listeners do not pile up.
        holder.list.clearOnScrollListeners();
        holder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keep the parent from intercepting touches while the horizontal list scrolls
                ViewParent viewParent = recyclerView.getParent();

                if (viewParent != null)
                    viewParent.requestDisallowInterceptTouchEvent(true);
            }
        });

        return convertView;
    }

    /**
     * Returns no key, and the position is always 0 because setPosition stores nothing.
     */
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    /**
     * Holds the see-all layout and the list, looked up once when the row is inflated.
     */
    private static class ViewHolder {
        public LinearLayout layoutSeeAll;
        public RecyclerView list;

        public ViewHolder(View rootView) {
            this.layoutSeeAll = (LinearLayout) rootView.findViewById(R.id.layout_see_all);
            this.list = (RecyclerView) rootView.findViewById(R.id.list);
        }
    }
}
