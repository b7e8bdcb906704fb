/*
 * Renders a section row with a horizontal list of games and a "see all" area. Each getView call
 * reuses or inflates the row. It then rebinds the see-all click, which passes the weakly held
 * context to AppUtils.openAllGames, and a fresh FeaturedGamesAdapter over the stored games. It
 * also adds a scroll listener that stops ancestors from taking the gesture.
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

public class LatestGamesItem implements SectionItem {

    /**
     * Weak so this item does not keep the context alive; each get() may return null once it is
     * collected.
     */
    private WeakReference<Context> mContextRef;
    private List<Game> mLatestGames;
    private GameClickListener<Game> mListener;

    public LatestGamesItem(Context context, List<Game> games, GameClickListener<Game> listener) {
        mContextRef = new WeakReference<>(context);
        mLatestGames = games;
        mListener = listener;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
        // nothing
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.LATEST_GAMES_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // The holder is created once per inflated row and stored as its tag; a reused row hands it
        // back through getTag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_latest_games, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.openAllGames(mContextRef.get());
            }
        });

        // The layout manager and adapter are replaced on each bind, so a reused row shows this
        // item's games and listener.
        holder.list.setLayoutManager(new LinearLayoutManager(mContextRef.get(), LinearLayoutManager.HORIZONTAL, false));
        holder.list.setHasFixedSize(true);
        holder.list.setAdapter(new FeaturedGamesAdapter(mContextRef.get(), mLatestGames, mListener));

        // Removes listeners left by an earlier bind of a reused row before adding this one.
        holder.list.clearOnScrollListeners();
        holder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asking ancestors not to intercept touches while scrolling keeps the horizontal
                // swipe inside this list.
                ViewParent vParent = recyclerView.getParent();
                if (vParent != null) {
                    vParent.requestDisallowInterceptTouchEvent(true);
                }
            }
        });

        return convertView;
    }

    @Override
    public String getKey() {
        return null;
    }

    private static class ViewHolder {

        LinearLayout layoutSeeAll;
        RecyclerView list;

        public ViewHolder(View root) {
            layoutSeeAll = (LinearLayout) root.findViewById(R.id.layout_see_all);
            list = (RecyclerView) root.findViewById(R.id.list);
        }
    }
}
