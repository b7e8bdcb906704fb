/*
 * Renders one activity-feed row about a game challenge from the inherited notification, with an
 * optional score block chosen when the instance is constructed. bindViewHolder takes the nickname,
 * game name, score and message by position from the alert's localisation arguments, styles the
 * game tile by whether a replay exists, and wires the clicks. Tapping the tile, the game name or
 * the row ends in openGameFromNotification, which starts a replay only when a replay exists and
 * scores are shown.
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

public class ActivityChallengeViewHolder extends BaseActivityViewHolder {

    /**
     * Fixed per instance; it decides where the message sits in the alert arguments and whether the
     * game can open as a replay.
     */
    private boolean showScores = false;

    public ActivityChallengeViewHolder() {
    }

    public ActivityChallengeViewHolder(boolean showScores) {
        this.showScores = showScores;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_inbox_challenge_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The game image and the avatar fall back to their placeholders, and the badge shows the
        // author's level.
        ImageLoader.loadImage(context, viewHolder.imageGame, notification.getData().getGame().getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.loadImage(context, viewHolder.avatar, notification.getData().getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
        viewHolder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, notification.getData().getAuthor().getLevel()));
        // Alert arguments are positional: 0 is the nickname and 1 the game name; with scores, 2 is
        // the score and 3 the message, otherwise 2 is the message, for example [name, game, 1500,
        // msg] versus [name, game, msg].
        viewHolder.textNickname.setText(notification.getData().getAlert().getLocArgs().get(0));
        viewHolder.textGameName.setText(notification.getData().getAlert().getLocArgs().get(1));

        String message;
        if (showScores) {
            viewHolder.textScore.setText(notification.getData().getAlert().getLocArgs().get(2));
            viewHolder.textScorePlaceholder.setVisibility(View.VISIBLE);
            viewHolder.textBeatScorePlaceholder.setVisibility(View.VISIBLE);
            viewHolder.textScore.setVisibility(View.VISIBLE);
            message = notification.getData().getAlert().getLocArgs().get(3);
        } else {
            message = notification.getData().getAlert().getLocArgs().get(2);
            viewHolder.textScorePlaceholder.setVisibility(View.GONE);
            viewHolder.textBeatScorePlaceholder.setVisibility(View.GONE);
            viewHolder.textScore.setVisibility(View.GONE);
        }
        viewHolder.textMessage.setText(message);
        // An empty or null message hides the text view so it takes no space.
        viewHolder.textMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        viewHolder.textTime.setText(DateFormatter.formatTime(notification.getCreated()));

        boolean isReplayAvailable = notification.getData().getReplayAvailable();
        // Resource 0 removes the background, so a row recycled from a replay row loses the replay
        // frame.
        int resourceBackground = isReplayAvailable ? R.drawable.shape_game_with_replay_bg : 0;
        viewHolder.layoutPlay.setBackgroundResource(resourceBackground);

        viewHolder.replay.setVisibility(isReplayAvailable ? View.VISIBLE : View.GONE);

        // set margins on all sides of the game image
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder
                .imageGame.getLayoutParams();
        // Replay rows inset the game image by 4dp on every side; other rows reset the margins to
        // 0, which matters when a row is recycled.
        int paddingAll = isReplayAvailable ? AppUtils.dpToPx(4) : 0;
        layoutParams.setMargins(paddingAll, paddingAll, paddingAll, paddingAll);

        viewHolder.replay.setVisibility(isReplayAvailable ? View.VISIBLE : View.GONE);

        viewHolder.itemView.setBackgroundColor(AppUtils.getColor(notification.getUnread() ? R.color.unread_activity : R.color.white));
        // Message text appears enabled only for unread notifications.
        viewHolder.textMessage.setEnabled(notification.getUnread());

        // Handlers capture isReplayAvailable as computed for this bind.
        viewHolder.layoutPlay.setOnClickListener(view -> playReplay(context, isReplayAvailable, view));
        viewHolder.textGameName.setOnClickListener(view -> openReplay(context, isReplayAvailable, view));

        viewHolder.layoutProfile.setOnClickListener(view -> openProfile(context, view));
        viewHolder.textNickname.setOnClickListener(view -> openNicknameProfile(context, view));

        // A row click prefers the feed entry when there is one.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(context, isReplayAvailable, view));
    }

    @Override
    public int getViewType() {
        return 70;
    }

    private void playReplay(Context context, boolean isReplayAvailable, View view) {
        openGameFromNotification(context, notification, isReplayAvailable);
    }

    private void openReplay(Context context, boolean isReplayAvailable, View view) {
        openGameFromNotification(context, notification, isReplayAvailable);
    }

    /**
     * openProfile and openNicknameProfile both open the author's profile, so the profile block and
     * the nickname behave alike.
     */
    private void openProfile(Context context, View view) {
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    private void openNicknameProfile(Context context, View view) {
        AppUtils.openProfile(context, false, notification.getData().getAuthor().getId());
    }

    private void onItemClick(Context context, boolean isReplayAvailable, View view) {
        // A feed id of 0 means there is none, so the row falls back to opening the game, as the
        // tile does.
        int feedId = notification.getData().getFeedId();
        if (feedId != 0) {
            AppUtils.openFeed(context, feedId);
        } else {
            openGameFromNotification(context, notification, isReplayAvailable);
        }
    }

    private void openGameFromNotification(Context context, NewNotification gameNotification, boolean isReplayAvailable) {
        // Replay needs both flags, and the argument at index 2 must then parse as an integer,
        // otherwise Integer.valueOf throws NumberFormatException. When screenName is null, null is
        // passed as the screen.
        if (isReplayAvailable && showScores) {
            GameActivity.startWithReplay(context,
                    gameNotification.getData().getFeedId(),
                    gameNotification.getData().getAuthor().getPhoto(),
                    gameNotification.getData().getAlert().getLocArgs().get(1),
                    Integer.valueOf(gameNotification.getData().getAlert().getLocArgs().get(2)),
                    gameNotification.getData().getGame().getId(),
                    screenName != null ? screenName.getScreen() : null);
        } else {
            // Otherwise the game opens normally, with no group parents passed.
            GameActivity.start(context, gameNotification.getData().getGame().getId(), screenName, new GroupParent[0]);
        }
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

        @BindView(R.id.text_time)
        TextView textTime;

        @BindView(R.id.text_replay)
        View replay;

        @BindView(R.id.divider)
        View divider;

        @BindView(R.id.text_message)
        TextView textMessage;

        @BindView(R.id.text_score_placeholder)
        TextView textScorePlaceholder;

        @BindView(R.id.text_beat_score_placeholder)
        TextView textBeatScorePlaceholder;

        public ViewHolder(View root) {
            super(root);
            // ButterKnife.bind locates the matching _ViewBinding class and fills the annotated
            // fields, so they must stay non-private.
            ButterKnife.bind(this, root);
        }
    }

}
