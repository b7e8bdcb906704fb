/*
 * Supplies one user-story card of a feed list: it inflates the card layout, fills it from a Score
 * and turns taps into callbacks. setData or setScore must be called before bindViewHolder, which
 * does nothing while the score is null. bindViewHolder reads the score to size the divider, pick a
 * card body, load images, color the like, dislike and comment counters and attach click handlers.
 * The like and dislike handlers change the score in place and set a one-shot animation flag that
 * the next bind consumes. The other handlers forward the score and adapter position to the
 * ScoreListener or open the game screen.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.helper.BounceInterpolator;
import com.galvibex.android.app.helper.listener.ScoreListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.BattleCardBinder;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

public class UserStoryViewHolder extends FeedViewHolder {

    /**
     * Used only when opening a replay. A plain game start passes a fixed string instead.
     */
    private ScreenName screenName;

    /**
     * Holds the card's views. Each annotated id must exist in section_feed_user_story_item,
     * because the bind in the constructor fails on any missing one.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_text_content)
        FrameLayout mLayoutForTextContent;

        @BindView(R.id.layout_image_content)
        FrameLayout mLayoutForImageContent;

        @BindView(R.id.selectable_background)
        View selectableBackground;

        @BindView(R.id.layout_play)
        View layoutPlay;

        @BindView(R.id.divider)
        View divider;

        @BindView(R.id.image_profile)
        BezelImageView imageUser;

        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;

        @BindView(R.id.text_author)
        TextView textAuthor;

        @BindView(R.id.cell_game_icon)
        BezelImageView imageGame;

        @BindView(R.id.text_time)
        TextView textTime;

        @BindView(R.id.text_comment)
        TextView textComment;

        @BindView(R.id.text_likes_count)
        TextView textLikes;

        @BindView(R.id.layout_likes_count)
        LinearLayout layoutLikes;

        @BindView(R.id.image_likes_count)
        ImageView imageLikes;

        @BindView(R.id.text_reaction_count)
        TextView textReaction;

        @BindView(R.id.layout_reaction_count)
        LinearLayout layoutReaction;

        @BindView(R.id.image_reaction_count)
        ImageView imageReaction;

        @BindView(R.id.text_comment_count)
        TextView textComments;

        @BindView(R.id.layout_last_comment)
        View layoutLastComment;

        @BindView(R.id.text_last_comment)
        TextView textLastComment;

        @BindView(R.id.text_last_comment_author)
        TextView textLastCommentAuthor;

        @BindView(R.id.image_profile_last_comment)
        BezelImageView imageLastComment;

        @BindView(R.id.layout_add_comment)
        TextView layoutAddComment;

        @BindView(R.id.btn_play)
        ImageView buttonPlay;

        @BindView(R.id.text_replay)
        View replay;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through
            // UserStoryViewHolder$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * When null, every tap handler returns without effect, and the long-press handlers return
     * false so the press is not consumed.
     */
    private ScoreListener<Score> listener;

    /**
     * The single score shown by this card, changed directly by the like and dislike handlers. Null
     * makes bindViewHolder a no-op.
     */
    private Score score;
    private boolean compactLayout;

    /**
     * Set by a tap that ends in a liked or disliked state and cleared by the bind that plays the
     * bounce, so the animation plays once per tap and not on every rebind.
     */
    private boolean animateLikes = false;
    private boolean animateReaction = false;

    private boolean textOnly = false;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        // parent is still passed so the layout's params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_feed_user_story_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        final ViewHolder feedHolder = (ViewHolder) holder;

        // Returning early leaves a recycled holder showing whatever the previous bind put in it.
        if (score == null) {
            return;
        }

        // lastEmotion is 1 for a like and -1 for a dislike; any other value counts as neither.
        boolean liked = score.getLastEmotion() == 1;
        boolean disliked = score.getLastEmotion() == -1;
        boolean haveCommented = score.haveCommented();
        boolean hasLastComment = score.getLastComment() != null;
        boolean hasReplay = score.hasReplay();
        // Resource 0 clears the play overlay's background when there is no replay.
        int overlayBg = hasReplay ? R.drawable.shape_game_with_replay_bg : 0;
        // A missing game is replaced by an empty Game, so the locked check and image load below
        // need no null handling.
        Game game = score.getGame() != null ? score.getGame() : new Game();

        // The casts require the divider's parent to be a LinearLayout and the selectable
        // background's parent to be a FrameLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) feedHolder.divider.getLayoutParams();
        // Compact mode gives a 12 dp spacer and a 12 dp bottom margin; normal mode gives a 1 dp
        // line and no margin. Both modes assign a value, so a recycled holder never keeps the
        // other mode's size.
        params.height = compactLayout ? AppUtils.dpToPx(12) : AppUtils.dpToPx(1);
        feedHolder.divider.setLayoutParams(params);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) feedHolder.selectableBackground.getLayoutParams();
        layoutParams.bottomMargin = compactLayout ? AppUtils.dpToPx(12) : 0;
        feedHolder.selectableBackground.setLayoutParams(layoutParams);

        if (textOnly) {
            BattleCardBinder.bindTextOnly(context, feedHolder.mLayoutForTextContent, score, null);
            feedHolder.layoutPlay.setVisibility(View.GONE);
        } else {
            // A non-empty defeated-players list selects the defeated-players card instead of the
            // plain score card. The list must not be null.
            if (getScore().getDefeatedPlayers().size() > 0) {
                BattleCardBinder.bindDefeatedPlayers(context, feedHolder.mLayoutForTextContent, score, null);
            } else {
                BattleCardBinder.bindScore(context, feedHolder.mLayoutForTextContent, score, null);
            }
            feedHolder.mLayoutForImageContent.setVisibility(View.GONE);
            feedHolder.layoutPlay.setVisibility(View.VISIBLE);
            feedHolder.layoutPlay.setBackgroundResource(overlayBg);
            FrameLayout.LayoutParams gameLayoutParams = (FrameLayout.LayoutParams) feedHolder.imageGame.getLayoutParams();
            // All four margins are 4 dp when a replay exists and 0 otherwise. They are set on
            // every bind, so a recycled holder loses the inset from an earlier replay.
            gameLayoutParams.setMargins(hasReplay ? AppUtils.dpToPx(4) : 0,
                    hasReplay ? AppUtils.dpToPx(4) : 0,
                    hasReplay ? AppUtils.dpToPx(4) : 0,
                    hasReplay ? AppUtils.dpToPx(4) : 0);
            feedHolder.imageGame.setLayoutParams(gameLayoutParams);
        }

        // score.getUser() must be non-null. It is read again for the badge, the author name and
        // the game launch.
        ImageLoader.loadWithPlaceholder(context, feedHolder.imageUser, score.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);

        // A locked game gets the locked image loader and the locked play icon. The unlocked branch
        // sets both back, which matters for recycled holders.
        if (game.isLocked()) {
            ImageLoader.loadLockedImage(context, feedHolder.imageGame, game.getImage(), 20);
            feedHolder.buttonPlay.setImageResource(R.drawable.ic_play_locked);
        } else {
            ImageLoader.load(feedHolder.imageGame, game.getImage());
            feedHolder.buttonPlay.setImageResource(R.drawable.ic_play_with_border_user_story);
        }

        feedHolder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, score.getUser().getLevel()));

        // The three counters share one color rule: white when the viewer has acted, the _40 color
        // when the count is 0, otherwise the full color. For example, not liked with 0 likes gives
        // red_replay_40, and not liked with 3 likes gives red_replay.
        feedHolder.textLikes.setText(AppUtils.formatCount(score.getLikes()));
        if (liked) {
            feedHolder.textLikes.setTextColor(ContextCompat.getColor(context, R.color.white));
            // Plays only when onLikesClicked set the flag. Clearing the flag here stops later
            // rebinds of the same score from bouncing again.
            if (animateLikes) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_bounce);
                double a = 0.2;
                double b = 10;
                BounceInterpolator interpolator = new BounceInterpolator(a, b);
                animation.setInterpolator(interpolator);
                feedHolder.imageLikes.startAnimation(animation);
                animateLikes = false;
            }
        } else {
            if (score.getLikes() == 0) {
                feedHolder.textLikes.setTextColor(ContextCompat.getColor(context, R.color.red_replay_40));
            } else {
                feedHolder.textLikes.setTextColor(ContextCompat.getColor(context, R.color.red_replay));
            }
        }

        // On every bind, the activated state of the text, icon and layout follows liked,
        // overwriting the partial state set by the tap handler.
        feedHolder.textLikes.setActivated(liked);
        feedHolder.imageLikes.setActivated(liked);
        feedHolder.layoutLikes.setActivated(liked);

        feedHolder.textReaction.setText(AppUtils.formatCount(score.getDislikes()));
        if (disliked) {
            feedHolder.textReaction.setTextColor(ContextCompat.getColor(context, R.color.white));

            // Same one-shot bounce as for likes, driven by animateReaction.
            if (animateReaction) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_bounce);
                double a = 0.2;
                double b = 10;
                BounceInterpolator interpolator = new BounceInterpolator(a, b);
                animation.setInterpolator(interpolator);
                feedHolder.imageReaction.startAnimation(animation);
                animateReaction = false;
            }
        } else {
            if (score.getDislikes() == 0) {
                feedHolder.textReaction.setTextColor(ContextCompat.getColor(context, R.color.brown_poop_40));
            } else {
                feedHolder.textReaction.setTextColor(ContextCompat.getColor(context, R.color.brown_poop));
            }
        }

        feedHolder.imageReaction.setActivated(disliked);
        feedHolder.layoutReaction.setActivated(disliked);
        feedHolder.textReaction.setActivated(disliked);

        feedHolder.textComments.setText(AppUtils.formatCount(score.getComments()));
        if (haveCommented) {
            feedHolder.textComments.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            if (score.getComments() == 0) {
                feedHolder.textComments.setTextColor(ContextCompat.getColor(context, R.color.feed_comment_40));
            } else {
                feedHolder.textComments.setTextColor(ContextCompat.getColor(context, R.color.feed_comment));
            }
        }

        // Empty or null text hides the comment line instead of showing a blank row.
        if (!TextUtils.isEmpty(score.getText())) {
            feedHolder.textComment.setText(score.getText());
            feedHolder.textComment.setVisibility(View.VISIBLE);
        } else {
            feedHolder.textComment.setVisibility(View.GONE);
        }

        feedHolder.textTime.setText(DateFormatter.formatTime(score.getCreated()));
        feedHolder.textComments.setActivated(haveCommented);

        // The add-comment entry and the last-comment preview are shown or hidden together, and are
        // shown only when the score carries a last comment.
        feedHolder.layoutAddComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);
        feedHolder.layoutLastComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);

        if (hasLastComment) {
            // The last comment's user must be non-null, because its name and photo are read.
            feedHolder.textLastComment.setText(score.getLastComment().getText());
            feedHolder.textLastCommentAuthor.setText(score.getLastComment().getUser().getFullName());
            ImageLoader.loadWithPlaceholder(context, feedHolder.imageLastComment, score.getLastComment().getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        }

        feedHolder.textAuthor.setText(score.getUser().getFullName());
        feedHolder.textAuthor.setText(score.getUser().getFullName());
        // Listeners are attached on every bind and capture the holder, so the adapter position is
        // read at tap time, not fixed at bind time.
        feedHolder.buttonPlay.setOnClickListener((view) -> onPlayClicked(context, view));
        feedHolder.replay.setVisibility(hasReplay ? View.VISIBLE : View.GONE);
        feedHolder.textAuthor.setOnClickListener((view) -> onAuthorClicked(holder, view));
        feedHolder.imageGame.setOnClickListener((view) -> onGameImageClicked(context, view));
        feedHolder.layoutLikes.setOnClickListener((view) -> onLikesClicked(feedHolder, holder, view));
        feedHolder.layoutReaction.setOnClickListener((view) -> onReactionClicked(feedHolder, holder, view));
        feedHolder.layoutLikes.setOnLongClickListener((view) -> onLikesLongClicked(holder, view));
        feedHolder.layoutReaction.setOnLongClickListener((view) -> onReactionLongClicked(holder, view));
        feedHolder.textComments.setOnClickListener((view) -> onCommentsClicked(holder, view));
        feedHolder.imageUser.setOnClickListener((view) -> onUserClicked(holder, view));
        feedHolder.imageGame.setOnClickListener((view) -> onGameCoverClicked(context, view));
        feedHolder.layoutAddComment.setOnClickListener((view) -> onAddCommentClicked(holder, view));
        feedHolder.itemView.setOnClickListener((view) -> onItemClicked(holder, view));
    }

    /**
     * Taps on the play button and on the game image both reach openGame with the current score.
     */
    private void onPlayClicked(Context context, View view) {
        openGame(context, score);
    }

    private void onAuthorClicked(RecyclerView.ViewHolder holder, View view) {
        if (listener == null) {
            return;
        }
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no longer
        // tied to adapter data, and that value is passed on unchanged.
        listener.onUserSelected(score, holder.getAdapterPosition());
    }

    private void onGameImageClicked(Context context, View view) {
        openGame(context, score);
    }

    /**
     * Updates the score model and the activated flags of the counter texts at once. Counts and
     * colors on screen change only when bindViewHolder runs again.
     */
    private void onLikesClicked(ViewHolder feedHolder, RecyclerView.ViewHolder holder, View view) {
        if (listener == null) {
            return;
        }
        // toggles the like; a previous dislike is withdrawn
        int emotion = score.getLastEmotion();
        // A value of 0 or -1 becomes 1, and 1 becomes 0, so a second tap withdraws the like.
        score.setLastEmotion(emotion == 0 || emotion == -1 ? 1 : 0);
        int likes = score.getLikes();
        // Example: lastEmotion -1, likes 5, dislikes 3 becomes lastEmotion 1, likes 6, dislikes 2.
        // A second tap gives lastEmotion 0, likes 5, dislikes 2.
        score.setLikes(score.getLastEmotion() == 1 ? likes + 1 : likes - 1);
        if (emotion == -1) {
            int dislikes = score.getDislikes();
            score.setDislikes(dislikes - 1);
            feedHolder.textReaction.setActivated(false);
        }
        feedHolder.textLikes.setActivated(score.getLastEmotion() == 1);
        // The listener is notified after the model changes, so it receives the updated emotion and
        // counts.
        animateLikes = score.getLastEmotion() == 1;
        listener.onLikeToggled(score, holder.getAdapterPosition());
    }

    /**
     * Example: lastEmotion 1, likes 4, dislikes 2 becomes lastEmotion -1, likes 3, dislikes 3. A
     * second tap returns lastEmotion to 0 with dislikes 2.
     */
    private void onReactionClicked(ViewHolder feedHolder, RecyclerView.ViewHolder holder, View view) {
        if (listener == null) {
            return;
        }
        // toggles the dislike; a previous like is withdrawn
        int emotion = score.getLastEmotion();
        score.setLastEmotion(emotion == 0 || emotion == 1 ? -1 : 0);
        int dislikes = score.getDislikes();
        score.setDislikes(score.getLastEmotion() == -1 ? dislikes + 1 : dislikes - 1);
        if (emotion == 1) {
            int likes = score.getLikes();
            score.setLikes(likes - 1);
            feedHolder.textLikes.setActivated(false);
        }
        feedHolder.textReaction.setActivated(score.getLastEmotion() == -1);
        animateReaction = score.getLastEmotion() == -1;
        listener.onDislikeToggled(score, holder.getAdapterPosition());
    }

    /**
     * Returning true consumes a handled long press, so the view does not also deliver its normal
     * click.
     */
    private boolean onLikesLongClicked(RecyclerView.ViewHolder holder, View view) {
        if (listener == null) {
            return false;
        }
        listener.onEmotionsLongPressed(score, holder.getAdapterPosition());
        return true;
    }

    /**
     * Long presses on the like counter and the dislike counter both lead to the same emotions
     * callback.
     */
    private boolean onReactionLongClicked(RecyclerView.ViewHolder holder, View view) {
        if (listener == null) {
            return false;
        }
        listener.onEmotionsLongPressed(score, holder.getAdapterPosition());
        return true;
    }

    private void onCommentsClicked(RecyclerView.ViewHolder holder, View view) {
        if (listener == null) {
            return;
        }
        listener.onCommentsSelected(score, holder.getAdapterPosition());
    }

    private void onUserClicked(RecyclerView.ViewHolder holder, View view) {
        if (listener == null) {
            return;
        }
        listener.onUserSelected(score, holder.getAdapterPosition());
    }

    private void onGameCoverClicked(Context context, View view) {
        openGame(context, score);
    }

    /**
     * The add-comment entry leads to the same comments callback as the comment counter.
     */
    private void onAddCommentClicked(RecyclerView.ViewHolder holder, View view) {
        if (listener == null) {
            return;
        }
        listener.onCommentsSelected(score, holder.getAdapterPosition());
    }

    /**
     * A tap anywhere else on the card reports the score as selected.
     */
    private void onItemClicked(RecyclerView.ViewHolder holder, View view) {
        if (listener == null) {
            return;
        }
        listener.onItemSelected(score, holder.getAdapterPosition());
    }

    /**
     * With a replay, the replay screen receives the score id, the author's photo,
     * getFirstNameWithLastNameOneChar, the score value, the init data, the game and screenName.
     * Without one, a plain game start uses the init data and game, with the fixed source
     * "profile".
     */
    private void openGame(Context context, Score score) {
        if (score.hasReplay()) {
            GameActivity.startReplay(context, score.getId(), score.getUser().getPhoto(), score.getUser().getFirstNameWithLastNameOneChar(), score.getScore(), score.getInitData(), score.getGame(), screenName);
        } else {
            GameActivity.startGame(context, score.getInitData(), score.getGame(), "profile");
        }
    }

    /**
     * Replaces all per-card state at once. Call it before bindViewHolder, because the listener,
     * the layout flags and screenName are read only there and in the handlers.
     */
    public void setData(ScoreListener<Score> listener, Score score, boolean compactLayout, boolean textOnly, ScreenName screenName) {
        this.listener = listener;
        this.score = score;
        this.compactLayout = compactLayout;
        this.screenName = screenName;
        this.textOnly = textOnly;
    }

    public Score getScore() {
        return score;
    }

    /**
     * Swaps only the score, keeping the listener, layout flags and screenName from the last
     * setData.
     */
    public void setScore(Score score) {
        this.score = score;
    }

    /**
     * Returns the same constant for every instance, whatever score is bound.
     */
    @Override
    public int getViewType() {
        return 10;
    }
}
