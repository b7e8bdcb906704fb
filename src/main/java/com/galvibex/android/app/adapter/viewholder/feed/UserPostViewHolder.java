/*
 * Renders one score post in the feed: author, time, level badge, like, dislike and comment
 * counters, an optional last comment, and a content area chosen by whether the score has a battle
 * or a game. setData, or setScore for the score alone, must run before bindViewHolder. The
 * listener may be null, since every handler checks it first. Like and reaction clicks change the
 * Score in place, set a pending-animation flag and then notify the listener. The next
 * bindViewHolder plays the bounce once and clears the flag.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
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
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.BattleCardBinder;
import com.galvibex.android.app.helper.listener.ScoreListener;
import com.galvibex.android.app.helper.BounceInterpolator;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.ImageMask;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.view.BezelImageView;

/**
 * View holder used to display a user post.
 */
public class UserPostViewHolder extends FeedViewHolder {

    /**
     * Comes from setData's big argument. When true, the row gets a 12dp divider and a 12dp bottom
     * margin; when false, a 1dp divider and no margin.
     */
    private boolean compact;
    /**
     * Set by onLikesClick when a like is turned on, and cleared after the next bind plays the
     * bounce, so the animation runs only once per click.
     */
    private boolean likeAnimationPending = false;
    /**
     * The dislike counterpart, set by onReactionClick and cleared in the same way by
     * bindViewHolder.
     */
    private boolean reactionAnimationPending = false;
    /**
     * Used only by openGame, which passes it to GameActivity.
     */
    private ScreenName screenName;
    private Score score;
    /**
     * May be null, in which case every click handler does nothing, including the local count
     * updates.
     */
    private ScoreListener<Score> listener;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_feed_user_post_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        ViewHolder h = (ViewHolder) holder;

        // Last emotion: 1 = like, -1 = dislike, 0 = none
        boolean userRated = score.getLastEmotion() == 1;
        boolean userDisliked = score.getLastEmotion() == -1;
        boolean userCommented = score.haveCommented();
        boolean haveLastComment = score.getLastComment() != null;
        boolean isBattle = score.getBattle() != null;
        // Because isPlainScore requires that there is no battle, exactly one of the three branches
        // below runs: a battle, then a game without a battle, then neither.
        boolean isPlainScore = !isBattle && score.getGame() != null;

        //Adjusting divider height if needed
        LinearLayout.LayoutParams dividerLp = (LinearLayout.LayoutParams) h.divider.getLayoutParams();
        // The layout params are rewritten on every bind, so a recycled row never keeps the
        // previous post's sizes. The cast requires the divider's parent to be a LinearLayout.
        dividerLp.height = compact ? AppUtils.dpToPx(12) : AppUtils.dpToPx(1);
        h.divider.setLayoutParams(dividerLp);

        //Adjusting margins if needed
        FrameLayout.LayoutParams selectableBackgroundLp = (FrameLayout.LayoutParams) h.selectableBackground.getLayoutParams();
        selectableBackgroundLp.bottomMargin = compact ? AppUtils.dpToPx(12) : 0;
        h.selectableBackground.setLayoutParams(selectableBackgroundLp);

        // A battle binds its text content and hides the image area.
        if (isBattle && !isPlainScore) {
            BattleCardBinder.bindTextContent(context, h.mLayoutForTextContent, score, null);
            // The image area is hidden explicitly, because a recycled row may have shown a plain
            // score before.
            h.mLayoutForImageContent.setVisibility(View.GONE);
        }
        if (!isBattle && isPlainScore) {
            BattleCardBinder.bindTextContent(context, h.mLayoutForTextContent, score, null);

            // The image card shows the game, the author's photo, the short name and the score, at
            // a size of 266 by 174 dp converted to pixels.
            BattleCardBinder.bindImageContent(  context,
                    h.mLayoutForImageContent,
                    score.getGame(),
                    score.getUser().getPhoto(),
                    score.getUser().getFirstNameWithLastNameOneChar(),
                    score.getScore(),
                    ImageMask.Type.NORMAL,
                    AppUtils.dpToPx(266),
                    AppUtils.dpToPx(174));

            // Only plain scores make the image tappable. A tap opens the game with the stored
            // screenName.
            h.mLayoutForImageContent.setOnClickListener(v -> openGame(context, v));
            h.mLayoutForImageContent.setVisibility(View.VISIBLE);
        }

        // A score with neither a battle nor a game gets only text content.
        if (!isBattle && !isPlainScore) {
            BattleCardBinder.bindTextContent(context, h.mLayoutForTextContent, score, null);
            h.mLayoutForImageContent.setVisibility(View.GONE);
        }

        //Loading image and bindings views
        ImageLoader.loadImage(context, h.imageUser, score.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        h.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, score.getUser().getLevel()));

        //Binding data to views
        h.textLikes.setText(AppUtils.formatCount(score.getLikes()));
        // If the user liked the post, the count is white. Otherwise a zero count uses
        // red_replay_40 and any other count uses red_replay.
        if (userRated) {
            h.textLikes.setTextColor(ContextCompat.getColor(context, R.color.white));

            //Triggering like animation if needed
            if (likeAnimationPending) {
                Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.anim_bounce);
                BounceInterpolator interpolator = new BounceInterpolator(0.2, 10);
                myAnim.setInterpolator(interpolator);
                h.imageLikes.startAnimation(myAnim);
                // Clearing the flag here means later rebinds of the same post do not bounce again.
                likeAnimationPending = false;
            }
        } else {
            if (score.getLikes() == 0)
                h.textLikes.setTextColor(ContextCompat.getColor(context, R.color.red_replay_40));
            else
                h.textLikes.setTextColor(ContextCompat.getColor(context, R.color.red_replay));
        }
        // All three views share the liked state, so state-based drawables switch together.
        h.textLikes.setActivated(userRated);
        h.imageLikes.setActivated(userRated);
        h.layoutLikes.setActivated(userRated);

        // Follows the like logic, but with dislikes and a last emotion of -1.
        h.textReaction.setText(AppUtils.formatCount(score.getDislikes()));
        if (userDisliked) {
            h.textReaction.setTextColor(ContextCompat.getColor(context, R.color.white));

            if(reactionAnimationPending) {
                Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.anim_bounce);
                BounceInterpolator interpolator = new BounceInterpolator(0.2, 10);
                myAnim.setInterpolator(interpolator);
                h.imageReaction.startAnimation(myAnim);
                reactionAnimationPending = false;
            }
        } else {
            if (score.getDislikes() == 0) {
                h.textReaction.setTextColor(ContextCompat.getColor(context, R.color.brown_poop_40));
            }
            else {
                h.textReaction.setTextColor(ContextCompat.getColor(context, R.color.brown_poop));
            }
        }
        h.imageReaction.setActivated(userDisliked);
        h.layoutReaction.setActivated(userDisliked);
        h.textReaction.setActivated(userDisliked);

        // The comment counter is white if the user has commented; otherwise its color depends on
        // whether the count is zero.
        h.textComments.setText(AppUtils.formatCount(score.getComments()));
        if (userCommented) {
            h.textComments.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            if (score.getComments() == 0)
                h.textComments.setTextColor(ContextCompat.getColor(context, R.color.feed_comment_40));
            else
                h.textComments.setTextColor(ContextCompat.getColor(context, R.color.feed_comment));
        }
        h.textTime.setText(DateFormatter.formatTimeAgo(score.getCreated()));
        h.textComments.setActivated(userCommented);
        // The add-comment and last-comment views both appear only when the score has a last
        // comment.
        h.layoutAddComment.setVisibility(haveLastComment ? View.VISIBLE : View.GONE);
        h.layoutLastComment.setVisibility(haveLastComment ? View.VISIBLE : View.GONE);

        if (haveLastComment) {
            h.textLastComment.setText(score.getLastComment().getText());
            h.textLastCommentAuthor.setText(score.getLastComment().getUser().getFullName());
            ImageLoader.loadImage(context, h.imageLastComment, score.getLastComment().getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        }

        h.textAuthor.setText(score.getUser().getFullName());
        h.textAuthor.setText(score.getUser().getFullName());

        // Listeners are reassigned on every bind. Each one reads the score field and
        // getAdapterPosition when clicked, so it acts on the latest data and position.
        h.textAuthor.setOnClickListener(v -> onAuthorClick(holder, v));
        h.layoutLikes.setOnClickListener(v -> onLikesClick(h, holder, v));
        h.layoutReaction.setOnClickListener(v -> onReactionClick(h, holder, v));
        h.layoutLikes.setOnLongClickListener(v -> onLikesLongClick(holder, v));
        h.layoutReaction.setOnLongClickListener(v -> onReactionLongClick(holder, v));
        h.textComments.setOnClickListener(v -> onCommentsClick(holder, v));
        h.imageUser.setOnClickListener(v -> onImageUserClick(holder, v));
        h.layoutAddComment.setOnClickListener(v -> onAddCommentClick(holder, v));
        h.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }




    private void openGame(Context context, View v) {
        Game game = score.getGame();
        GameActivity.start(context, game, screenName);
    }

    private void onAuthorClick(RecyclerView.ViewHolder holder, View v) {
        if(listener != null)
            listener.onUserClick(score, holder.getAdapterPosition());
    }

    /**
     * Toggles the like locally before notifying. For example, emotion 0 with 5 likes becomes 1
     * with 6 likes, and clicking again gives 0 with 5. Emotion -1 with 3 dislikes becomes 1, adds
     * a like and drops the dislikes to 2.
     */
    private void onLikesClick(ViewHolder h, RecyclerView.ViewHolder holder, View v) {
        if(listener != null) {
            //Updating data before notifying the listener
            int oldEmotion = score.getLastEmotion();

            score.setLastEmotion(oldEmotion == 0 || oldEmotion == -1 ? 1 : 0);

            int currentLikes = score.getLikes();
            // The new emotion decides the direction, so a like turned on adds one and a like
            // turned off subtracts one.
            score.setLikes(score.getLastEmotion() == 1 ? ++currentLikes : --currentLikes);

            // Switching from a dislike to a like also takes back the earlier dislike.
            if(oldEmotion == -1) {
                int dislikes = score.getDislikes();
                score.setDislikes(--dislikes);
                h.textReaction.setActivated(false);
            }

            h.textLikes.setActivated(score.getLastEmotion() == 1);
            // The flag is set only when the like is turned on; unliking clears any pending bounce.
            likeAnimationPending = score.getLastEmotion() == 1;

            listener.onLikeClick(score, holder.getAdapterPosition());
        }
    }

    /**
     * The mirror of onLikesClick. For example, emotion 1 becomes -1, which adds a dislike, removes
     * the earlier like and deactivates the like text.
     */
    private void onReactionClick(ViewHolder h, RecyclerView.ViewHolder holder, View v) {
        if(listener != null) {
            //Updating data before notifying the listener
            int oldEmotion = score.getLastEmotion();
            score.setLastEmotion(oldEmotion == 0 || oldEmotion == 1 ? -1 : 0);

            int currentDislikes = score.getDislikes();
            score.setDislikes(score.getLastEmotion() == -1 ? ++currentDislikes : --currentDislikes);

            if(oldEmotion == 1){
                int likes = score.getLikes();
                score.setLikes(--likes);
                h.textLikes.setActivated(false);
            }

            h.textReaction.setActivated(score.getLastEmotion() == -1);
            reactionAnimationPending = score.getLastEmotion() == -1;

            listener.onDislikeClick(score, holder.getAdapterPosition());
        }
    }

    /**
     * Returning true consumes the long press, so the regular click does not run on release.
     */
    private boolean onLikesLongClick(RecyclerView.ViewHolder holder, View v) {
        if(listener != null) {
            // Both long-press handlers send the same onEmotionLongClick call, so the listener
            // cannot tell from the call which counter was pressed.
            listener.onEmotionLongClick(score, holder.getAdapterPosition());
        }

        return true;
    }

    /**
     * Also returns true, so the reaction click does not fire after the long press.
     */
    private boolean onReactionLongClick(RecyclerView.ViewHolder holder, View v) {
        if(listener != null) {
            listener.onEmotionLongClick(score, holder.getAdapterPosition());
        }

        return true;
    }

    private void onCommentsClick(RecyclerView.ViewHolder holder, View v) {
        if(listener != null) {
            // The comment counter and the add-comment view both lead to onCommentClick.
            listener.onCommentClick(score, holder.getAdapterPosition());
        }
    }

    private void onImageUserClick(RecyclerView.ViewHolder holder, View v) {
        // Tapping the avatar behaves the same as tapping the author name: both call onUserClick.
        if(listener != null)
            listener.onUserClick(score, holder.getAdapterPosition());
    }

    private void onAddCommentClick(RecyclerView.ViewHolder holder, View v) {
        if(listener != null) {
            listener.onCommentClick(score, holder.getAdapterPosition());
        }
    }

    private void onItemClick(RecyclerView.ViewHolder holder, View v) {
        if(listener != null) {
            // A tap anywhere else on the row reports onPostClick.
            listener.onPostClick(score, holder.getAdapterPosition());
        }
    }




    /**
     * The big argument is stored as compact. All four values are only stored here; nothing changes
     * on screen until the next bindViewHolder.
     */
    public void setData(ScoreListener<Score> listener, Score score, boolean big, ScreenName screenName){
        this.listener = listener;
        this.score = score;
        this.compact = big;
        this.screenName = screenName;
    }

    /**
     * Replaces only the score. The listener, layout mode, screenName and any pending animation
     * flags stay as they were.
     */
    public void setScore(Score score) {
        this.score = score;
    }

    @Override
    public int getViewType() {
        // A constant view type for this post row; createViewHolder does not look at its viewType
        // argument.
        return 84;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor. divider and selectableBackground are
     * plain Views whose layout params bindViewHolder casts, so their parents must be a
     * LinearLayout and a FrameLayout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_profile)
        TextView textAuthor;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.image_profile)
        BezelImageView imageUser;
        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;
        @BindView(R.id.text_likes_count)
        TextView textLikes;
        @BindView(R.id.layout_likes_count)
        LinearLayout layoutLikes;
        @BindView(R.id.image_likes_count)
        ImageView imageLikes;
        @BindView(R.id.text_reaction_count)
        TextView textReaction;
        @BindView(R.id.image_reaction_count)
        ImageView imageReaction;
        @BindView(R.id.layout_reaction_count)
        LinearLayout layoutReaction;
        @BindView(R.id.text_comment_count)
        TextView textComments;
        @BindView(R.id.text_last_comment)
        TextView textLastComment;
        @BindView(R.id.text_last_comment_author)
        TextView textLastCommentAuthor;
        @BindView(R.id.image_profile_last_comment)
        BezelImageView imageLastComment;
        @BindView(R.id.layout_last_comment)
        View layoutLastComment;
        @BindView(R.id.layout_add_comment)
        TextView layoutAddComment;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.selectable_background)
        View selectableBackground;
        @BindView(R.id.layout_text_content)
        FrameLayout mLayoutForTextContent;
        @BindView(R.id.layout_image_content)
        FrameLayout mLayoutForImageContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
