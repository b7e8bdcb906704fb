/*
 * Shows the games of a named feed as image-and-name rows. On each tap it logs the feed name and
 * the 1-based position to Analytics, then passes the game and the same position to a
 * GameActionListener. replaceData resets the context, feed name, list and listener, so one adapter
 * can serve another feed.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.helper.listener.GameActionListener;
import com.galvibex.android.app.model.Game;

import java.util.List;

public class FeedLastPlayedGamesRecyclerAdapter extends RecyclerAdapter<Game> {

    private GameActionListener<Game> listener;
    /**
     * The feed name is used only as the label in the tap analytics.
     */
    private String feedName;

    public FeedLastPlayedGamesRecyclerAdapter(Context context, String feedName, List<Game> data,
                                              GameActionListener<Game> listener) {
        super(context);
        this.feedName = feedName;
        this.items = data;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_games_horizontal,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder source, int position) {
        ViewHolder holder = (ViewHolder) source;
        final Game item = items.get(position);
        // The game image loads with the game placeholder given as its fallback drawable.
        ImageLoader.loadImage(contextRef.get(), holder.imageGame, item.getImage(), R.drawable.ic_placeholder_game);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging happens even when there is no listener. The position is read at tap time
                // and made 1-based, so a tap on the first row logs 1.
                Analytics.logFeedGameClick(feedName, source.getAdapterPosition() + 1);
                if (listener != null)
                    listener.onGameClick(item, source.getAdapterPosition() + 1);
            }
        });

        holder.textGameName.setText(item.getName());
    }


    /**
     * All four values are replaced together, so the analytics label and the listener always belong
     * to the same feed as the list.
     */
    public final void replaceData(final Context context, final String feedName, final List<Game> data, GameActionListener<Game> listener) {
        setContext(context);
        this.feedName = feedName;
        this.items = data;
        this.listener = listener;
    }

    /**
     * ButterKnife.bind fills the image and name fields from their ids when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_game)
        ImageView imageGame;
        @BindView(R.id.text_game_name)
        TextView textGameName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
