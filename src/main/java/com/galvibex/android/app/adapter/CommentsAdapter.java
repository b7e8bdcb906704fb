/*
 * Feeds a RecyclerView with one header row describing a single score post, followed by one row per
 * comment. Adapter position 0 is always the header, chosen by the score's type as a game,
 * game-story, user-post or battle header. Every other position p shows comment items[p - 1], which
 * is why the item-count, insert, remove and change calls all shift by one. The score, the
 * showPrevious and showDetails flags and a map of known profiles are held here and read on each
 * bind. Clicks on comment rows and header controls go to one CommentsListener, with comment
 * positions given as items indexes.
 */
package com.galvibex.android.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.helper.BounceInterpolator;
import com.galvibex.android.app.model.Comment;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.ImageMask;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.BattleCardBinder;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Extends the app's RecyclerAdapter, whose items list holds only the comments; the header has no
 * entry in it.
 */
public class CommentsAdapter extends RecyclerAdapter<Comment> {

    /**
     * Comment-row clicks are forwarded only when this is non-null.
     */
    private CommentsListener listener;
    /**
     * Profiles keyed by id, passed to the comment-text formatter on every comment bind; the lint
     * suppression silences the suggestion to use a sparse array for integer keys.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, Profile> profilesById = new HashMap<>();

    /**
     * The post whose header shows at position 0; onCreateViewHolder reads its type to pick the
     * header layout.
     */
    private Score score;
    /**
     * Compared with each comment author's id to decide between the reply and delete actions.
     */
    private int currentUserId;

    /**
     * Whether the header shows the tappable load-previous row; it also decides whether the first
     * comment gets extra padding.
     */
    private boolean showPrevious = true;
    /**
     * Whether the header shows its small progress wheel in the previous-comments area.
     */
    private boolean showDetails = false;

    private ScreenName screenName;

    public CommentsAdapter(Context context, Score score, CommentsListener listener, int currentUserId, ScreenName screenName) {
        super(context);
        this.score = score;
        this.listener = listener;
        this.currentUserId = currentUserId;
        this.screenName = screenName;
    }

    /**
     * View type 2 (position 0) gets a header chosen by score type. A null type or "user_story"
     * gives the game header, "text_post" the user-post header, "game_story" the game-story header,
     * and any other type the battle header. Type 1 gets a comment row. The user-post and battle
     * headers inflate the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 2) {
            if(score.getType() == null || score.getType().equals("user_story")) {
                return new HeaderGameViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_header_comments_game, parent, false));
            } else if(score.getType().equals("text_post")) {
                return new HeaderUserPostViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_header_comments_battle, parent, false));
            } else if(score.getType().equals("game_story")) {
                return new HeaderGameStoryViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_header_comments_game_story, parent, false));
            } else {
                return new HeaderBattleViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_header_comments_battle, parent, false));
            }
        } else {
            return new ViewHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.adapter_row_comments, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each header kind has its own bind signature, and only the game and game-story headers
        // take the screen name. With score null, the header keeps whatever it showed before.
        if(holder instanceof HeaderGameViewHolder) {
            if(score != null) {
                ((HeaderGameViewHolder) holder).bind(contextRef.get(), score, listener, showPrevious, showDetails, screenName);
            }
        } else if(holder instanceof HeaderBattleViewHolder) {
            if(score != null) {
                ((HeaderBattleViewHolder) holder).bind(contextRef.get(), score, listener, showPrevious, showDetails);
            }
        } else if(holder instanceof HeaderGameStoryViewHolder) {
            if(score != null) {
                ((HeaderGameStoryViewHolder) holder).bind(contextRef.get(), score, listener, showPrevious, showDetails, screenName);
            }
        } else if(holder instanceof HeaderUserPostViewHolder) {
            if(score != null) {
                ((HeaderUserPostViewHolder) holder).bind(contextRef.get(), score, listener, showPrevious, showDetails);
            }
        } else {

            // Converts the adapter position to an items index: the header occupies position 0, so
            // adapter position 3 shows items[2].
            position = position - 1;

            final ViewHolder viewHolder = (ViewHolder) holder;

            // extra padding for the first comment when the previous comments row is hidden
            if (position == 0 && !showPrevious) {
                viewHolder.rootView.setPadding(AppUtils.dpToPx(10), AppUtils.dpToPx(12), AppUtils.dpToPx(10), AppUtils.dpToPx(8));
            } else {
                // Other rows get back the layout's own padding, captured in the holder, since a
                // recycled holder may still carry the first-row padding.
                viewHolder.rootView.setPadding(viewHolder.paddingLeft, viewHolder.paddingTop, viewHolder.paddingRight, viewHolder.paddingBottom);
            }

            final Comment comment = items.get(position);
            // A comment is pending while it is neither sent nor failed. Pending rows are drawn at
            // half opacity, show the sending label, and hide the time, reply and delete.
            boolean isSent = comment.isSent();
            boolean isFailedToSend = comment.isFailed();
            String image = null;
            boolean ownComment = false;
            final Profile user = comment.getUser();
            if (user != null) {
                // An own comment gets delete instead of reply; a comment with no user is never
                // treated as own.
                ownComment = user.getId() == currentUserId;
                image = user.getPhoto();
                viewHolder.author.setText(user.getFullName());
            } else {
                // Cleared so a recycled row does not keep the previous author's name. The photo
                // then loads with a null URL, and the badge is cleared below.
                viewHolder.author.setText(null);
            }
            viewHolder.author.setAlpha(isSent || isFailedToSend ? 1 : 0.5F);

            // Passes every known profile to the formatter. SPANNABLE plus LinkMovementMethod lets
            // clickable spans in the result respond to taps.
            viewHolder.message.setText(AppUtils.formatCommentText(contextRef.get(), comment.getText(), profilesById.values()), TextView.BufferType.SPANNABLE);
            viewHolder.message.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.message.setAlpha(isSent || isFailedToSend ? 1 : 0.5F);
            // Failed comments replace the relative time with a failure message, and the time view
            // is marked activated.
            if (isFailedToSend) {
                viewHolder.time.setText(AppUtils.getString(R.string.text_sending_failed));
            } else {
                viewHolder.time.setText(DateFormatter.formatTimeAgo(comment.getCreated()));
            }
            viewHolder.time.setActivated(isFailedToSend);
            viewHolder.time.setVisibility(isSent || isFailedToSend ? View.VISIBLE : View.GONE);
            ImageLoader.loadWithPlaceholder(contextRef.get(), viewHolder.photo, image, R.drawable.ic_avatar_placeholder);
            if(user != null) {
                viewHolder.badgeLevel.setImageDrawable(Level.Companion.getBadgeDrawable(contextRef.get(), user.getLevel(), Level.LevelType.TYPE_16));
            } else {
                viewHolder.badgeLevel.setImageDrawable(null);
            }
            viewHolder.photo.setAlpha(isSent || isFailedToSend ? 1 : 0.5F);
            viewHolder.sending.setVisibility(isSent || isFailedToSend ? View.GONE : View.VISIBLE);
            // For example, a sent comment of your own shows delete, while reply, sending and
            // try-again are gone. A sent comment by someone else shows reply instead of delete.
            viewHolder.reply.setVisibility(isSent && !ownComment ? View.VISIBLE : View.GONE);
            viewHolder.delete.setVisibility(isSent && ownComment ? View.VISIBLE : View.GONE);
            viewHolder.tryAgain.setVisibility(isFailedToSend ? View.VISIBLE : View.GONE);

            // Listeners receive the items index derived from the adapter position at click time.
            // It stays correct after inserts and removals without rebinding the row.
            viewHolder.photo.setOnClickListener(view -> onPhotoClick(comment, view));
            viewHolder.commentLayout.setOnLongClickListener(view -> onCommentLongClick(comment, viewHolder.getAdapterPosition() - 1, view));
            // Reply, like the photo click above, passes only the comment, with no position.
            viewHolder.reply.setOnClickListener(view -> onReplyClick(comment, view));
            viewHolder.delete.setOnClickListener(view -> onDeleteClick(comment, viewHolder.getAdapterPosition() - 1, view));
            viewHolder.tryAgain.setOnClickListener(view -> onTryAgainClick(comment, viewHolder.getAdapterPosition() - 1, view));
        }
    }

    /**
     * Every comment-row handler ignores the view argument and does nothing when no listener is
     * set.
     */
    private void onPhotoClick(Comment comment, View view) {
        if (listener != null) {
            listener.onProfileClick(comment);
        }
    }

    /**
     * Returns false, so the long click is reported as not consumed by this listener.
     */
    private boolean onCommentLongClick(Comment comment, int position, View view) {
        if (listener != null) {
            listener.onCommentLongClick(comment, position);
        }
        return false;
    }

    private void onReplyClick(Comment comment, View view) {
        if (listener != null) {
            listener.onReplyClick(comment);
        }
    }

    private void onDeleteClick(Comment comment, int position, View view) {
        if (listener != null) {
            listener.onDeleteClick(comment, position);
        }
    }

    private void onTryAgainClick(Comment comment, int position, View view) {
        if (listener != null) {
            listener.onTryAgainClick(comment, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra for the header row; with no comments the count is 1 and only the header shows.
        return super.getItemCount() + 1;
    }

    /**
     * Adds or replaces profiles by id and skips nulls. It then rebinds every row, header included,
     * because each comment's text is formatted against the full profile set.
     */
    public final void addProfiles(List<Profile> profiles) {
        for (Profile profile : profiles) {
            if (profile != null) {
                profilesById.put(profile.getId(), profile);
            }
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Appends at the end. After the add, getItemCount() - 1 is the new comment's adapter position:
     * with 2 comments, the new one is items[2] at row 3.
     */
    public void addComment(Comment comment) {
        items.add(comment);
        notifyItemInserted(getItemCount() - 1);
    }

    // The comments screen's list calls: a first page replaces the comments, an older page's
    // comments go in above (at an items index), and a failed comment the user sends again is
    // taken out (an items index, its row one below).
    public void setComments(List<Comment> comments) {
        // A full dataset change also rebinds the header row.
        items.clear();
        items.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * position is an items index, so 0 inserts above every comment, at adapter row 1 just below
     * the header.
     */
    public void insertComment(Comment comment, int position) {
        items.add(position, comment);
        notifyItemInserted(position + 1);
    }

    /**
     * Out-of-range indexes are ignored; a valid index i removes adapter row i + 1.
     */
    public void removeFailedComment(int position) {
        if (position < 0 || position >= items.size()) return;
        items.remove(position);
        notifyItemRemoved(position + 1);
    }

    /**
     * getItemCount() - 2 is the last items index (size - 1), and getItemCount() - 1 is its row.
     * With 3 comments the count is 4, so items[2] is flagged and row 3 redrawn. With no comments
     * it does nothing.
     */
    public void markLastCommentFailed() {
        if(getItemCount() - 2 < 0)
            return;

        items.get(getItemCount() - 2).setFailed(true);
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Gives the last comment its id and marks it sent, then redraws its row, so it stops showing
     * as pending. Does nothing when the list is empty.
     */
    public void confirmLastComment(int id) {
        int index = getItemCount() - 2;
        if(index < 0)
            return;

        Comment comment = items.get(index);
        comment.setId(id);
        comment.setSent(true);
        items.set(index, comment);
        notifyItemChanged(index + 1);
    }

    /**
     * Only the header row is rebound; comment rows keep their content.
     */
    public void setScore(Score score) {
        this.score = score;
        notifyItemChanged(0);
    }

    /**
     * Rebinds only the header row, which redraws the previous-comments area.
     */
    public void setShowPrevious(boolean showPrevious) {
        this.showPrevious = showPrevious;
        notifyItemChanged(0);
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
        notifyItemChanged(0);
    }

    /**
     * Removes items[position] and its row, position + 1. It then rebinds row 1, so whichever
     * comment is now first gets the first-row padding.
     */
    public void removeComment(int position) {
        items.remove(position);
        notifyItemRemoved(position + 1);
        notifyItemChanged(1);
    }

    /**
     * Returns null for an index at or past the end.
     */
    public Comment getComment(int position) {
        if(position >= items.size())
            return null;

        return items.get(position);
    }

    /**
     * The most recently appended comment, or null when there are none.
     */
    public Comment getLastComment() {
        if(items.isEmpty())
            return null;

        return items.get(items.size() - 1);
    }

    /**
     * 2 marks the header at position 0 and 1 marks every comment row; onCreateViewHolder keys on
     * these values.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 2 : 1;
    }

    /**
     * Holds one comment row's views, bound by id, plus the row's layout padding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rootView) LinearLayout rootView;
        @BindView(R.id.image_profile) BezelImageView photo;
        @BindView(R.id.author) TextView author;
        @BindView(R.id.layout_comment) LinearLayout commentLayout;
        @BindView(R.id.text_message) TextView message;
        @BindView(R.id.text_time) TextView time;
        @BindView(R.id.text_reply) TextView reply;
        @BindView(R.id.text_sending) TextView sending;
        @BindView(R.id.text_delete) TextView delete;
        @BindView(R.id.image_badge_level) ImageView badgeLevel;
        @BindView(R.id.text_try_again) TextView tryAgain;

        // Padding from the layout, restored on rows that do not get the first-row padding.
        final int paddingLeft;
        final int paddingTop;
        final int paddingRight;
        final int paddingBottom;

        public ViewHolder(View view) {
            super(view);
            // Binding must run before the padding reads, because rootView is null until then.
            ButterKnife.bind(this, view);
            paddingLeft = rootView.getPaddingLeft();
            paddingTop = rootView.getPaddingTop();
            paddingRight = rootView.getPaddingRight();
            paddingBottom = rootView.getPaddingBottom();
        }
    }

    /**
     * Base class for every header kind. It binds a score's author, time, text, previous-comments
     * area and like and dislike counters, and handles clicks on them.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_previous_comments) FrameLayout mLayoutPrevious;
        @BindView(R.id.image_profile) BezelImageView mImageUser;
        @BindView(R.id.text_load_previous) TextView mTextPrevious;
        @BindView(R.id.progress_small) ProgressWheel mProgressSmall;
        @BindView(R.id.text_author) TextView mTextAuthor;
        @BindView(R.id.text_time) TextView mTextTime;
        @BindView(R.id.text_likes_count) TextView textLikes;
        @BindView(R.id.layout_likes_count) LinearLayout layoutLikes;
        @BindView(R.id.image_likes_count) ImageView imageLikes;
        @BindView(R.id.text_reaction_count) TextView mTextReaction;
        @BindView(R.id.layout_reaction_count) LinearLayout layoutReaction;
        @BindView(R.id.image_reaction_count) ImageView imageReaction;
        @BindView(R.id.text_comment) TextView mTextComment;
        @BindView(R.id.image_badge_level) ImageView mBadgeLevel;
        @BindView(R.id.view_story_divider) View mStoryDivider;

        /**
         * Set by a like click and consumed by the next bind, which plays the bounce on the like
         * icon once and clears it; the dislike flag works the same way.
         */
        private boolean animateLikes = false;
        private boolean animateDislikes = false;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, Score score, CommentsListener listener, boolean showPrevious, boolean showDetails) {
            // Whether the comment line shows depends only on the text being present; the user-post
            // header hides it again.
            boolean isGoodComment = !TextUtils.isEmpty(score.getText());
            boolean showLikes = score.getLastEmotion() == 1; // 1 = like
            boolean showReaction = score.getLastEmotion() == -1; // -1 = dislike

            // The author is the score's user, or the user of its data when the score has none.
            Profile authorProfile = score.getUser() != null ? score.getUser() : score.getData().getUser();
            ImageLoader.loadWithPlaceholder(context, mImageUser, authorProfile.getPhoto(), R.drawable.ic_avatar_placeholder);

            mBadgeLevel.setImageDrawable(Level.Companion.getBadgeDrawable(context, score.getLevel(), Level.LevelType.TYPE_16));

            // With showPrevious, the load-previous text and area show and the area is clickable.
            // With only showDetails, the area shows with just the progress wheel. With neither,
            // the area is hidden and the story divider shows instead.
            mTextPrevious.setVisibility(showPrevious ? View.VISIBLE : View.GONE);
            mLayoutPrevious.setVisibility(showPrevious || showDetails ? View.VISIBLE : View.GONE);
            // Setting null when the text is hidden removes a listener left over from an earlier
            // bind of this holder.
            mLayoutPrevious.setOnClickListener(showPrevious ? (view -> onPreviousClick(listener, view)) : null);
            mProgressSmall.setVisibility(showDetails ? View.VISIBLE : View.GONE);
            mStoryDivider.setVisibility(showPrevious || showDetails ? View.GONE : View.VISIBLE);

            mTextTime.setText(DateFormatter.formatTimeAgo(score.getCreated()));

            mTextComment.setText(score.getText());
            mTextComment.setVisibility(isGoodComment ? View.VISIBLE : View.GONE);

            mTextAuthor.setText(authorProfile.getFullName());
            mTextAuthor.setOnClickListener(view -> onAuthorClick(score, context, view));
            textLikes.setText(String.valueOf(score.getLikes()));
            textLikes.setText(AppUtils.formatCount(score.getLikes()));
            // The like counter is white when the user's last emotion is a like, faded red when the
            // count is 0, and full red otherwise; the dislike counter follows the same rule in
            // brown.
            if(showLikes) {
                textLikes.setTextColor(ContextCompat.getColor(context, R.color.white));
                if (animateLikes) {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.anim_bounce);
                    BounceInterpolator interpolator = new BounceInterpolator(0.2, 10);
                    myAnim.setInterpolator(interpolator);
                    imageLikes.startAnimation(myAnim);
                    animateLikes = false;
                }
            } else if(score.getLikes() == 0){
                textLikes.setTextColor(ContextCompat.getColor(context, R.color.red_replay_40));
            } else {
                textLikes.setTextColor(ContextCompat.getColor(context, R.color.red_replay));
            }

            textLikes.setActivated(showLikes);
            imageLikes.setActivated(showLikes);
            layoutLikes.setActivated(showLikes);
            // Click listeners capture this bind's score object, and the click handlers change its
            // counts and emotion in place.
            layoutLikes.setOnClickListener(view -> onLikeClick(score, listener, view));
            mTextReaction.setText(AppUtils.formatCount(score.getDislikes()));
            if(showReaction) {
                mTextReaction.setTextColor(ContextCompat.getColor(context, R.color.white));
                if (animateDislikes) {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.anim_bounce);
                    BounceInterpolator interpolator = new BounceInterpolator(0.2, 10);
                    myAnim.setInterpolator(interpolator);
                    imageReaction.startAnimation(myAnim);
                    animateDislikes = false;
                }
            } else if(score.getDislikes() == 0) {
                mTextReaction.setTextColor(ContextCompat.getColor(context, R.color.brown_poop_40));
            } else {
                mTextReaction.setTextColor(ContextCompat.getColor(context, R.color.brown_poop));
            }

            mTextReaction.setActivated(showReaction);
            imageReaction.setActivated(showReaction);
            layoutReaction.setActivated(showReaction);
            layoutReaction.setOnClickListener(view -> onDislikeClick(score, listener, view));

            // A long press on either counter calls the same listener method and returns true,
            // consuming the event.
            layoutLikes.setOnLongClickListener(view -> onLikeLongClick(listener, score, view));
            layoutReaction.setOnLongClickListener(view -> onDislikeLongClick(listener, score, view));
            // Profile taps use the author resolved for this bind; author-name taps resolve the
            // author again from the score at click time.
            mImageUser.setOnClickListener(view -> onProfileClick(authorProfile, context, view));
        }

        private static void onPreviousClick(CommentsListener listener, View view) {
            listener.onPreviousClick();
        }

        private static void onAuthorClick(Score score, Context context, View view) {
            Profile authorProfile = score.getUser() != null ? score.getUser() : score.getData().getUser();
            // own compares the logged-in user's id with the author's, using 0 when nobody is
            // logged in.
            boolean own = (Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0) == authorProfile.getId();
            AppUtils.openProfile(context, own, authorProfile.getId());
        }

        /**
         * Toggles the like. From none or dislike it becomes a like and adds one; from like it
         * returns to none and removes one. Leaving a dislike also removes one dislike: emotion -1
         * with 4 likes and 2 dislikes becomes 1 with 5 likes and 1 dislike. undo is true only when
         * an existing like was removed. Counter texts are not changed here; they update on the
         * next bind.
         */
        private void onLikeClick(Score score, CommentsListener listener, View view) {
            int lastLikeOrDislike = score.getLastEmotion();
            score.setLastEmotion(lastLikeOrDislike == 0 || lastLikeOrDislike == -1 ? 1 : 0);
            int likes = score.getLikes();
            score.setLikes(score.getLastEmotion() == 1 ? likes + 1 : likes - 1);
            if (lastLikeOrDislike == -1) {
                score.setDislikes(score.getDislikes() - 1);
                mTextReaction.setActivated(false);
            }
            textLikes.setActivated(score.getLastEmotion() == 1);
            animateLikes = score.getLastEmotion() == 1;
            listener.onScoreVote(score, lastLikeOrDislike == 1);
        }

        /**
         * Works like onLikeClick, for dislikes. None or like becomes dislike with one more
         * dislike, and dislike returns to none with one fewer. Leaving a like also removes one
         * like. undo is true only when an existing dislike was removed.
         */
        private void onDislikeClick(Score score, CommentsListener listener, View view) {
            int lastLikeOrDislike = score.getLastEmotion();
            score.setLastEmotion(lastLikeOrDislike == 0 || lastLikeOrDislike == 1 ? -1 : 0);
            int dislikes = score.getDislikes();
            score.setDislikes(score.getLastEmotion() == -1 ? dislikes + 1 : dislikes - 1);
            if (lastLikeOrDislike == 1) {
                score.setLikes(score.getLikes() - 1);
                textLikes.setActivated(false);
            }
            mTextReaction.setActivated(score.getLastEmotion() == -1);
            animateDislikes = score.getLastEmotion() == -1;
            listener.onScoreVote(score, lastLikeOrDislike == -1);
        }

        private static boolean onLikeLongClick(CommentsListener listener, Score score, View view) {
            listener.onScoreLongClick(score);
            return true;
        }

        private static boolean onDislikeLongClick(CommentsListener listener, Score score, View view) {
            listener.onScoreLongClick(score);
            return true;
        }

        private static void onProfileClick(Profile authorProfile, Context context, View view) {
            boolean own = (Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0) == authorProfile.getId();
            AppUtils.openProfile(context, own, authorProfile.getId());
        }
    }

    /**
     * Header for game posts, used for a null type or "user_story". It adds the game image with a
     * play button, a replay label, score text and a strip of defeated players' avatars.
     */
    public static class HeaderGameViewHolder extends HeaderViewHolder {

        @BindView(R.id.image_game) ImageView mImageGame;
        @BindView(R.id.btn_play) ImageView mImagePlay;
        @BindView(R.id.layout_play) FrameLayout mLayoutPlay;
        @BindView(R.id.text_replay) View mReplay;
        @BindView(R.id.layout_text_content) FrameLayout mLayoutForTextContent;

        @BindView(R.id.layout_defeated_people) FrameLayout mBeatenUserLayout;
        @BindView(R.id.layout_beaten_player_1) FrameLayout mBeatenUserLayout1;
        @BindView(R.id.image_sad_emoticon_1) ImageView mBeatenUserEmoticon1;
        @BindView(R.id.image_beaten_player_1) ImageView mBeatenUserAvatar1;
        @BindView(R.id.layout_beaten_player_2) FrameLayout mBeatenUserLayout2;
        @BindView(R.id.image_sad_emoticon_2) ImageView mBeatenUserEmoticon2;
        @BindView(R.id.image_beaten_player_2) ImageView mBeatenUserAvatar2;
        @BindView(R.id.text_beaten_player_2) TextView mBeatenUserText2;
        @BindView(R.id.layout_beaten_player_3) FrameLayout mBeatenUserLayout3;
        @BindView(R.id.image_sad_emoticon_3) ImageView mBeatenUserEmoticon3;
        @BindView(R.id.image_beaten_player_3) ImageView mBeatenUserAvatar3;
        @BindView(R.id.text_beaten_player_3) TextView mBeatenUserText3;
        @BindView(R.id.layout_beaten_player_4) FrameLayout mBeatenUserLayout4;
        @BindView(R.id.image_sad_emoticon_4) ImageView mBeatenUserEmoticon4;
        @BindView(R.id.image_beaten_player_4) ImageView mBeatenUserAvatar4;
        @BindView(R.id.text_beaten_player_4) TextView mBeatenUserText4;
        @BindView(R.id.layout_beaten_player_5) FrameLayout mBeatenUserLayout5;
        @BindView(R.id.image_sad_emoticon_5) ImageView mBeatenUserEmoticon5;
        @BindView(R.id.image_beaten_player_5) ImageView mBeatenUserAvatar5;
        @BindView(R.id.text_beaten_player_5) TextView mBeatenUserText5;
        @BindView(R.id.layout_beaten_player_6) FrameLayout mBeatenUserLayout6;
        @BindView(R.id.text_beaten_player_6) TextView mBeatenUserText6;

        public HeaderGameViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, Score score, CommentsListener listener, boolean showPrevious, boolean showDetails, ScreenName screenName) {
            // The shared header is bound first; the game part follows and is skipped entirely when
            // the score has no game.
            super.bind(context, score, listener, showPrevious, showDetails);

            int defeatedPeopleCount = score.getDefeatedPlayersCount();
            List<Profile> defeatedPeople = score.getDefeatedPlayers();
            Profile authorProfile = score.getUser() != null ? score.getUser() : score.getData().getUser();

            boolean hasReplay = score.hasReplay();
            // Background resource 0 clears the play frame's background when there is no replay.
            int playBackground = hasReplay ? R.drawable.shape_game_with_replay_bg : 0;
            // Without a game, none of the views below are updated.
            if (score.getGame() == null) {
                return;
            }
            // Locked games show a blurred image and a locked play icon.
            if (score.getGame().isLocked()) {
                ImageLoader.loadBlurredImage(context, mImageGame, score.getGame().getImage(), 20);
                mImagePlay.setImageResource(R.drawable.ic_play_locked);
            } else {
                ImageLoader.load(mImageGame, score.getGame().getImage());
                mImagePlay.setImageResource(R.drawable.ic_play_with_border_user_story);
            }

            // With any listed defeated players the text describes the defeat; otherwise it
            // describes the score.
            if(defeatedPeople.size() > 0) {
                BattleCardBinder.bindDefeatedText(context, mLayoutForTextContent, score, listener);
            } else {
                BattleCardBinder.bindScoreText(context, mLayoutForTextContent, score, listener);
            }

            mReplay.setVisibility(hasReplay ? View.VISIBLE : View.GONE);
            mLayoutPlay.setBackgroundResource(playBackground);
            // The play click starts the game with the author's replay when there is one, and
            // otherwise starts it plainly; both pass the screen name through.
            mLayoutPlay.setOnClickListener(view -> onPlayClick(hasReplay, context, score, authorProfile, screenName, view));
            mBeatenUserLayout.setOnClickListener(view -> onBeatenPlayersClick(listener, score, view));
            // Replaces the profile listener that super.bind set with this class's own handler,
            // which makes the same own-profile check.
            mImageUser.setOnClickListener(view -> onProfileClick(authorProfile, context, view));

            showDefeatedPlayers(defeatedPeople, defeatedPeopleCount, context);
        }

        private static void onPlayClick(boolean hasReplay, Context context, Score score, Profile authorProfile, ScreenName screenName, View view) {
            if (hasReplay) {
                GameActivity.startWithReplay(context, score.getId(), authorProfile.getPhoto(), authorProfile.getFirstNameWithLastNameOneChar(), score.getScore(), score.getInitData(), score.getGame(), screenName);
            } else {
                GameActivity.start(context, score.getInitData(), score.getGame(), screenName);
            }
        }

        private static void onBeatenPlayersClick(CommentsListener listener, Score score, View view) {
            listener.onBeatenPlayersClick(score.getId(), score.getScore(), score.getDefeatedPlayersCount());
        }

        private static void onProfileClick(Profile authorProfile, Context context, View view) {
            boolean own = (Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0) == authorProfile.getId();
            AppUtils.openProfile(context, own, authorProfile.getId());
        }

        /**
         * Fills up to five avatar slots from the listed players, then uses the next slot for a
         * "+N" counter of the remaining total. With 2 listed and 5 in total, slots 1 and 2 show
         * avatars, slot 3 shows "+3" with its emoticon invisible, and slots 4 to 6 are hidden.
         * With 5 listed and 12 in total, slot 6 shows "+7". With no listed players the whole strip
         * is hidden, whatever the total.
         */
        private void showDefeatedPlayers(List<Profile> defeatedPeople, int defeatedPeopleCount, Context context) {
            int realPeopleCount = defeatedPeople.size(); // check how many people
            Timber.d("Defeated people: %s", realPeopleCount);
            if (realPeopleCount > 0) {
                ImageLoader.loadWithPlaceholder(context, mBeatenUserAvatar1, defeatedPeople.get(0).getPhoto(), R.drawable.ic_avatar_placeholder);
                AppUtils.show(mBeatenUserEmoticon1, mBeatenUserLayout1);
                if (realPeopleCount > 1) {
                    ImageLoader.loadWithPlaceholder(context, mBeatenUserAvatar2, defeatedPeople.get(1).getPhoto(), R.drawable.ic_avatar_placeholder);
                    AppUtils.show(mBeatenUserEmoticon2, mBeatenUserLayout2);
                    if (realPeopleCount > 2) {
                        ImageLoader.loadWithPlaceholder(context, mBeatenUserAvatar3, defeatedPeople.get(2).getPhoto(), R.drawable.ic_avatar_placeholder);
                        AppUtils.show(mBeatenUserEmoticon3, mBeatenUserLayout3);
                        if (realPeopleCount > 3) {
                            ImageLoader.loadWithPlaceholder(context, mBeatenUserAvatar4, defeatedPeople.get(3).getPhoto(), R.drawable.ic_avatar_placeholder);
                            AppUtils.show(mBeatenUserEmoticon4, mBeatenUserLayout4);
                            if (realPeopleCount > 4) {
                                ImageLoader.loadWithPlaceholder(context, mBeatenUserAvatar5, defeatedPeople.get(4).getPhoto(), R.drawable.ic_avatar_placeholder);
                                AppUtils.show(mBeatenUserEmoticon5, mBeatenUserLayout5);
                                // Here the counter uses the total minus the five shown, even when
                                // more than five players are listed.
                                if (defeatedPeopleCount > 5) {
                                    AppUtils.show(mBeatenUserLayout6, mBeatenUserText6);
                                    mBeatenUserText6.setText("+" + (defeatedPeopleCount - 5));
                                } else {
                                    AppUtils.hide(mBeatenUserLayout6);
                                }
                            } else {
                                if (defeatedPeopleCount > realPeopleCount) { // show counter
                                    AppUtils.hide(mBeatenUserLayout6);
                                    mBeatenUserEmoticon5.setVisibility(View.INVISIBLE);
                                    AppUtils.show(mBeatenUserLayout5, mBeatenUserText5);
                                    mBeatenUserText5.setText("+" + (defeatedPeopleCount - realPeopleCount));
                                } else {
                                    AppUtils.hide(mBeatenUserLayout5, mBeatenUserLayout6);
                                }
                            }
                        } else {
                            if (defeatedPeopleCount > realPeopleCount) { // show counter
                                AppUtils.hide(mBeatenUserLayout5, mBeatenUserLayout6);
                                mBeatenUserEmoticon4.setVisibility(View.INVISIBLE);
                                AppUtils.show(mBeatenUserLayout4, mBeatenUserText4);
                                mBeatenUserText4.setText("+" + (defeatedPeopleCount - realPeopleCount));
                            } else {
                                AppUtils.hide(mBeatenUserLayout4, mBeatenUserLayout5, mBeatenUserLayout6);
                            }
                        }
                    } else {
                        if (defeatedPeopleCount > realPeopleCount) { // show counter
                            AppUtils.hide(mBeatenUserLayout4, mBeatenUserLayout5, mBeatenUserLayout6);
                            mBeatenUserEmoticon3.setVisibility(View.INVISIBLE);
                            AppUtils.show(mBeatenUserLayout3, mBeatenUserText3);
                            mBeatenUserText3.setText("+" + (defeatedPeopleCount - realPeopleCount));
                        } else {
                            AppUtils.hide(mBeatenUserLayout3, mBeatenUserLayout4, mBeatenUserLayout5, mBeatenUserLayout6);
                        }
                    }
                } else {
                    if (defeatedPeopleCount > realPeopleCount) { // show counter
                        AppUtils.hide(mBeatenUserLayout3, mBeatenUserLayout4, mBeatenUserLayout5, mBeatenUserLayout6);
                        mBeatenUserEmoticon2.setVisibility(View.INVISIBLE);
                        AppUtils.show(mBeatenUserLayout2, mBeatenUserText2);
                        mBeatenUserText2.setText("+" + (defeatedPeopleCount - realPeopleCount));
                    } else {
                        AppUtils.hide(mBeatenUserLayout2, mBeatenUserLayout3, mBeatenUserLayout4, mBeatenUserLayout5, mBeatenUserLayout6);
                    }
                }
            } else {
                AppUtils.hide(mBeatenUserLayout);
            }
        }
    }

    /**
     * Battle header. It fills its text and image containers only for "battle2_created" and
     * "battle2_result" scores; other types show just the shared header.
     */
    public class HeaderBattleViewHolder extends HeaderViewHolder {
        @BindView(R.id.layout_text_content) FrameLayout mLayoutForTextContent;
        @BindView(R.id.layout_image_content) FrameLayout mLayoutForImageContent;

        public HeaderBattleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(Context context, Score score, CommentsListener listener, boolean showPrevious, boolean showDetails) {
            super.bind(context, score, listener, showPrevious, showDetails);

            switch (score.getType()) {
                case "battle2_created":
                    BattleCardBinder.bindBattleCreatedText(context, mLayoutForTextContent, score.getBattle().getName(), listener);
                    // The size arguments depend on screen width: under 400 dp wide they are 200
                    // and 184 dp, otherwise 260 and 240 dp.
                    BattleCardBinder.bindBattleCreatedImage(context, mLayoutForImageContent,
                            score.getBattle().getBattleImage(),
                            score.getBattle().getGame().getImage(),
                            score.getBattle().getName(),
                            score.getBattle().getUsersCount(),
                            score.getBattle().getEndTime(),
                            AppUtils.dpToPx(AppUtils.pxToDp(AppUtils.getScreenWidth()) < 400 ? 200 : 260),
                            AppUtils.dpToPx(AppUtils.pxToDp(AppUtils.getScreenWidth()) < 400 ? 184 : 240),
                            score.getUser().getPhoto(),
                            score.getUser().getFullName(),
                            view -> onBattleImageClick(listener, view),
                            !TextUtils.isEmpty(score.getBattle().getInitData()), ImageMask.Type.NORMAL);
                    break;
                case "battle2_result":
                    // The first listed defeated player's name, or null when none are listed, goes
                    // into the result text together with the total count.
                    String defeatedName = null;
                    if (score.getDefeatedPlayers().size() > 0) {
                        defeatedName = score.getDefeatedPlayers().get(0).getFullName();
                    }
                    BattleCardBinder.bindBattleResultText(context, mLayoutForTextContent,
                            score.getBattle().getName(),
                            score.getBattle().getMyRank(),
                            score.getDefeatedPlayersCount(),
                            defeatedName,
                            score.getBattle().getMyScore());
                    BattleCardBinder.bindBattleResultImage(context, mLayoutForImageContent,
                            score.getBattle().getBattleImage(),
                            score.getBattle().getName(),
                            score.getBattle().getGame().getImage(),
                            score.getBattle().getMyRank(),
                            score.getBattle().getCoinsCount(),
                            score.getBattle().getUsersCount(),
                            score.getUser().getPhoto(), ImageMask.Type.NORMAL);
                    // Only the result card gets a click listener here; for the created card, the
                    // click handler goes into the binder instead.
                    mLayoutForImageContent.setOnClickListener(view -> onBattleResultImageClick(listener, view));
                    break;
            }
        }

        /**
         * Both battle clicks only notify the listener, when there is one.
         */
        private void onBattleImageClick(CommentsListener listener, View view) {
            if(listener != null)
                listener.onBattleClick();
        }

        private void onBattleResultImageClick(CommentsListener listener, View view) {
            if(listener != null)
                listener.onBattleClick();
        }
    }

    /**
     * Header for "game_story" scores. It shows the game icon, a shared image sized to the screen
     * width, the game's name, and either its play count or one tag badge, and it opens the game on
     * tap.
     */
    public class HeaderGameStoryViewHolder extends HeaderViewHolder {

        @BindView(R.id.image_game) BezelImageView imageGame;
        @BindView(R.id.image_shared_image) ImageView imageShared;
        @BindView(R.id.text_game_name) TextView textGameName;
        @BindView(R.id.text_game_plays) TextView gamePlays;
        @BindView(R.id.layout_premium_game) View layoutPremiumGame;
        @BindView(R.id.layout_early_access_game) View layoutEarlyAccessGame;
        @BindView(R.id.layout_new_game) View layoutNewGame;
        @BindView(R.id.layout_updated_game) View layoutUpdatedGame;
        @BindView(R.id.text_early_access_cost) TextView textEarlyAccessCost;
        @BindView(R.id.text_premium_cost) TextView textPremiumCost;
        @BindView(R.id.layout_game_tags) View layoutGameTags;
        @BindView(R.id.layout_shared_game) View layoutSharedGame;

        public HeaderGameStoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, Score score, CommentsListener listener, boolean showPrevious, boolean showDetails, ScreenName screenName) {
            super.bind(context, score, listener, showPrevious, showDetails);

            boolean hasReplay = score.hasReplay();
            // Unlike the other headers, this one takes the author only from score.getUser().
            Profile authorProfile = score.getUser();

            ImageLoader.loadWithPlaceholder(context, imageGame, score.getGame().getImage(), R.drawable.ic_game_placeholder);

            // Picasso loads the shared image asynchronously. Its height is set only in the success
            // callback, so on error the view keeps its layout height.
            Picasso.get().load(score.getImageUrl()).placeholder(R.drawable.ic_game_placeholder).into(imageShared, new Callback() {
                @Override
                public void onSuccess() {
                    // scale the shared image height to the screen width, keeping its aspect ratio
                    Bitmap bitmapProfilePic = ((BitmapDrawable) imageShared.getDrawable()).getBitmap();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageShared.getLayoutParams();
                    // For a 1080 by 720 bitmap on a 360 dp wide screen: 720 / 1080 * 360 = 240 dp,
                    // then converted back to pixels.
                    params.height = AppUtils.dpToPx((int) (bitmapProfilePic.getHeight() * 1.0 / bitmapProfilePic.getWidth() * AppUtils.pxToDp(AppUtils.getScreenWidth())));
                    imageShared.setLayoutParams(params);
                }

                @Override
                public void onError(Exception e) {

                }
            });

            textGameName.setText(score.getGame().getName());

            Game game = score.getGame();
            // Each bind shows exactly one of the play count and the four tag badges and hides the
            // rest, so a recycled holder drops its old state. Early-access and premium games that
            // are already unlocked fall back to the play count; locked ones show the price. Any
            // unknown or null tag shows the play count.
            if(game.getTag() != null) {
                switch (game.getTag()) {
                    case "early_access":
                        if(game.isAlreadyUnlocked()) {
                            showGamePlays(game);
                        } else {
                            AppUtils.show(layoutEarlyAccessGame, layoutGameTags);
                            AppUtils.hide(gamePlays, layoutPremiumGame, layoutNewGame, layoutUpdatedGame);
                            textEarlyAccessCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                        }
                        break;
                    case "premium":
                        if(game.isAlreadyUnlocked()) {
                            showGamePlays(game);
                        } else {
                            AppUtils.show(layoutPremiumGame, layoutGameTags);
                            AppUtils.hide(layoutEarlyAccessGame, gamePlays, layoutNewGame, layoutUpdatedGame);
                            textPremiumCost.setText(AppUtils.formatPrice(game.getPriceToOpen()));
                        }
                        break;
                    case "new":
                        AppUtils.show(layoutNewGame, layoutGameTags);
                        AppUtils.hide(layoutEarlyAccessGame, layoutPremiumGame, gamePlays, layoutUpdatedGame);
                        break;
                    case "updated":
                        AppUtils.show(layoutUpdatedGame, layoutGameTags);
                        AppUtils.hide(layoutEarlyAccessGame, layoutPremiumGame, layoutNewGame, gamePlays);
                        break;
                    default:
                        showGamePlays(game);
                }
            } else {
                showGamePlays(game);
            }

            layoutSharedGame.setOnClickListener(view -> onSharedGameClick(hasReplay, context, score, authorProfile, screenName, view));
        }

        /**
         * Uses the same start logic as the game header's play click: the replay when one exists,
         * otherwise a plain start.
         */
        private void onSharedGameClick(boolean hasReplay, Context context, Score score, Profile authorProfile, ScreenName screenName, View view) {
            if (hasReplay) {
                GameActivity.startWithReplay(context, score.getId(), authorProfile.getPhoto(), authorProfile.getFirstNameWithLastNameOneChar(), score.getScore(), score.getInitData(), score.getGame(), screenName);
            } else {
                GameActivity.start(context, score.getInitData(), score.getGame(), screenName);
            }
        }

        /**
         * Shows the pluralised play count, with the number formatted by AppUtils.formatCount, and
         * hides every badge and the tag container.
         */
        private void showGamePlays(Game game) {
            AppUtils.show(gamePlays);
            AppUtils.hide(layoutEarlyAccessGame, layoutPremiumGame, layoutNewGame, layoutUpdatedGame, layoutGameTags);
            gamePlays.setText(AppUtils.getQuantityString(R.plurals.text_profile_plays, game.getGamePlays(), AppUtils.formatCount(game.getGamePlays())));
        }
    }

    /**
     * Header for "text_post" scores, using the battle header layout.
     */
    public class HeaderUserPostViewHolder extends HeaderViewHolder {

        @BindView(R.id.layout_text_content) FrameLayout mLayoutForTextContent;
        @BindView(R.id.layout_image_content) FrameLayout mLayoutForImageContent;

        public HeaderUserPostViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(Context context, Score score, CommentsListener listener, boolean showPrevious, boolean showDetails) {
            super.bind(context, score, listener, showPrevious, showDetails);

            // hasGame can be true only without a battle, so three cases remain. A battle hides the
            // image and binds nothing. A game binds the post text plus a game card with size
            // arguments 266 and 174 dp. With neither, the post text is bound and the image is
            // hidden.
            boolean hasBattle = score.getBattle() != null;
            boolean hasGame = !hasBattle && score.getGame() != null;

            if(hasBattle && !hasGame) {
                mLayoutForImageContent.setVisibility(View.GONE);
            }
            if(!hasBattle && hasGame) {
                BattleCardBinder.bindUserPostText(context, mLayoutForTextContent, score, null);

                BattleCardBinder.bindGameImage(
                        context, mLayoutForImageContent,
                        score.getGame(),
                        score.getUser().getPhoto(),
                        score.getUser().getFirstNameWithLastNameOneChar(), score.getScore(),
                        ImageMask.Type.NORMAL,
                        AppUtils.dpToPx(266), AppUtils.dpToPx(174));
                mLayoutForImageContent.setVisibility(View.VISIBLE);
            }
            if(!hasBattle && !hasGame) {
                BattleCardBinder.bindUserPostText(context, mLayoutForTextContent, score, null);
                mLayoutForImageContent.setVisibility(View.GONE);
            }

            // Hidden in every case, overriding super.bind, which shows it when the score has text.
            mTextComment.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks from this adapter's rows. Comment positions are items indexes, not adapter
     * positions. onScoreVote's undo flag is true when the click removed the user's earlier vote of
     * the same kind.
     */
    public interface CommentsListener {
        void onProfileClick(Comment comment);
        void onCommentLongClick(Comment comment, int position);
        void onReplyClick(Comment comment);
        void onDeleteClick(Comment comment, int position);
        void onTryAgainClick(Comment comment, int position);
        void onScoreVote(Score score, boolean undo);
        void onScoreLongClick(Score score);
        void onPreviousClick();
        /**
         * Receives the score's id, its score value and the total defeated count, not just the
         * players listed.
         */
        void onBeatenPlayersClick(int scoreId, int score, int defeatedPeopleCount);
        void onBattleClick();
    }
}
