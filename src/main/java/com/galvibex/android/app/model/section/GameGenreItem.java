/*
 * Renders one genre as a titled row holding a horizontally scrolling list of its games, plus a
 * see-all link that opens the whole genre. Each bind builds a fresh horizontal layout manager and
 * GameListAdapter from the Genre's games, and passes the click listener and the genre's id and
 * name along, so a recycled row always shows the current genre. While the inner list scrolls, its
 * listener asks the parents not to intercept touches.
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
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GameListAdapter;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.GameClickListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Genre;

import java.lang.ref.WeakReference;

public class GameGenreItem implements SectionItem {

    /**
     * Held weakly; get() returns null once the Context is collected, and that value is passed as
     * is to the layout manager, the adapter and openGenre.
     */
    private WeakReference<Context> mContextRef;
    private Genre mGenre;
    private GameClickListener<Game> mListener;

    public GameGenreItem(Context context, Genre genre, GameClickListener<Game> listener) {
        mContextRef = new WeakReference<>(context);
        mGenre = genre;
        mListener = listener;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.GAME_GENRE_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_game_genre_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(mGenre.getName());

        // A new layout manager on every bind replaces the one a recycled row already had, since a
        // RecyclerView holds only one at a time.
        holder.list.setLayoutManager(new LinearLayoutManager(mContextRef.get(), LinearLayoutManager.HORIZONTAL, false));
        // Tells the list that its own size does not depend on the adapter's contents, so it can
        // skip re-measuring itself when items change.
        holder.list.setHasFixedSize(true);

        GameListAdapter adapter = new GameListAdapter(mContextRef.get(), mGenre.getGames(), mListener,
                mGenre.getId(), mGenre.getName());
        holder.list.setAdapter(adapter);
        // Clearing first keeps a recycled row from collecting one extra scroll listener per bind.
        holder.list.clearOnScrollListeners();
        holder.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Keep the enclosing list from taking over the horizontal scroll
                ViewParent parent = recyclerView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
        // See-all opens the genre by the same id and name that are handed to the adapter.
        holder.layoutSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openGenre(mContextRef.get(), mGenre.getId(), mGenre.getName());
            }
        });

        return convertView;
    }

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

    private static class ViewHolder {
        LinearLayout layoutSeeAll;
        TextView title;
        RecyclerView list;

        public ViewHolder(View v) {
            layoutSeeAll = (LinearLayout) v.findViewById(R.id.layout_see_all);
            title = (TextView) v.findViewById(R.id.text_title);
            list = (RecyclerView) v.findViewById(R.id.list);
        }
    }
}
