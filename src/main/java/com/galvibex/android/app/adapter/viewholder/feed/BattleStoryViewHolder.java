/*
 * Builds one feed row for a battle result, showing the author, the battle and its rank, the
 * players beaten, likes, dislikes and the latest comment, and turns taps into listener calls. The
 * adapter layer calls createViewHolder to inflate the row and bindViewHolder to fill it.
 * bindViewHolder reads the score, userPhoto and listener fields stored by bind or setScore. The
 * like and dislike handlers change the Score object in place, adjust the counts and the activated
 * states at once, and then tell the listener.
 */
package com.galvibex.android.app.adapter.viewholder.feed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.viewholder.ActivityViewHolder;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.helper.listener.BattleStoryListener;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.view.BezelImageView;

/**
 * Feed entry for a battle result. It binds one Score into the battle story layout and routes taps
 * to the listener. Call bind (or setScore) before binding; the holder keeps only the latest score.
 */
public class BattleStoryViewHolder extends ActivityViewHolder {

    /**
     * Must be non-null before bindViewHolder runs; nothing there checks it for null.
     */
    private Score score;
    private String userPhoto;
    /**
     * May be null; each tap handler except the battle-name one then does nothing.
     */
    private BattleStoryListener<Score> listener;

    @Override
    public int getViewType() {
        return 11;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.section_feed_battle_story_item, parent, false));
    }

    @Override
    public void bindViewHolder(final Context context, final RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;

        // lastEmotion is 1 for a like, -1 for a dislike and 0 for neither, as the toggle handlers
        // below rely on.
        boolean hasText = !TextUtils.isEmpty(score.getText());
        boolean hasLiked = score.getLastEmotion() == 1;
        boolean hasDisliked = score.getLastEmotion() == -1;
        boolean hasAddedComment = score.haveCommented();
        boolean hasLastComment = score.getLastComment() != null;
        int beatCount = score.getDefeatedPlayersCount();
        boolean hasTop = score.getTopPercent() > 0;
        int hamstersReceived = score.getBattleHamsters();

        ImageLoader.loadImage(context, vh.imageUser, score.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        ImageLoader.loadImage(context, vh.imageUserAddComment, userPhoto, R.drawable.ic_avatar_placeholder);
        vh.imageBadgeLevel.setImageDrawable(AppUtils.getLevelBadge(context, score.getUser().getLevel()));

        // The int is turned into a String first, because TextView.setText(int) would treat the
        // number as a string resource id.
        vh.textLikes.setText(score.getLikes() + "");
        vh.textLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_feed_like, 0, 0, 0);
        // The activated state picks the highlighted image from the selector drawable set on the
        // line above.
        vh.textLikes.setActivated(hasLiked);

        vh.textReaction.setText(score.getDislikes() + "");
        vh.textReaction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_feed_dislike, 0, 0, 0);
        vh.textReaction.setActivated(hasDisliked);

        vh.textComments.setText(score.getComments() + "");
        vh.textComment.setText(score.getText());
        vh.layoutComment.setVisibility(hasText ? View.VISIBLE : View.GONE);
        vh.textTime.setText(DateFormatter.formatTime(score.getCreated()));
        vh.textComments.setActivated(hasAddedComment);

        // The add-comment row is tied to hasLastComment, not to hasAddedComment, so both comment
        // rows appear or hide together.
        vh.layoutAddComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);
        vh.layoutLastComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);
        // Only filled when present, because getLastComment() is null otherwise; a recycled row
        // keeps its old text, but that text stays hidden.
        if (hasLastComment) {
            vh.textLastComment.setText(score.getLastComment().getText());
            vh.textLastCommentAuthor.setText(score.getLastComment().getUser().getFullName());
            ImageLoader.loadImage(context, vh.imageLastComment, score.getLastComment().getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        }

        vh.textAuthor.setText(score.getUser().getFullName());
        // beatCount serves as both the plural quantity and the format argument, so 1 and 5 select
        // different plural forms.
        vh.textMoreValue.setText(AppUtils.getQuantityString(R.plurals.text_feed_battle_beat_people, beatCount, beatCount));
        vh.textBattleName.setText(score.getBattleName());
        vh.textBattleRank.setText(AppUtils.formatRank(score.getBattleRank()));
        vh.textBattleHamsters.setText(AppUtils.getQuantityString(R.plurals.text_feed_story_hamsters, hamstersReceived, hamstersReceived));
        // Hidden for zero or negative counts, although its text is still set above.
        vh.textBattleHamsters.setVisibility(hamstersReceived > 0 ? View.VISIBLE : View.GONE);

        // Shown only for more than two players beaten: with 2 it is hidden, with 3 it is shown.
        vh.textBeat.setVisibility(beatCount > 2 ? View.VISIBLE : View.GONE);
        vh.textBeat.setText(AppUtils.getString(R.string.text_beat_people, beatCount));

        vh.textTop.setVisibility(hasTop ? View.VISIBLE : View.GONE);
        vh.textTop.setText(AppUtils.getString(R.string.text_in_top_percent, score.getTopPercent()));

        // Handlers are attached again on every bind and replace the earlier ones. Each one reads
        // the holder's score field when tapped, not when bound, so a later setScore changes what
        // the tap reports. The adapter position is also read at tap time and can be
        // RecyclerView.NO_POSITION if the row has been removed.
        vh.textAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAuthorClick(score, holder.getAdapterPosition());
                }
            }
        });
        vh.textMoreValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDefeatedPlayersClick(score, holder.getAdapterPosition());
                }
            }
        });
        vh.textBeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDefeatedPlayersClick(score, holder.getAdapterPosition());
                }
            }
        });
        vh.textBattleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other handlers, this one does not need a listener and opens the
                // battle directly.
                AppUtils.openBattle(context, score.getBattleId(), score.getBattleName());
            }
        });
        vh.textLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Toggle the like; a previous dislike is withdrawn
                    int lastEmotion = score.getLastEmotion();
                    // Worked example: disliked, with 5 likes and 3 dislikes, a tap gives
                    // lastEmotion 1, 6 likes and 2 dislikes. Tapping again gives lastEmotion 0 and
                    // 5 likes.
                    score.setLastEmotion(lastEmotion == 0 || lastEmotion == -1 ? 1 : 0);
                    score.setLikes(score.getLikes() + (score.getLastEmotion() == 1 ? 1 : -1));
                    if (lastEmotion == -1) {
                        score.setDislikes(score.getDislikes() - 1);
                        vh.textReaction.setActivated(false);
                    }
                    vh.textLikes.setActivated(score.getLastEmotion() == 1);
                    // The listener gets the score only after it has been changed, so it sees the
                    // new emotion and counts.
                    listener.onLikeClick(score, holder.getAdapterPosition());
                }
            }
        });
        vh.textReaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Toggle the dislike; a previous like is withdrawn
                    int lastEmotion = score.getLastEmotion();
                    // Mirror of the like handler: a tap while liked, with 4 likes and 1 dislike,
                    // gives lastEmotion -1, 3 likes and 2 dislikes. Tapping again gives 0 and 1
                    // dislike.
                    score.setLastEmotion(lastEmotion == 0 || lastEmotion == 1 ? -1 : 0);
                    score.setDislikes(score.getDislikes() + (score.getLastEmotion() == -1 ? 1 : -1));
                    if (lastEmotion == 1) {
                        score.setLikes(score.getLikes() - 1);
                        vh.textLikes.setActivated(false);
                    }
                    vh.textReaction.setActivated(score.getLastEmotion() == -1);
                    listener.onDislikeClick(score, holder.getAdapterPosition());
                }
            }
        });
        vh.textLikes.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onEmotionsLongClick(score, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so the release does not also deliver
                // the normal click and toggle the emotion.
                return true;
            }
        });
        vh.textReaction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onEmotionsLongClick(score, holder.getAdapterPosition());
                }
                // Consumed for the same reason as the like long press, so the dislike is not
                // toggled on release.
                return true;
            }
        });
        // The comment counter, the add-comment row and a tap anywhere else on the row all lead to
        // onCommentsClick.
        vh.textComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentsClick(score, holder.getAdapterPosition());
                }
            }
        });
        vh.imageUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAuthorClick(score, holder.getAdapterPosition());
                }
            }
        });
        vh.layoutAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentsClick(score, holder.getAdapterPosition());
                }
            }
        });
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentsClick(score, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Replaces only the score; the listener and userPhoto from an earlier bind stay as they were.
     */
    public void setScore(Score score) {
        this.score = score;
    }

    /**
     * userPhoto is the signed-in user's photo, shown beside the add-comment row.
     */
    public void bind(BattleStoryListener<Score> listener, Score score, String userPhoto) {
        // All three values are replaced; passing a null listener disables every tap callback but
        // the battle-name one.
        this.listener = listener;
        this.score = score;
        this.userPhoto = userPhoto;
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_profile) BezelImageView imageUser;
        @BindView(R.id.image_profile_last_comment) BezelImageView imageLastComment;
        @BindView(R.id.image_profile_comment) BezelImageView imageUserAddComment;
        @BindView(R.id.image_badge_level) ImageView imageBadgeLevel;

        @BindView(R.id.text_title) TextView textAuthor;
        @BindView(R.id.text_more_value) TextView textMoreValue;
        @BindView(R.id.text_battle_name) TextView textBattleName;
        @BindView(R.id.text_time) TextView textTime;
        @BindView(R.id.text_beat) TextView textBeat;
        @BindView(R.id.text_battle_rank) TextView textBattleRank;
        @BindView(R.id.text_battle_hamsters) TextView textBattleHamsters;
        @BindView(R.id.text_top) TextView textTop;
        @BindView(R.id.text_comment) TextView textComment;
        @BindView(R.id.text_likes_count) TextView textLikes;
        @BindView(R.id.text_reaction_count) TextView textReaction;
        @BindView(R.id.text_comment_count) TextView textComments;
        @BindView(R.id.text_last_comment) TextView textLastComment;
        @BindView(R.id.text_last_comment_author) TextView textLastCommentAuthor;
        @BindView(R.id.layout_last_comment) View layoutLastComment;
        @BindView(R.id.layout_comment) LinearLayout layoutComment;
        @BindView(R.id.layout_add_comment) LinearLayout layoutAddComment;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Fills the annotated fields through BattleStoryViewHolder$ViewHolder_ViewBinding; a
            // missing or wrongly typed view throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
