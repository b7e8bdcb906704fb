/*
 * Builds one section row that shows the user's favourite games as a horizontal scrolling list, or
 * a no-favourites panel when the list is empty. getView inflates the row once and keeps its child
 * views in a ViewHolder stored as the row's tag. On every call it rebinds visibility, a new layout
 * manager, a new FavouriteGamesAdapter and a single scroll listener. The context is held weakly,
 * and the games list is kept by reference as passed in.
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
import com.galvibex.android.app.adapter.FavouriteGamesAdapter;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.model.Game;

import java.lang.ref.WeakReference;
import java.util.List;

public class FavoriteGamesItem implements SectionItem {

    /**
     * Weak so that this item does not keep the context alive; each get() in getView returns null
     * once the context has been collected.
     */
    private WeakReference<Context> mContextRef;
    private List<Game> mFavouriteGames;

    public FavoriteGamesItem(Context context, List<Game> favouriteGames) {
        mContextRef = new WeakReference<>(context);

        this.mFavouriteGames = favouriteGames;
    }

    @Override
    public int getViewType() {
        // The enum ordinal is the view type number, so reordering that enum changes the value the
        // list adapter receives.
        return SectionTypes.ViewType.FAV_GAME_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            // Inflates through LayoutInflater.from on the held context rather than the inflater
            // argument; attachToRoot false leaves attaching the row to the list.
            convertView = LayoutInflater.from(mContextRef.get()).inflate(R.layout.adapter_row_favorite_games_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // An empty list (size 0) shows only the no-favourites panel; one or more games show the
        // header and list and hide the panel.
        boolean hasFavoriteGames = mFavouriteGames.size() > 0;

        holder.layoutListHeader.setVisibility(hasFavoriteGames ? View.VISIBLE : View.GONE);
        holder.layoutNoFavorites.setVisibility(hasFavoriteGames ? View.GONE : View.VISIBLE);
        holder.layoutList.setVisibility(hasFavoriteGames ? View.VISIBLE : View.GONE);

        holder.list.setLayoutManager(new LinearLayoutManager(mContextRef.get(), LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setAdapter(new FavouriteGamesAdapter(mContextRef.get(), mFavouriteGames));

        // Recycled rows come back still carrying the listener from their previous bind, so
        // clearing first keeps exactly one listener per list.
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
     * No key, and the position is fixed at 0 because setPosition stores nothing.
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
     * Caches the four views found once at inflation, so rebinding a recycled row skips
     * findViewById.
     */
    private static class ViewHolder {
        public LinearLayout layoutListHeader;
        public LinearLayout layoutNoFavorites;
        public LinearLayout layoutList;
        public RecyclerView list;

        public ViewHolder(View rootView) {
            this.layoutListHeader = (LinearLayout) rootView.findViewById(R.id.layout_header);
            this.layoutNoFavorites = (LinearLayout) rootView.findViewById(R.id.layout_no_favorites);
            this.layoutList = (LinearLayout) rootView.findViewById(R.id.layout_list);
            this.list = (RecyclerView) rootView.findViewById(R.id.list);
        }
    }
}
