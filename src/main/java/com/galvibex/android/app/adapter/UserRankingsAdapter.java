/*
 * Binds one list row per ranking, reusing the recycled row when one is given and inflating the
 * rankings-by-game layout otherwise. Each bind sets the game image, name, position and score. It
 * also replaces the row's click listener, so a recycled row reports its current ranking and
 * position.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.callback.SectionItemListener;
import com.galvibex.android.app.model.Ranking;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

/**
 * A user's rankings, one row per game (UserRankingsActivity's list): the game, the user's position
 * in its rankings and best score. A tapped row goes to the listener with its ranking.
 */
public class UserRankingsAdapter extends BaseListAdapter<Ranking> {

    private final SectionItemListener<Ranking> listener;

    public UserRankingsAdapter(Context context, SectionItemListener<Ranking> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_rankings_by_game, parent, false);
        final Ranking ranking = items.get(position);
        // Each ranking must carry a game, since its image and name are read here without a null
        // check.
        ImageLoader.loadImage(row.<ImageView>findViewById(R.id.image_game), ranking.getGame().getImage());
        row.<TextView>findViewById(R.id.text_name).setText(ranking.getGame().getName());
        row.<TextView>findViewById(R.id.text_ranking).setText(AppUtils.formatPosition(ranking.getPosition()));
        row.<TextView>findViewById(R.id.text_score).setText(AppUtils.formatNumber(ranking.getScore()));
        // With no listener, a tap does nothing.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(ranking, position);
            }
        });
        return row;
    }
}
