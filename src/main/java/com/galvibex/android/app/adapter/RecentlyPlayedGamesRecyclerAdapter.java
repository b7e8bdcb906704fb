/*
 * Shows a RecyclerView of the player's last results, one row per result with the game image, name,
 * last score and time of last play. A tap on the row or on its play button plays a sound and opens
 * GameActivity for that game. The list passed in becomes the adapter's items. reinitialize swaps
 * that list and the context together.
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

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.model.LastResult;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.view.BezelImageView;

import java.util.List;

public class RecentlyPlayedGamesRecyclerAdapter extends RecyclerAdapter<LastResult> {

    private String avatarUrl;
    private String nickName;

    public RecentlyPlayedGamesRecyclerAdapter(Context context, List<LastResult> data, String avatarUrl, String nickName) {
        super(context);
        // The caller's list is kept as it is, so changes made to it later show up on the next
        // bind.
        this.items = data;
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_recently_played, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder vh = (ViewHolder) viewHolder;
        // Reads the item at the position argument given for this bind.
        final LastResult mData = items.get(position);
        ImageLoader.load(contextRef.get(), vh.imageGame, mData.getGame().getImage(), R.drawable.ic_game_placeholder);
        // The score is shown as its decimal text.
        vh.score.setText(mData.getLastScore() + "");
        vh.gameName.setText(mData.getGame().getName());
        vh.time.setText(DateFormatter.formatLastActivity(mData.getLastPlayed()));
        // Both listeners read the holder's adapter position when the tap happens and add one. For
        // example, a tap on the first row sends 1. mData stays the result bound here.
        vh.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.playSound(R.raw.sound_new_game_opening);
                GameActivity.start(contextRef.get(), mData.getGame(), "feed", viewHolder.getAdapterPosition() + 1);
            }
        });
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.playSound(R.raw.sound_new_game_opening);
                GameActivity.start(contextRef.get(), mData.getGame(), "feed", viewHolder.getAdapterPosition() + 1);
            }
        });
    }

    /**
     * No change notification is sent here, so the rows on screen keep their old content until the
     * adapter is notified.
     */
    public final void reinitialize(Context context, List<LastResult> data, String avatarUrl, String nickName) {
        setContext(context);
        this.items = data;
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_play)
        View btnPlay;

        @BindView(R.id.image_game)
        BezelImageView imageGame;

        @BindView(R.id.text_game_name)
        TextView gameName;

        @BindView(R.id.text_score)
        TextView score;

        @BindView(R.id.text_time)
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
