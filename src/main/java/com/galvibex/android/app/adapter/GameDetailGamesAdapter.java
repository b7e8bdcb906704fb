/*
 * Shows games on a game detail screen as rows with an image, a name, a formatted play count and a
 * play button. Rows come from adapter_row_game_detail_game and read from the items list inherited
 * from ItemListAdapter. A tap on the row goes through a listener set up in onBindViewHolder. A tap
 * on the play button goes through bindPlayButton and the onPlayClick override. Both paths end in
 * GameClickListener.onGameSelected.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class GameDetailGamesAdapter extends ItemListAdapter<Game> {

    public interface GameClickListener {
        void onGameSelected(Game game, int position);
    }

    /**
     * The adapter holds the listener only weakly, so it does not keep the listener alive. Once the
     * listener is collected, every click is dropped.
     */
    private WeakReference<GameClickListener> listenerRef;

    public GameDetailGamesAdapter(Context context, GameClickListener listener) {
        super(context);
        listenerRef = new WeakReference<>(listener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_game) BezelImageView imageGame;
        @BindView(R.id.image_play) BezelImageView imagePlay;
        @BindView(R.id.text_game_name) TextView textGameName;
        @BindView(R.id.text_game_plays) TextView textGamePlays;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_game_detail_game, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        ViewHolder holder = (ViewHolder) viewHolder;

        final Game game = items.get(position);

        ImageLoader.loadImage(contextRef.get(), holder.imageGame, game.getImage(), R.drawable.ic_game_placeholder);

        holder.textGameName.setText(game.getName());
        // The raw play count is passed through AppUtils.formatNumber before display, not shown as
        // a plain integer.
        holder.textGamePlays.setText(AppUtils.formatNumber(game.getGamePlays()));

        // The play button's position is read from the holder when the row is bound. onPlayClick
        // later receives that position back.
        bindPlayButton(holder.imagePlay, viewHolder.getAdapterPosition());

        // The listener captures the Game and the position at bind time. A tap reports that object
        // even if items changes before the row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both checks are needed. The reference field may be null, and get() returns null
                // once the listener has been collected.
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onGameSelected(game, position);
                }
            }
        });
    }

    @Override
    protected void onPlayClick(final int position) {

        if (listenerRef != null && listenerRef.get() != null) {
            // Unlike the row tap, this looks the Game up in items at click time, using the
            // position handed back by the play button.
            listenerRef.get().onGameSelected(items.get(position), position);
        }
    }
}
