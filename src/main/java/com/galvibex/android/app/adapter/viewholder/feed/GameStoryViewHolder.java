/*
 * Renders one game-story feed entry, a Score, into a RecyclerView row and turns taps into listener
 * callbacks or game launches. bind stores the listener, score, compact flag and screen name, and
 * must run before bindViewHolder, which does nothing while score is null. bindViewHolder fills the
 * row from score: spacing, images, like, reaction and comment counts with their colours, the last
 * comment, and one game badge chosen from the game's tag. Like and reaction taps change the shared
 * Score in place and set a pending flag. The next bindViewHolder reads that flag to play a bounce
 * once.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.galvibex.android.app.helper.listener.ScoreListener;
import com.galvibex.android.app.helper.BounceInterpolator;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.view.BezelImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class GameStoryViewHolder extends FeedViewHolder {

    /**
     * The entry shown in the row. Click handlers read this field when the tap happens, not when
     * the row was bound, so a later setScore changes what existing listeners act on.
     */
    private Score score;
    private ScoreListener<Score> listener;
    /**
     * When true, the divider grows to 12dp and the selectable background gets a matching 12dp
     * bottom margin; otherwise the divider is a 1dp line with no margin.
     */
    private boolean compact;
    /**
     * Set by onLikesClick when a tap leaves the score liked, and cleared in bindViewHolder right
     * after the bounce starts, so one like gives one bounce. reactionAnimationPending below works
     * the same way for reactions.
     */
    private boolean likesAnimationPending = false;
    private boolean reactionAnimationPending = false;
    /**
     * Passed on only when a replay is launched; the non-replay launch ignores it.
     */
    private ScreenName screenName;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned row to parent itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.section_feed_game_story_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The cast runs before this check, so a holder of another type fails even with no score.
        // Returning early leaves a recycled row showing whatever a previous bind set.
        if (score == null) return;

        // lastEmotion 1 means liked, -1 means reacted, and any other value means neither, so at
        // most one of these two flags is true.
        boolean liked = (score.getLastEmotion() == 1);
        boolean reacted = (score.getLastEmotion() == -1);
        boolean commented = score.haveCommented();
        boolean hasRecentComment = (score.getLastComment() != null);
        score.hasReplay();

        // The casts assume the divider sits in a LinearLayout and the selectable background in a
        // FrameLayout. A different parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.divider.getLayoutParams();
        layoutParams.height = compact ? AppUtils.dpToPx(12) : AppUtils.dpToPx(1);
        viewHolder.divider.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams selectableParams = (FrameLayout.LayoutParams) viewHolder.selectableBackground.getLayoutParams();
        selectableParams.bottomMargin = compact ? AppUtils.dpToPx(12) : 0;
        viewHolder.selectableBackground.setLayoutParams(selectableParams);

        ImageLoader.loadImage(context, viewHolder.imageUser, score.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        ImageLoader.loadImage(context, viewHolder.imageGame, score.getGame().getImage(), R.drawable.ic_game_placeholder);
        // The placeholder is set before the load starts, so a recycled row never briefly shows the
        // previous entry's shared image.
        viewHolder.imageShared.setImageResource(R.drawable.ic_game_placeholder);
        Picasso.get()
                .load(score.getImageUrl())
                .placeholder(R.drawable.ic_game_placeholder)
                .into(viewHolder.imageShared, new Callback() {
                    @Override
                    public void onSuccess() {
                        // calculate proper image height given scaled width
                        Bitmap bitmap = ((BitmapDrawable) viewHolder.imageShared.getDrawable()).getBitmap();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.imageShared.getLayoutParams();
                        // Height in dp is the bitmap's height-to-width ratio times the screen
                        // width in dp, then converted to px. For example, a 1000x500 bitmap on a
                        // 360dp-wide screen gives 0.5 * 360 = 180dp. The int cast truncates before
                        // conversion.
                        params.height = AppUtils.dpToPx((int) (bitmap.getHeight() * 1.0 / bitmap.getWidth() * AppUtils.pxToDp(AppUtils.getScreenWidth())));
                        viewHolder.imageShared.setLayoutParams(params);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });

        viewHolder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, score.getUser().getLevel()));
        // likes
        viewHolder.textLikes.setText(AppUtils.formatCount(score.getLikes()));
        // Colour rule, repeated for reactions and comments: white when the user's own action is
        // set, the 40 variant when the count is 0, otherwise the full colour. For example, 0 likes
        // and not liked gives red_replay_40.
        if (liked) {
            viewHolder.textLikes.setTextColor(ContextCompat.getColor(context, R.color.white));
            // The bounce plays here, on the bind after the tap, not inside the click handler, and
            // the flag is cleared so later rebinds don't replay it.
            if (likesAnimationPending) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_bounce);
                BounceInterpolator interpolator = new BounceInterpolator(0.2, 10.0);
                animation.setInterpolator(interpolator);
                viewHolder.imageLikes.startAnimation(animation);
                likesAnimationPending = false;
            }
        } else if (score.getLikes() == 0) {
            viewHolder.textLikes.setTextColor(ContextCompat.getColor(context, R.color.red_replay_40));
        } else {
            viewHolder.textLikes.setTextColor(ContextCompat.getColor(context, R.color.red_replay));
        }
        // Text, icon and container get the same activated state, so all three reflect liked
        // together after each bind.
        viewHolder.textLikes.setActivated(liked);
        viewHolder.imageLikes.setActivated(liked);
        viewHolder.layoutLikes.setActivated(liked);
        // reactions
        viewHolder.textReaction.setText(AppUtils.formatCount(score.getDislikes()));
        if (reacted) {
            viewHolder.textReaction.setTextColor(ContextCompat.getColor(context, R.color.white));
            if (reactionAnimationPending) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_bounce);
                BounceInterpolator interpolator = new BounceInterpolator(0.2, 10.0);
                animation.setInterpolator(interpolator);
                viewHolder.imageReaction.startAnimation(animation);
                reactionAnimationPending = false;
            }
        } else if (score.getDislikes() == 0) {
            viewHolder.textReaction.setTextColor(ContextCompat.getColor(context, R.color.brown_poop_40));
        } else {
            viewHolder.textReaction.setTextColor(ContextCompat.getColor(context, R.color.brown_poop));
        }
        viewHolder.imageReaction.setActivated(reacted);
        viewHolder.layoutReaction.setActivated(reacted);
        viewHolder.textReaction.setActivated(reacted);
        // comments
        viewHolder.textComments.setText(AppUtils.formatCount(score.getComments()));
        if (commented) {
            viewHolder.textComments.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (score.getComments() == 0) {
            viewHolder.textComments.setTextColor(ContextCompat.getColor(context, R.color.feed_comment_40));
        } else {
            viewHolder.textComments.setTextColor(ContextCompat.getColor(context, R.color.feed_comment));
        }
        // time
        viewHolder.textTime.setText(DateFormatter.formatRelativeTime(score.getCreated()));
        // text
        viewHolder.textShared.setText(score.getText());
        viewHolder.textGameName.setText(score.getGame().getName());
        // has user been active in this game story thread
        viewHolder.textComments.setActivated(commented);
        // show/hide last comment
        viewHolder.layoutAddComment.setVisibility(hasRecentComment ? View.VISIBLE : View.GONE);
        viewHolder.layoutLastComment.setVisibility(hasRecentComment ? View.VISIBLE : View.GONE);
        if (hasRecentComment) {
            // Assumes the last comment always carries a user.
            viewHolder.textLastComment.setText(score.getLastComment().getText());
            viewHolder.textLastCommentAuthor.setText(score.getLastComment().getUser().getFullName());
            ImageLoader.loadImage(context, viewHolder.imageLastComment, score.getLastComment().getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        }

        viewHolder.textAuthor.setText(score.getUser().getFullName());

        viewHolder.textAuthor.setText(score.getUser().getFullName());
        // Listeners are reattached on each bind. getAdapterPosition is read at tap time and may be
        // RecyclerView.NO_POSITION (-1) if the row is being removed.
        viewHolder.textAuthor.setOnClickListener(v -> onAuthorClick(holder, v));
        viewHolder.layoutLikes.setOnClickListener(v -> onLikesClick(viewHolder, holder, v));
        viewHolder.layoutReaction.setOnClickListener(v -> onReactionClick(viewHolder, holder, v));
        viewHolder.layoutLikes.setOnLongClickListener(v -> onLikesLongClick(holder, v));
        viewHolder.layoutReaction.setOnLongClickListener(v -> onReactionLongClick(holder, v));
        viewHolder.textComments.setOnClickListener(v -> onCommentsClick(holder, v));
        viewHolder.imageUser.setOnClickListener(v -> onUserClick(holder, v));
        // The game image, add-comment view and shared image open the game directly, with or
        // without a listener.
        viewHolder.imageGame.setOnClickListener(v -> onGameClick(context, v));
        viewHolder.layoutAddComment.setOnClickListener(v -> onAddCommentClick(context, v));
        viewHolder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        viewHolder.imageShared.setOnClickListener(v -> onSharedImageClick(context, v));

        Game game = score.getGame();
        // The null check is needed because switching on a null String throws NullPointerException.
        // A null or unknown tag falls back to the play count.
        if (game.getTag() != null) {
            String gameTag = game.getTag();
            // Each branch shows exactly one of plays, early access, premium, new or updated, and
            // hides the other four, so a recycled row never keeps an old badge. Early access and
            // premium show their price only while the game is still locked; unlocked games show
            // plays.
            switch (gameTag) {
                case "early_access":
                    if (game.isAlreadyUnlocked()) {
                        showGamePlays(game, viewHolder);
                    } else {
                        AppUtils.showViews(viewHolder.layoutEarlyAccessGame, viewHolder.layoutGameTags);
                        AppUtils.hideViews(viewHolder.gamePlays, viewHolder.layoutPremiumGame, viewHolder.layoutNewGame,
                                viewHolder.layoutUpdatedGame);
                        viewHolder.textEarlyAccessCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                    }
                    break;
                case "premium":
                    if (game.isAlreadyUnlocked()) {
                        showGamePlays(game, viewHolder);
                    } else {
                        AppUtils.showViews(viewHolder.layoutPremiumGame, viewHolder.layoutGameTags);
                        AppUtils.hideViews(viewHolder.layoutEarlyAccessGame, viewHolder.gamePlays,
                                viewHolder.layoutNewGame, viewHolder.layoutUpdatedGame);
                        viewHolder.textPremiumCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                    }
                    break;
                case "new":
                    AppUtils.showViews(viewHolder.layoutNewGame, viewHolder.layoutGameTags);
                    AppUtils.hideViews(viewHolder.layoutEarlyAccessGame, viewHolder.layoutPremiumGame,
                            viewHolder.gamePlays, viewHolder.layoutUpdatedGame);
                    break;
                case "updated":
                    AppUtils.showViews(viewHolder.layoutUpdatedGame, viewHolder.layoutGameTags);
                    AppUtils.hideViews(viewHolder.layoutEarlyAccessGame, viewHolder.layoutPremiumGame,
                            viewHolder.layoutNewGame, viewHolder.gamePlays);
                    break;
                default:
                    showGamePlays(game, viewHolder);
                    break;
            }
        } else {
            showGamePlays(game, viewHolder);
        }
    }

    private void onAuthorClick(RecyclerView.ViewHolder holder, View v) {
        if (listener != null) {
            listener.onProfileClicked(score, holder.getAdapterPosition());
        }
    }

    private void onLikesClick(ViewHolder viewHolder, RecyclerView.ViewHolder holder, View v) {
        if (listener != null) {
            // update object's state
            int previousEmotion = score.getLastEmotion();
            // Liked (1) or any value other than 0 and -1 becomes 0, an unlike; 0 or -1 becomes 1.
            // For example, 5 likes, 3 dislikes and emotion -1 become emotion 1, 6 likes and 2
            // dislikes, and the reaction text is deactivated.
            score.setLastEmotion(previousEmotion != 0 && previousEmotion != -1 ? 0 : 1);
            int likes = score.getLikes();
            // A like adds one and an unlike removes one, based on the emotion just set.
            score.setLikes(score.getLastEmotion() == 1 ? likes + 1 : likes - 1);
            if (previousEmotion == -1) {
                // undo the previous dislike and update its text appearance
                int dislikes = score.getDislikes();
                score.setDislikes(dislikes - 1);
                viewHolder.textReaction.setActivated(false);
            }
            // Only the text views change here; icon, container and colours catch up at the next
            // bindViewHolder.
            viewHolder.textLikes.setActivated(score.getLastEmotion() == 1);
            likesAnimationPending = (score.getLastEmotion() == 1);

            // The listener gets the score already updated, not its state before the tap.
            listener.onLikeClicked(score, holder.getAdapterPosition());
        }
    }

    private void onReactionClick(ViewHolder viewHolder, RecyclerView.ViewHolder holder, View v) {
        if (listener != null) {
            // update object's state
            int previousEmotion = score.getLastEmotion();
            // Mirror of onLikesClick: -1 or any value other than 0 and 1 becomes 0; 0 or 1 becomes
            // -1. Going from 1 also removes one like, so the score is never both liked and
            // reacted.
            score.setLastEmotion(previousEmotion != 0 && previousEmotion != 1 ? 0 : -1);
            int dislikes = score.getDislikes();
            score.setDislikes(score.getLastEmotion() == -1 ? dislikes + 1 : dislikes - 1);
            if (previousEmotion == 1) {
                // undo the previous like and update its text appearance
                int likes = score.getLikes();
                score.setLikes(likes - 1);
                viewHolder.textLikes.setActivated(false);
            }
            viewHolder.textReaction.setActivated(score.getLastEmotion() == -1);
            // Arms the reaction bounce only when the tap leaves the score reacted; un-reacting
            // clears it.
            reactionAnimationPending = (score.getLastEmotion() == -1);

            listener.onDislikeClicked(score, holder.getAdapterPosition());
        }
    }

    private boolean onLikesLongClick(RecyclerView.ViewHolder holder, View v) {
        if (listener != null) {
            listener.onReactionsLongClicked(score, holder.getAdapterPosition());
        }
        // Returning true consumes the long press, so the view's ordinary click does not run when
        // the press is released.
        return true;
    }

    /**
     * Calls the same listener method as a long press on likes, so either long press reports the
     * same event.
     */
    private boolean onReactionLongClick(RecyclerView.ViewHolder holder, View v) {
        if (listener != null) {
            listener.onReactionsLongClicked(score, holder.getAdapterPosition());
        }
        return true;
    }

    private void onCommentsClick(RecyclerView.ViewHolder holder, View v) {
        if (listener != null) {
            listener.onCommentsClicked(score, holder.getAdapterPosition());
        }
    }

    private void onUserClick(RecyclerView.ViewHolder holder, View v) {
        if (listener != null) {
            listener.onProfileClicked(score, holder.getAdapterPosition());
        }
    }

    private void onGameClick(Context context, View v) {
        // Unlike the listener-based handlers, this runs even when no listener is set.
        openGame(context, score);
    }

    private void onAddCommentClick(Context context, View v) {
        openGame(context, score);
    }

    private void onItemClick(RecyclerView.ViewHolder holder, View v) {
        if (listener != null) {
            listener.onItemClicked(score, holder.getAdapterPosition());
        }
    }

    private void onSharedImageClick(Context context, View v) {
        openGame(context, score);
    }

    /**
     * Open game depending on the selected item (score)
     */
    private void openGame(Context context, Score score) {
        // A replay launch passes the score id, the author's photo and short name, the score value,
        // init data, game and screenName. Otherwise the game starts with init data and the fixed
        // source "profile", whatever screenName is.
        if (score.hasReplay()) {
            GameActivity.startWithReplay(context, score.getId(), score.getUser().getPhoto(), score.getUser().getFirstNameWithLastNameOneChar(), score.getScore(), score.getInitData(),
                    score.getGame(), screenName);
        } else {
            GameActivity.start(context, score.getInitData(), score.getGame(), "profile");
        }
    }

    private void showGamePlays(Game game, ViewHolder viewHolder) {
        // Also hides the tag container. The plural form is chosen from the raw play count, while
        // the shown number uses formatCount; for example, a count of 1 picks the singular form.
        AppUtils.showViews(viewHolder.gamePlays);
        AppUtils.hideViews(viewHolder.layoutEarlyAccessGame, viewHolder.layoutPremiumGame, viewHolder.layoutNewGame,
                viewHolder.layoutUpdatedGame, viewHolder.layoutGameTags);
        viewHolder.gamePlays.setText(AppUtils.getQuantityString(R.plurals.text_profile_plays, game.getGamePlays(), AppUtils.formatCount(game.getGamePlays())));
    }

    /**
     * Must be called before the row is bound, since bindViewHolder needs score and the handlers
     * need listener. The pending animation flags are left as they were.
     */
    public void bind(ScoreListener<Score> listener, Score score, boolean compact, ScreenName screenName) {
        this.listener = listener;
        this.score = score;
        this.compact = compact;
        this.screenName = screenName;
    }

    /**
     * Replaces only the score; listener, compact and screenName keep their earlier values.
     */
    public void setScore(Score score) {
        this.score = score;
    }

    @Override
    public int getViewType() {
        // The same fixed value is returned for every instance of this class.
        return 89;
    }

    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills these fields, so every id
     * below must exist in the inflated layout with a compatible type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selectable_background)
        View selectableBackground;

        @BindView(R.id.divider)
        View divider;

        @BindView(R.id.image_profile)
        BezelImageView imageUser;

        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;

        @BindView(R.id.text_author)
        TextView textAuthor;

        @BindView(R.id.image_game)
        BezelImageView imageGame;

        @BindView(R.id.image_shared_image)
        ImageView imageShared;

        @BindView(R.id.text_time)
        TextView textTime;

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

        /**
         * Typed TextView, so the view at layout_add_comment must be a TextView.
         */
        @BindView(R.id.layout_add_comment)
        TextView layoutAddComment;

        @BindView(R.id.text_shared_text)
        TextView textShared;

        @BindView(R.id.text_game_name)
        TextView textGameName;

        @BindView(R.id.game_plays)
        TextView gamePlays;

        @BindView(R.id.layout_premium_game)
        View layoutPremiumGame;

        @BindView(R.id.layout_early_access_game)
        View layoutEarlyAccessGame;

        @BindView(R.id.new_tag)
        View layoutNewGame;

        @BindView(R.id.updated_tag)
        View layoutUpdatedGame;

        @BindView(R.id.early_access_cost)
        TextView textEarlyAccessCost;

        @BindView(R.id.premium_cost)
        TextView textPremiumCost;

        @BindView(R.id.tag_layout)
        View layoutGameTags;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
