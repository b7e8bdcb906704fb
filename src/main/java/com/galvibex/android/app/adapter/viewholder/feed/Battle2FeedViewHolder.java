/*
 * Describes one battle card in the feed and fills a recycled row with it. setData stores the
 * score, card type, listener, display flags and host activity, and bindViewHolder reads them to
 * show author, time, comment text, like and dislike counts and a battle title and image. The
 * nested ViewHolder handles like and dislike taps itself, changing the shared Score object in
 * place before it tells the listener. Other taps go through the outer object's handlers, which
 * report the score and the row's current adapter position to the listener. A score with no battle
 * gets no title or image; otherwise the card type picks a creation card or a result card.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import android.app.Activity;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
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
import com.galvibex.android.app.adapter.CommentsAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.helper.BounceInterpolator;
import com.galvibex.android.app.helper.listener.ScoreListener;
import com.galvibex.android.app.model.ImageMask;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.fragment.dialog.UnsupportedBattleDialogFragment;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.BattleCardBinder;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

public class Battle2FeedViewHolder extends FeedViewHolder {

    /**
     * Card data; it must be set before the first bind, because bindViewHolder and the tap handlers
     * read it without a null check.
     */
    private Score score;
    /**
     * When true the divider under the card is 12 dp high instead of 1 dp.
     */
    private boolean compact;
    private boolean highlighted;
    /**
     * Chooses which title and image the card builds; a null value makes the switch in
     * bindViewHolder throw.
     */
    private BattleFeedType type;

    /**
     * May be null; the handlers that report to it then skip the report, while like and dislike
     * taps still update the score and views.
     */
    private ScoreListener<Score> listener;
    /**
     * False until the first bind of this object finishes, so the bounce animation plays only on
     * later binds and not when the card first appears.
     */
    private boolean initialized = false;
    /**
     * Used only to show the unsupported-battle dialog; it must be an AppCompatActivity for that
     * cast to work, and null skips the dialog.
     */
    private Activity activity;
    private ScreenName screenName;

    @Override
    public int getViewType() {
        // Constant view type reported for every card of this kind.
        return 81;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_feed_battle_create_item, parent, false));
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // lastEmotion holds the user's own reaction: 1 is a like, -1 a dislike and 0 none, as the
        // tap handlers below set it.
        boolean liked = score.getLastEmotion() == 1;
        boolean disliked = score.getLastEmotion() == -1;
        boolean commented = score.getComments() > 0;

        // The cast assumes the divider sits in a LinearLayout; the params are set back so the new
        // height takes effect, e.g. 12 dp when compact and 1 dp otherwise.
        final LinearLayout.LayoutParams dividerLayoutParams = (LinearLayout.LayoutParams) viewHolder.divider.getLayoutParams();
        dividerLayoutParams.height = compact ? AppUtils.dpToPx(12) : AppUtils.dpToPx(1);
        viewHolder.divider.setLayoutParams(dividerLayoutParams);

        ImageLoader.load(context, viewHolder.imageUser, score.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        viewHolder.imageBadgeLevel.setImageDrawable(AppUtils.getLevelDrawable(context, score.getUser().getLevel()));

        // Both calls capture the adapter position at bind time for their tap handlers. initialized
        // is read here before it is set below, so the first bind never animates.
        viewHolder.bindLikes(score, liked, context, listener, holder.getAdapterPosition(), initialized);
        viewHolder.bindReactions(score, disliked, context, listener, holder.getAdapterPosition(), initialized);

        initialized = true;

        viewHolder.textComments.setText(AppUtils.formatCount(score.getComments()));
        viewHolder.textComment.setText(score.getText());
        // Null or empty text hides the comment line, since TextUtils.isEmpty treats both as empty.
        viewHolder.textComment.setVisibility(TextUtils.isEmpty(score.getText()) ? View.GONE : View.VISIBLE);
        viewHolder.textTime.setText(DateFormatter.formatDate(score.getCreated()));
        viewHolder.textComments.setActivated(commented);
        viewHolder.textComments.setText(AppUtils.formatCount(score.getComments()));

        if (highlighted) {
            viewHolder.layoutRoot.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        viewHolder.textAuthor.setText(score.getUser().getFullName());
        // These lambdas read the adapter position only when tapped, so they report the row's
        // current place even after items move. Author and avatar both open the profile, while the
        // row and the comment count both open comments.
        viewHolder.textAuthor.setOnClickListener(v -> onAuthorClick(holder, v));
        viewHolder.textComments.setOnClickListener(v -> onCommentsClick(holder, v));
        viewHolder.imageUser.setOnClickListener(v -> onAvatarClick(holder, v));
        viewHolder.itemView.setOnClickListener(v -> onItemClick(holder, v));

        // Without a battle there is no title or image; the ones of an earlier item are cleared.
        if (score.getBattle() == null) {
            viewHolder.layoutTextContent.removeAllViews();
            viewHolder.layoutImageContent.removeAllViews();
            return;
        }

        // Only the two card types exist, so one branch always runs once a battle is present.
        switch (type) {
            case TYPE_CREATE:
                BattleCardBinder.bindTitle(context, viewHolder.layoutTextContent, score.getBattle().getName(), (CommentsAdapter.CommentsListener) null);
                // Image size follows the screen width in dp: below 400 dp it is 200 by 184 dp,
                // otherwise 260 by 240 dp, e.g. a 360 dp wide screen gets 200 by 184. The flag
                // tells whether the battle has init data, and the click callback goes to
                // openBattle.
                BattleCardBinder.bindImage(context, viewHolder.layoutImageContent, score.getBattle().getBattleImage(), score.getBattle().getGame().getImage(),
                        score.getBattle().getName(), score.getBattle().getUsersCount(), score.getBattle().getEndTime(),
                        AppUtils.dpToPx(AppUtils.pxToDp(AppUtils.getScreenWidth()) < 400 ? 200 : 260),
                        AppUtils.dpToPx(AppUtils.pxToDp(AppUtils.getScreenWidth()) < 400 ? 184 : 240),
                        score.getUser().getPhoto(), score.getUser().getFullName(), v -> openBattle(context, v),
                        !TextUtils.isEmpty(score.getBattle().getInitData()), ImageMask.Type.NORMAL);
                break;
            case TYPE_RESULT:
                // The first defeated player's name is shown, or null when the list is empty; the
                // list itself must not be null.
                BattleCardBinder.bindResultTitle(context, viewHolder.layoutTextContent, score.getBattle().getName(), score.getBattle().getMyRank(),
                        score.getDefeatedPlayersCount(), score.getDefeatedPlayers().size() > 0 ? score.getDefeatedPlayers().get(0).getFullName() : null,
                        score.getBattle().getMyScore());
                BattleCardBinder.bindResultImage(context, viewHolder.layoutImageContent, score.getBattle().getBattleImage(),
                        score.getBattle().getName(), score.getBattle().getGame().getImage(),
                        score.getBattle().getMyRank(), score.getBattle().getCoinsCount(), score.getBattle().getUsersCount(),
                        score.getUser().getPhoto(), ImageMask.Type.NORMAL);
                break;
        }
    }

    /**
     * Battles with an enabled type open in GameActivity with their id and this card's screen name.
     * Others show the unsupported-battle dialog, or nothing when no activity was given.
     */
    private void openBattle(Context context, View v) {
        if (score.getBattle().isEnableType()) {
            GameActivity.start(context, score.getBattle().getId(), screenName);
        } else if (activity != null) {
            UnsupportedBattleDialogFragment.create(false).show(((AppCompatActivity) activity).getSupportFragmentManager(), UnsupportedBattleDialogFragment.TAG);
        }
    }

    /**
     * The position is read at tap time and can be RecyclerView.NO_POSITION while the row is being
     * removed.
     */
    private void onAuthorClick(RecyclerView.ViewHolder holder, View view) {
        if (listener != null) {
            listener.onOpenProfile(score, holder.getAdapterPosition());
        }
    }

    private void onCommentsClick(RecyclerView.ViewHolder holder, View view) {
        if (listener != null) {
            listener.onOpenComments(score, holder.getAdapterPosition());
        }
    }

    private void onAvatarClick(RecyclerView.ViewHolder holder, View view) {
        if (listener != null) {
            listener.onOpenProfile(score, holder.getAdapterPosition());
        }
    }

    private void onItemClick(RecyclerView.ViewHolder holder, View view) {
        if (listener != null) {
            listener.onOpenComments(score, holder.getAdapterPosition());
        }
    }

    /**
     * Must run before bindViewHolder; it replaces all card state at once but does not refresh
     * views already bound.
     */
    public void setData(ScoreListener<Score> listener, Score score, BattleFeedType type, boolean compact, boolean highlighted, Activity activity, ScreenName screenName) {
        this.listener = listener;
        this.score = score;
        this.type = type;
        this.compact = compact;
        this.highlighted = highlighted;
        this.activity = activity;
        this.screenName = screenName;
    }

    /**
     * Swaps only the score; the views change on the next bind.
     */
    public void setScore(Score score) {
        this.score = score;
    }

    /**
     * TYPE_CREATE builds the plain title and image with the creator's photo, while TYPE_RESULT
     * builds the result title with rank, defeated players and score.
     */
    public enum BattleFeedType {
        TYPE_CREATE,
        TYPE_RESULT
    }

    /**
     * Holds the row's views, which ButterKnife fills in the constructor, and owns the like and
     * dislike tap logic that edits the Score directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_root)
        LinearLayout layoutRoot;
        @BindView(R.id.image_profile)
        BezelImageView imageUser;
        @BindView(R.id.image_badge_level)
        ImageView imageBadgeLevel;
        @BindView(R.id.text_author)
        TextView textAuthor;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.layout_text_content)
        FrameLayout layoutTextContent;
        @BindView(R.id.layout_image_content)
        FrameLayout layoutImageContent;
        @BindView(R.id.text_comment)
        TextView textComment;
        @BindView(R.id.layout_likes_count)
        LinearLayout layoutLikes;
        @BindView(R.id.image_likes_count)
        ImageView imageLikes;
        @BindView(R.id.text_likes_count)
        TextView textLikes;
        @BindView(R.id.text_reaction_count)
        TextView textReaction;
        @BindView(R.id.layout_reaction_count)
        LinearLayout layoutReaction;
        @BindView(R.id.image_reaction_count)
        ImageView imageReaction;
        @BindView(R.id.text_comment_count)
        TextView textComments;

        @BindView(R.id.view_story_divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the like count in white when the user liked the card; otherwise it uses a faded
         * red at zero likes and full red above zero. The listeners capture this score and the
         * bind-time position, so taps report that position even if the row has moved since.
         */
        public void bindLikes(Score score, boolean liked, Context context, ScoreListener<Score> ScoreListener, int position, boolean initialized) {
            textLikes.setText(AppUtils.formatCount(score.getLikes()));

            if (liked) {
                textLikes.setTextColor(ContextCompat.getColor(context, R.color.white));
                if (initialized) {
                    // The like icon bounces only when this is not the first bind of the card.
                    final Animation animBounce = AnimationUtils.loadAnimation(context, R.anim.anim_bounce);
                    final BounceInterpolator bounceInterpolator = new BounceInterpolator(0.2, 10);
                    animBounce.setInterpolator(bounceInterpolator);
                    imageLikes.startAnimation(animBounce);
                }
            } else {
                if (score.getLikes() == 0) {
                    textLikes.setTextColor(ContextCompat.getColor(context, R.color.red_replay_40));
                } else {
                    textLikes.setTextColor(ContextCompat.getColor(context, R.color.red_replay));
                }
            }

            // The count text is active whenever there are any likes, while the icon and layout
            // follow only the user's own like.
            textLikes.setActivated(score.getLikes() > 0);
            imageLikes.setActivated(liked);
            layoutLikes.setActivated(liked);
            layoutLikes.setOnClickListener(view -> onLikesClick(score, ScoreListener, position, view));
            layoutLikes.setOnLongClickListener(view -> onLikesLongClick(ScoreListener, score, position, view));
        }

        /**
         * Toggles the user's like: none or dislike becomes a like and adds one, and a like becomes
         * none and removes one. Leaving a dislike also removes one dislike, e.g. likes 5, dislikes
         * 2, lastEmotion -1 becomes likes 6, dislikes 1, lastEmotion 1. Only activated states
         * change here; count texts and colors stay as they are until the row is bound again.
         */
        private void onLikesClick(Score score, ScoreListener<Score> ScoreListener, int position, View view) {
            int lastEmotion = score.getLastEmotion();
            score.setLastEmotion(lastEmotion == 0 || lastEmotion == -1 ? 1 : 0);
            int likes = score.getLikes();
            score.setLikes(score.getLastEmotion() == 1 ? likes + 1 : likes - 1);
            if (lastEmotion == -1) {
                score.setDislikes(score.getDislikes() - 1);
                textReaction.setActivated(score.getDislikes() > 0);
                layoutReaction.setActivated(false);
            }
            layoutLikes.setActivated(score.getLastEmotion() == 1);
            textLikes.setActivated(score.getLikes() > 0);
            // The listener is told only after the score has already changed.
            if (ScoreListener != null) {
                ScoreListener.onLike(score, position);
            }
        }

        /**
         * Returns true, so the long press is consumed and the release does not also click.
         */
        private static boolean onLikesLongClick(ScoreListener<Score> like2Listener, Score score, int position, View view) {
            if (like2Listener != null) {
                like2Listener.onShowEmotions(score, position);
            }
            return true;
        }

        /**
         * Same scheme as bindLikes for dislikes: white text when the user disliked, faded brown at
         * zero and full brown otherwise, with a bounce only after the first bind.
         */
        public void bindReactions(Score score, boolean reaction, Context context, ScoreListener<Score> like2Listener, int position, boolean initialized) {
            textReaction.setText(AppUtils.formatCount(score.getDislikes()));

            if (reaction) {
                textReaction.setTextColor(ContextCompat.getColor(context, R.color.white));
                if (initialized) {
                    final Animation animBounce = AnimationUtils.loadAnimation(context, R.anim.anim_bounce);
                    final BounceInterpolator bounceInterpolator = new BounceInterpolator(0.2, 10);
                    animBounce.setInterpolator(bounceInterpolator);
                    imageReaction.startAnimation(animBounce);
                }
            } else {
                if (score.getDislikes() == 0) {
                    textReaction.setTextColor(ContextCompat.getColor(context, R.color.brown_poop_40));
                } else {
                    textReaction.setTextColor(ContextCompat.getColor(context, R.color.brown_poop));
                }
            }

            textReaction.setActivated(score.getDislikes() > 0);
            imageReaction.setActivated(reaction);
            layoutReaction.setActivated(reaction);
            layoutReaction.setOnClickListener(view -> onReactionClick(score, like2Listener, position, view));
            layoutReaction.setOnLongClickListener(v -> onReactionLongClick(like2Listener, score, position, v));
        }

        /**
         * Mirror of onLikesClick: none or like becomes a dislike and adds one, and a dislike
         * becomes none and removes one. Leaving a like also removes a like, e.g. likes 3, dislikes
         * 0, lastEmotion 1 becomes likes 2, dislikes 1, lastEmotion -1.
         */
        private void onReactionClick(Score score, ScoreListener<Score> like2Listener, int position, View view) {
            int lastEmotion = score.getLastEmotion();
            score.setLastEmotion(lastEmotion == 0 || lastEmotion == 1 ? -1 : 0);
            int likes = score.getDislikes();
            score.setDislikes(score.getLastEmotion() == -1 ? likes + 1 : likes - 1);
            if (lastEmotion == 1) {
                score.setLikes(score.getLikes() - 1);
                textLikes.setActivated(score.getLikes() > 0);
                layoutLikes.setActivated(false);
            }
            layoutReaction.setActivated(score.getLastEmotion() == -1);
            textReaction.setActivated(score.getDislikes() > 0);
            if (like2Listener != null) {
                like2Listener.onDislike(score, position);
            }
        }

        /**
         * Like onLikesLongClick, this asks the listener to show emotions and returns true so the
         * long press is consumed.
         */
        private static boolean onReactionLongClick(ScoreListener<Score> like2Listener, Score score, int position, View view) {

            if (like2Listener != null) {
                like2Listener.onShowEmotions(score, position);
            }
            return true;
        }
    }
}
