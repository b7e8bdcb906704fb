/*
 * Renders an activity item that reports a player's score in a game, and routes taps on it to a
 * game, a replay, a profile or a feed. bindViewHolder reads the inherited notification, fills the
 * nested ViewHolder's views from its data and alert arguments, and attaches click lambdas that
 * call the private handlers. Those handlers share openGame, which chooses a replay or a plain
 * launch from the hasReplay flag captured at bind time.
 */
package com.galvibex.android.app.adapter.viewholder.activity;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.GroupParent;
import com.galvibex.android.app.model.NewNotification;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityScoreViewHolder extends BaseActivityViewHolder {

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, which only supplies layout params; the
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_score_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = ((ViewHolder) holder);

        // notification and screenName are inherited fields, so they must be set on this object
        // before binding; the method reads data, game, author and alert without null checks.
        ImageLoader.loadImage(context, viewHolder.imageGame, notification.getData().getGame().getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.loadImage(context, viewHolder.avatar, notification.getData().getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
        viewHolder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, notification.getData().getAuthor().getLevel()));

        // The alert arguments are positional: 0 game name, 1 nickname, 2 score, 3 an optional
        // comment; fewer than three entries makes these get calls throw.
        viewHolder.textGameName.setText(notification.getData().getAlert().getLocArgs().get(0));

        viewHolder.textNickname.setText(notification.getData().getAlert().getLocArgs().get(1));
        viewHolder.textScore.setText(notification.getData().getAlert().getLocArgs().get(2));

        // The comment line is hidden both when the fourth argument is absent and when it is empty;
        // both branches set visibility because the view may be reused from a row that showed a
        // comment.
        if (notification.getData().getAlert().getLocArgs().size() >= 4) {
            String comment = notification.getData().getAlert().getLocArgs().get(3);
            viewHolder.textComment.setText(comment);
            viewHolder.textComment.setVisibility(TextUtils.isEmpty(comment) ? View.GONE : View.VISIBLE);
        } else {
            viewHolder.textComment.setVisibility(View.GONE);
        }

        viewHolder.textTime.setText(DateFormatter.formatTime(notification.getCreated()));

        boolean hasReplay = notification.getData().getReplayAvailable();

        // Resource 0 removes the background, so a reused row that had the replay frame loses it.
        viewHolder.layoutPlay.setBackgroundResource(hasReplay ? R.drawable.shape_game_with_replay_bg : 0);
        viewHolder.replay.setVisibility(hasReplay ? View.VISIBLE : View.GONE);

        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) viewHolder.imageGame.getLayoutParams());
        // With a replay the game image is inset 4 dp on each side inside the replay frame; without
        // one the margins go back to 0, which matters because the view's own LayoutParams object
        // is mutated and kept across binds.
        layoutParams.setMargins(
                hasReplay ? AppUtils.dpToPx(4) : 0,
                hasReplay ? AppUtils.dpToPx(4) : 0,
                hasReplay ? AppUtils.dpToPx(4) : 0,
                hasReplay ? AppUtils.dpToPx(4) : 0);
        viewHolder.imageGame.setLayoutParams(layoutParams);

        viewHolder.itemView.setBackgroundColor(AppUtils.getColor(notification.getUnread() ? R.color.unread_activity : R.color.white));

        // Each bind replaces the previous listeners, so the lambdas always act on this bind's
        // hasReplay value.
        viewHolder.layoutPlay.setOnClickListener(v -> onPlayClicked(context, hasReplay, v));
        viewHolder.textGameName.setOnClickListener(v -> onGameNameClicked(context, hasReplay, v));
        viewHolder.layoutProfile.setOnClickListener(v -> onProfileClicked(context, v));
        viewHolder.textNickname.setOnClickListener(v -> onNicknameClicked(context, v));
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(context, hasReplay, v));
    }

    private void onPlayClicked(Context context, boolean hasReplay, View v) {
        openGame(context, notification, hasReplay);
    }

    private void onGameNameClicked(Context context, boolean hasReplay, View v) {
        openGame(context, notification, hasReplay);
    }

    private void onProfileClicked(Context context, View v) {
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    private void onNicknameClicked(Context context, View v) {
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    /**
     * A feed id of 0 means there is no feed to open, so the tap falls through to the game; for
     * example feedId 0 with hasReplay true starts the replay.
     */
    private void onItemClicked(Context context, boolean hasReplay, View v) {
        int feedId = notification.getData().getFeedId();
        if (feedId != 0) {
            AppUtils.openFeed(context, feedId);
        } else {
            openGame(context, notification, hasReplay);
        }
    }

    private void openGame(final Context context, NewNotification notification, boolean hasReplay) {
        if (hasReplay) {
            // The replay launch reuses the alert arguments: index 1 as the player name and index 2
            // parsed with Integer.valueOf, which throws NumberFormatException unless the score
            // text is a plain integer such as "1250".
            GameActivity.startReplay(context,
                    notification.getData().getFeedId(),
                    notification.getData().getAuthor().getPhoto(),
                    notification.getData().getAlert().getLocArgs().get(1),
                    Integer.valueOf(notification.getData().getAlert().getLocArgs().get(2)),
                    notification.getData().getGame().getId(),
                    screenName);
        } else {
            // Without a replay the game opens with an empty parent-group array.
            GameActivity.start(context,
                    notification.getData().getGame().getId(),
                    screenName,
                    new GroupParent[0]);
        }
    }

    @Override
    public int getViewType() {
        return 33;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_profile)
        FrameLayout layoutProfile;
        @BindView(R.id.layout_play)
        FrameLayout layoutPlay;
        @BindView(R.id.image_game)
        BezelImageView imageGame;
        @BindView(R.id.image_profile)
        BezelImageView avatar;
        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;
        @BindView(R.id.text_nickname)
        TextView textNickname;
        @BindView(R.id.text_game_name)
        TextView textGameName;
        @BindView(R.id.text_score)
        TextView textScore;
        @BindView(R.id.text_message)
        TextView textComment;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_beaten_your_score)
        TextView textBeatenScore;
        @BindView(R.id.text_replay)
        View replay;
        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
