/*
 * Renders one recently-played entry from its fields. The entry shows the player's avatar and
 * nickname, the game's image and name, the last score and the time it was played. Its background
 * shadow depends on where the row sits in its group. Tapping the play area opens the game unless
 * playing is blocked or the game is locked.
 */
package com.galvibex.android.app.adapter.viewholder.profile;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.ActivityViewHolder;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.LastResult;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.view.BezelImageView;

public class RecentlyPlayedViewHolder extends ActivityViewHolder {
    /**
     * ButterKnife fills these package-private fields by id when the holder is built; the binding
     * class sets them all back to null on unbind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_root) LinearLayout layoutRoot;
        @BindView(R.id.layout_play) FrameLayout layoutPlay;
        @BindView(R.id.view_top_divider) View divider;
        @BindView(R.id.text_nickname) TextView nickname;
        @BindView(R.id.image_profile) BezelImageView photo;
        @BindView(R.id.image_game) BezelImageView imageGame;
        @BindView(R.id.text_game_name) TextView gameName;
        @BindView(R.id.text_score) TextView score;
        @BindView(R.id.text_time) TextView time;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private LastResult lastResult;
    private String avatarUrl;
    /**
     * isFirstItem and isLastItem pick the background shadow; showDivider separately controls the
     * divider at the top of the row.
     */
    private boolean isFirstItem;
    private boolean isLastItem;
    private boolean showDivider;
    private String nickname;


    @Override
    public int getViewType() {
        return 55;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new RecentlyPlayedViewHolder.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_row_recently_played, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, RecyclerView.ViewHolder holder, final int position) {
        RecentlyPlayedViewHolder.ViewHolder vh = (RecentlyPlayedViewHolder.ViewHolder) holder;
        // The lock state is read once at bind time and captured by the click listener. A game that
        // unlocks later still counts as locked until the row is bound again.
        final boolean isGameLocked = AppUtils.isGameLocked(lastResult.getGame());

        int backgroundDrawableResource;
        // First takes priority over last. A one-row group with both flags true gets the top
        // shadow, and a row with neither flag gets the center shadow.
        if (isFirstItem) {
            backgroundDrawableResource = R.drawable.shadow_top_white;

        } else if (isLastItem) {
            backgroundDrawableResource = R.drawable.shadow_bottom_white;

        } else {
            backgroundDrawableResource = R.drawable.shadow_center_white;
        }

        // Placeholders are passed so the image views show a default while loading or when the URL
        // is missing.
        ImageLoader.loadImage(context, vh.photo, avatarUrl, R.drawable.ic_avatar_placeholder);
        ImageLoader.loadImage(context, vh.imageGame, lastResult.getGame().getImage(), R.drawable.ic_game_placeholder);
        vh.layoutRoot.setBackgroundResource(backgroundDrawableResource);
        vh.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        vh.nickname.setText(nickname);
        // Concatenating with a string turns the score into text. An int passed straight to setText
        // would be taken as a string resource id.
        vh.score.setText("" + lastResult.getLastScore());
        vh.gameName.setText(lastResult.getGame().getName());
        vh.time.setText(DateFormatter.formatTime(lastResult.getLastPlayed()));

        vh.layoutPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blocked tap simply returns, with no sound and no message.
                if (!AppUtils.canPlay() || isGameLocked) {
                    return;
                }
                // The sound plays before the activity starts, so it is heard even as the screen
                // changes.
                AppUtils.playSound(R.raw.sound_new_game_opening);

                // The adapter position is zero-based and shifted by one. The first row, at
                // position 0, passes 1. The value is the one captured at bind time.
                GameActivity.start(context, lastResult.getGame(), "feed", position + 1);
            }
        });
    }
}
