package com.galvibex.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.helper.callback.SectionItemListener;
import com.galvibex.android.app.model.Ranking;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's rankings, one row per game (UserRankingsActivity's list): the game, the user's position
 * in its rankings and best score. A tapped row goes to the listener with its ranking.
 */
public class UserRankingsAdapter extends BaseAdapter {

    private final Context context;
    private final SectionItemListener<Ranking> listener;
    private List<Ranking> items = new ArrayList<>();

    public UserRankingsAdapter(Context context, SectionItemListener<Ranking> listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<Ranking> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Ranking getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.adapter_row_rankings_by_game, parent, false);
        final Ranking ranking = items.get(position);
        ImageLoader.loadImage(row.<ImageView>findViewById(R.id.image_game), ranking.getGame().getImage());
        row.<TextView>findViewById(R.id.text_name).setText(ranking.getGame().getName());
        row.<TextView>findViewById(R.id.text_ranking).setText(AppUtils.formatPosition(ranking.getPosition()));
        row.<TextView>findViewById(R.id.text_score).setText(AppUtils.formatNumber(ranking.getScore()));
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(ranking, position);
            }
        });
        return row;
    }
}
