/*
 * Binds one activity-feed Score into a recycled list row and forwards its taps to a
 * ScoreActionListener. getView inflates the row once and caches its child views in a ViewHolder
 * kept as the view's tag. On every call it then rebinds the shared fields and shows one of four
 * panels chosen from the score's type string: high score, better score with opponent details,
 * level-up, or a plain score for any other type. The click handlers read mFeedScore and mPosition
 * when tapped, so setScore and setPosition affect later taps even before the row is rebound.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.LevelColors;
import com.galvibex.android.app.helper.listener.ScoreActionListener;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.view.BezelImageView;

public class ActivityItem implements SectionItem {

    /**
     * mPosition is the mutable position reported to the listener; mOriginPosition is set once here
     * and only read through getOriginPosition.
     */
    private int mPosition, mOriginPosition;
    private Score mFeedScore;
    private Context mContext;
    private ScoreActionListener<Score> mListener;
    /**
     * mIsFirstItem selects the top-shadow background over the center one, and mShowDivider toggles
     * the top divider view.
     */
    private boolean mShowDivider, mIsFirstItem;

    public ActivityItem(Context context, Score feedScore, int position, int originPosition,
                        ScoreActionListener<Score> listener, boolean showDivider, boolean isFirstItem) {
        mContext = context;
        mFeedScore = feedScore;
        mPosition = position;
        mOriginPosition = originPosition;
        mListener = listener;
        mShowDivider = showDivider;
        mIsFirstItem = isFirstItem;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.ACTIVITY_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View contentView, ViewGroup parent) {
        View view = contentView;
        ViewHolder viewHolder;
        // A new row is inflated and given a ViewHolder tag; a reused row has its tag cast back, so
        // contentView must be a row that this class created.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_row_activity, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The poster's level number maps to a Level and then to a tint color, which is reused for
        // the avatar border and, on level-up rows, for the level icon and label.
        final Level levelType = Level.getLevel(mFeedScore.getData().getUser().getLevel());
        final int levelColor = LevelColors.getColor(levelType);
        // The type is a single string, so at most one flag is true; a type matching none of the
        // three falls through to the plain score panel.
        final boolean isHighScore = mFeedScore.getType().equals("high_score");
        final boolean isBetterScore = mFeedScore.getType().equals("better_score");
        final boolean isLevelUp = mFeedScore.getType().equals("level_up");
        // Read once per bind; the value hides the play button here and also guards the play tap
        // below.
        final boolean isGameLocked = AppUtils.isGameLocked(mFeedScore.getData().getGame());

        viewHolder.layoutRoot.setBackgroundResource(mIsFirstItem ? R.drawable.shadow_top_white
                : R.drawable.shadow_center_white);
        viewHolder.divider.setVisibility(mShowDivider ? View.VISIBLE : View.GONE);
        ImageLoader.load(mContext, viewHolder.imageGame,
                mFeedScore.getData().getGame().getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.load(mContext, viewHolder.photo,
                mFeedScore.getData().getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        // mutate() gives this view its own drawable state, so the multiply filter does not tint
        // other views that share the same drawable resource.
        viewHolder.photoBorder.getDrawable().mutate()
                .setColorFilter(levelColor, PorterDuff.Mode.MULTIPLY);
        viewHolder.imageBadgeMaster.setVisibility(mFeedScore.getData().getUser().isGameeMaster() ? View.VISIBLE : View.GONE);
        viewHolder.gameName.setText(mFeedScore.getData().getGame().getName());
        final String msg = mFeedScore.getData().getText();
        viewHolder.message.setText(msg);
        // Null or empty text hides the message view instead of leaving a blank line.
        viewHolder.message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        viewHolder.likesCount.setText(AppUtils.formatCount(mFeedScore.getLikes()));
        viewHolder.commentsCount.setText(AppUtils.formatCount(mFeedScore.getComments()));
        viewHolder.buttonLike.setActivated(mFeedScore.isLiked());
        viewHolder.buttonComment.setActivated(mFeedScore.isCommented());
        viewHolder.layoutPlay.setVisibility(isGameLocked ? View.GONE : View.VISIBLE);

        // The relative time is recomputed only when the row is bound, so it does not advance while
        // the row stays on screen.
        final String time = DateFormatter.formatTimeAgo(mFeedScore.getData().getCreated());
        viewHolder.creationTime.setText(time);

        // Each branch lists its own panel first in showOnly and always passes the other three, so
        // a recycled row's previous panel is included in the call.
        if (isHighScore) {
            viewHolder.highScore.setText(AppUtils.formatNumber(mFeedScore.getData().getScore()));

            // show layoutHighScore
            AppUtils.showOnly(true, viewHolder.layoutHighScore, viewHolder.layoutPlayerScore,
                    viewHolder.layoutLevelUp, viewHolder.layoutBetterScore);
        } else if (isBetterScore) {
            // opponent photo
            ImageLoader.load(mContext, viewHolder.opponentPhoto,
                    mFeedScore.getData().getOpponent().getPhoto(), R.drawable.ic_avatar_placeholder);
            // opponent level
            final Level opponentLevel = Level.getLevel(mFeedScore.getData().getOpponent().getLevel());
            final int opponentLevelColor = LevelColors.getColor(opponentLevel);
            // The opponent border gets its own mutated drawable and a tint from the opponent's
            // level, independent of the poster's levelColor.
            viewHolder.opponentPhotoBorder.getDrawable()
                    .mutate()
                    .setColorFilter(opponentLevelColor, PorterDuff.Mode.MULTIPLY);

            // opponent name
            viewHolder.opponentName.setText(mFeedScore.getData().getOpponent().getNickName());

            // better score
            viewHolder.betterScore.setText(AppUtils.formatNumber(mFeedScore.getData().getScore()));

            // show layoutBetterScore
            AppUtils.showOnly(true, viewHolder.layoutBetterScore, viewHolder.layoutHighScore,
                    viewHolder.layoutLevelUp, viewHolder.layoutPlayerScore);
        } else if (isLevelUp) {
            // The experience text is the global score formatted into a string resource, and the
            // level number and label then share the poster's levelColor.
            final String experiencePoints = AppUtils.formatString(R.string.text_feed_experience,
                    mFeedScore.getData().getGlobalScore());
            viewHolder.experience.setText(experiencePoints);
            viewHolder.imageLevel.getDrawable().mutate()
                    .setColorFilter(levelColor, PorterDuff.Mode.MULTIPLY);
            viewHolder.level.setText(AppUtils.formatNumber(mFeedScore.getData().getLevel()));
            viewHolder.levelText.setTextColor(levelColor);

            // show layoutLevelUp
            AppUtils.showOnly(true, viewHolder.layoutLevelUp, viewHolder.layoutPlayerScore,
                    viewHolder.layoutHighScore, viewHolder.layoutBetterScore);
        } else {
            // Plain score panel, which also covers unrecognized type strings.
            viewHolder.score.setText(AppUtils.formatNumber(mFeedScore.getData().getScore()));

            // show layoutPlayerScore
            AppUtils.showOnly(true, viewHolder.layoutPlayerScore, viewHolder.layoutHighScore,
                    viewHolder.layoutLevelUp, viewHolder.layoutBetterScore);
        }

        // Listeners are set on every bind, replacing those left by the row's previous item so that
        // taps reach this item.
        viewHolder.buttonLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onLikeClicked(mFeedScore, mPosition);
            }
        });
        viewHolder.buttonComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCommentClicked(mFeedScore, mPosition);
            }
        });
        // Set on every row, but the panel only receives taps while it is shown, which is the
        // better-score case.
        viewHolder.layoutBetterScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBetterScoreClicked(mFeedScore, mPosition);
            }
        });
        viewHolder.layoutPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isGameLocked is the value captured at bind time, while the game to open is read
                // from mFeedScore at tap time; taps while offline or locked are ignored.
                if (AppUtils.isOnline() && !isGameLocked) {
                    AppUtils.playSound(R.raw.sound_open_close_game);
                    AppUtils.openGame(mContext, mFeedScore.getData().getGame());
                }
            }
        });

        return view;
    }

    public int getOriginPosition() {
        return mOriginPosition;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void setPosition(int position) {
        // Later like, comment and better-score taps report this value without a rebind, because
        // their handlers read the field when tapped.
        this.mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    public Score getScore() {
        return mFeedScore;
    }

    public void setScore(Score score) {
        // Click handlers see the new score at once, but the displayed text and images change only
        // on the next getView.
        mFeedScore = score;
    }

    /**
     * Holds the row's child views so that findViewById runs once per inflated row instead of on
     * every bind.
     */
    private static class ViewHolder {
        public LinearLayout layoutRoot;
        public View divider;
        public BezelImageView imageGame;
        public BezelImageView photo;
        public ImageView photoBorder;
        public ImageView smile;
        public TextView gameName;
        public TextView score;
        public TextView highScore;
        public TextView experience;
        public ImageView imageLevel;
        public TextView level;
        public TextView levelText;
        public TextView message;
        public TextView creationTime;
        public ImageButton buttonLike;
        public ImageButton buttonComment;
        public TextView likesCount;
        public TextView commentsCount;
        public BezelImageView opponentPhoto;
        public ImageView opponentPhotoBorder;
        public TextView opponentName;
        public TextView betterScore;
        public FrameLayout layoutPlay;
        public LinearLayout layoutPlayerScore;
        public LinearLayout layoutHighScore;
        public LinearLayout layoutBetterScore;
        public LinearLayout layoutLevelUp;
        public ImageView imageBadgeMaster;

        public ViewHolder(View view) {
            // Each id is expected in adapter_row_activity with the widget type it is cast to; an
            // id missing from the layout leaves its field null.
            layoutRoot = (LinearLayout) view.findViewById(R.id.layout_root);
            layoutPlayerScore = (LinearLayout) view.findViewById(R.id.layout_player_score);
            layoutHighScore = (LinearLayout) view.findViewById(R.id.layout_high_score);
            layoutBetterScore = (LinearLayout) view.findViewById(R.id.layout_better_score);
            layoutLevelUp = (LinearLayout) view.findViewById(R.id.layout_level_up);
            layoutPlay = (FrameLayout) view.findViewById(R.id.layout_play);
            divider = view.findViewById(R.id.view_top_divider);
            imageGame = (BezelImageView) view.findViewById(R.id.image_game);
            photo = (BezelImageView) view.findViewById(R.id.image_profile);
            photoBorder = (ImageView) view.findViewById(R.id.image_profile_border);
            smile = (ImageView) view.findViewById(R.id.image_smile);
            gameName = (TextView) view.findViewById(R.id.text_game_name);
            score = (TextView) view.findViewById(R.id.text_score);
            highScore = (TextView) view.findViewById(R.id.text_high_score);
            experience = (TextView) view.findViewById(R.id.text_experience);
            imageLevel = (ImageView) view.findViewById(R.id.image_level);
            level = (TextView) view.findViewById(R.id.text_level);
            levelText = (TextView) view.findViewById(R.id.text_level_up);
            message = (TextView) view.findViewById(R.id.text_message);
            creationTime = (TextView) view.findViewById(R.id.text_creation_time);
            buttonLike = (ImageButton) view.findViewById(R.id.button_like);
            buttonComment = (ImageButton) view.findViewById(R.id.button_comment);
            likesCount = (TextView) view.findViewById(R.id.text_likes_count);
            commentsCount = (TextView) view.findViewById(R.id.text_comment_count);
            opponentPhoto = (BezelImageView) view.findViewById(R.id.image_opponent);
            opponentPhotoBorder = (ImageView) view.findViewById(R.id.image_opponent_border);
            opponentName = (TextView) view.findViewById(R.id.text_opponent_name);
            betterScore = (TextView) view.findViewById(R.id.text_better_score);
            imageBadgeMaster = (ImageView) view.findViewById(R.id.image_badge_master);
        }
    }
}
