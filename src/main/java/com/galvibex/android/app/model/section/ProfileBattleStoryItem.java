/*
 * Binds one battle result from a user's story into a recycled list row. The row shows the avatar,
 * battle name, rank, time and optional text, the counts of likes, dislikes and comments, and
 * badges for defeated players, hamsters earned and top percent. getView inflates the row once and
 * keeps its views in a ViewHolder stored in the view's tag, then fills and rewires the row on
 * every call. Like and dislike taps update the shared Score in place and restyle the row's buttons
 * before passing the story and stored position to the ScoreActionListener. Other taps go to the
 * listener, except the battle name, which opens the battle directly.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.ScoreActionListener;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.Story;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class ProfileBattleStoryItem implements SectionItem {

    /**
     * Held weakly so the item does not keep its Context alive; get() returns null once that
     * Context has been collected, and that result is handed on as is to ImageLoader and AppUtils.
     */
    private WeakReference<Context> mContextRef;

    private Story mStory;
    /**
     * Index passed to every listener callback; the handlers read this field when clicked, so a
     * later setPosition changes what they report.
     */
    private int mPosition;
    /**
     * May be null; each handler that uses it checks first and otherwise does nothing, which also
     * skips the local like and dislike updates.
     */
    private ScoreActionListener<Story> mListener;

    public ProfileBattleStoryItem(Context context, Story battleScore, int position, ScoreActionListener<Story> listener) {
        mContextRef = new WeakReference<Context>(context);
        mStory = battleScore;
        mPosition = position;
        mListener = listener;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.PROFILE_BATTLE_STORY_ITEM.ordinal();
    }

    /**
     * convertView may be a row that showed another story, so every value, visibility and listener
     * below is set on each call to overwrite what that story left.
     */
    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_profile_battle_story_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The click handlers capture this Score and change it in place, so later rebinds and
        // getData callers see the updated emotion and counts.
        final Score data = mStory.getData();
        boolean hasComment = !TextUtils.isEmpty(data.getText());

        // The last emotion holds the viewer's reaction: 1 for liked, -1 for disliked, 0 for none;
        // only those exact values highlight a button.
        boolean isLiked = data.getLastEmotion() == 1;
        boolean isDisliked = data.getLastEmotion() == -1;

        boolean hasCommented = data.haveCommented();
        boolean hasLastComment = data.getLastComment() != null;

        final int defeatedPeopleCount = data.getDefeatedPlayersCount();
        boolean hasTop = data.getTopPercent() > 0;

        final int receivedHamsters = data.getBattleHamsters();

        ImageLoader.loadImage(mContextRef.get(), holder.imageUser, data.getUser().getPhoto(),
                R.drawable.ic_avatar_placeholder);
        ImageLoader.loadImage(mContextRef.get(), holder.imageUserAddComment, data.getUser().getPhoto(),
                R.drawable.ic_avatar_placeholder);

        // Appending an empty string turns the int count into its decimal text.
        holder.textLikes.setText(data.getLikes() + "");
        holder.textLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_feed_like, 0, 0, 0);
        holder.textLikes.setActivated(isLiked);

        holder.textReaction.setText(data.getDislikes() + "");
        holder.textReaction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_feed_dislike, 0, 0, 0);
        holder.textReaction.setActivated(isDisliked);

        holder.textComments.setText(data.getComments() + "");
        holder.textComment.setText(data.getText());
        // The text block is hidden when the story text is null or empty.
        holder.layoutComment.setVisibility(hasComment ? View.VISIBLE : View.GONE);
        holder.textTime.setText(DateFormatter.formatDate(data.getCreated()));
        holder.textComments.setActivated(hasCommented);
        // The add-comment row uses the same condition as the last-comment preview, so both appear
        // only when a last comment exists.
        holder.layoutAddComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);
        holder.layoutLastComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);
        if (hasLastComment) {
            holder.textLastComment.setText(data.getLastComment().getText());
            holder.textLastCommentAuthor.setText(data.getLastComment().getUser().getNickName());
            ImageLoader.loadImage(mContextRef.get(), holder.imageLastComment, data.getLastComment().getUser().getPhoto(),
                    R.drawable.ic_avatar_placeholder);
        }

        holder.textAuthor.setText(data.getUser().getNickName());
        // This text always shows the defeated count, while textBeat below appears only for counts
        // above two.
        holder.textMoreValue.setText(AppUtils.getString(R.string.text_feed_battle_people, defeatedPeopleCount));

        holder.textBattleName.setText(data.getBattleName());
        holder.textBattleRank.setText(AppUtils.formatRank(data.getBattleRank()));

        holder.textBattleHamsters.setText(AppUtils.getQuantityString(R.plurals.text_feed_story_hamsters,
                receivedHamsters, receivedHamsters));
        // With zero or fewer hamsters the text is still set but the view is hidden.
        holder.textBattleHamsters.setVisibility(receivedHamsters > 0 ? View.VISIBLE : View.GONE);

        // Shown only for more than two defeated players: a count of 3 shows it, a count of 2 hides
        // it.
        holder.textBeat.setVisibility(defeatedPeopleCount > 2 ? View.VISIBLE : View.GONE);
        holder.textBeat.setText(AppUtils.getString(R.string.text_beat_people, defeatedPeopleCount));

        // Shown only for a positive top percent; 0 hides it.
        holder.textTop.setVisibility(hasTop ? View.VISIBLE : View.GONE);
        holder.textTop.setText(AppUtils.getString(R.string.text_in_top_percent,
                data.getTopPercent()));

        holder.textAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onProfileClick(mStory, mPosition);
                }
            }
        });

        // The defeated-count text and the beat badge lead to the same callback.
        holder.textMoreValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDefeatedPlayersClick(mStory, mPosition);
                }
            }
        });

        holder.textBeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDefeatedPlayersClick(mStory, mPosition);
                }
            }
        });

        // This handler does not use mListener, so it works even without one, and it reads the
        // battle id and name from the Score at click time.
        holder.textBattleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openBattle(mContextRef.get(), mStory.getData().getBattleId(), mStory.getData().getBattleName());
            }
        });

        // Final alias of the holder that the like and dislike handlers use to restyle both
        // reaction buttons of this row.
        final ViewHolder holderCopy = holder;

        // Toggles the like: from none or dislike the emotion becomes 1 and likes rise by one; from
        // like it becomes 0 and likes drop by one. Leaving a dislike also removes one dislike. For
        // example likes 5, dislikes 3 and emotion -1 become likes 6, dislikes 2 and emotion 1.
        // Only the highlighting changes here; the count texts change when the row is next bound.
        holder.textLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int oldEmotion = data.getLastEmotion();
                    data.setLastEmotion(oldEmotion == 0 || oldEmotion == -1 ? 1 : 0);

                    data.setLikes(data.getLastEmotion() == 1
                            ? data.getLikes() + 1
                            : data.getLikes() - 1);

                    if (oldEmotion == -1) {
                        data.setDislikes(data.getDislikes() - 1);
                        holderCopy.textReaction.setActivated(false);
                    }

                    holderCopy.textLikes.setActivated(data.getLastEmotion() == 1);
                    // The listener is called after the local change, so the Score it receives
                    // already holds the new emotion and counts.
                    mListener.onLikeClick(mStory, mPosition);
                }
            }
        });

        // Mirror of the like handler: from none or like the emotion becomes -1 with one more
        // dislike, from dislike it becomes 0 with one fewer, and leaving a like removes one like.
        // For example likes 4, dislikes 0 and emotion 1 become likes 3, dislikes 1 and emotion -1.
        holder.textReaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {

                    int oldEmotion = data.getLastEmotion();

                    data.setLastEmotion(oldEmotion == 0 || oldEmotion == 1 ? -1 : 0);

                    data.setDislikes(data.getLastEmotion() == -1
                            ? data.getDislikes() + 1
                            : data.getDislikes() - 1);

                    if (oldEmotion == 1) {
                        data.setLikes(data.getLikes() - 1);
                        holderCopy.textLikes.setActivated(false);
                    }

                    holderCopy.textReaction.setActivated(data.getLastEmotion() == -1);
                    mListener.onDislikeClick(mStory, mPosition);

                }
            }
        });

        holder.textLikes.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null)
                    mListener.onReactionsLongClick(mStory, mPosition);
                // Returning true consumes the long press, so no ordinary click follows when the
                // finger lifts.
                return true;
            }
        });

        // Both reaction buttons share one long-press callback.
        holder.textReaction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null)
                    mListener.onReactionsLongClick(mStory, mPosition);

                return true;
            }
        });

        // The comment count and the add-comment row both lead to the comments callback, and the
        // author name and avatar both lead to the profile callback.
        holder.textComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onCommentsClick(mStory, mPosition);
            }
        });
        holder.imageUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onProfileClick(mStory, mPosition);
            }
        });
        holder.layoutAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onCommentsClick(mStory, mPosition);
            }
        });

        return convertView;
    }

    /**
     * No key identifies this item; callers get null.
     */
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {

        public BezelImageView imageUser;
        public TextView textAuthor;
        public TextView textTime;
        public TextView textBeat;
        public TextView textComment;
        public TextView textLikes;
        public TextView textReaction;
        public TextView textComments;

        public TextView textMoreValue;

        public TextView textHighScore;
        public TextView textPlaces;
        public TextView textExperience;
        public View layoutLastComment;
        public TextView textLastComment;
        public BezelImageView imageLastComment;
        public TextView textLastCommentAuthor;
        public BezelImageView imageUserAddComment;
        public LinearLayout layoutAddComment;

        public TextView textBattleName;
        public TextView textBattleHamsters;
        public TextView textBattleRank;
        public TextView textTop;
        LinearLayout layoutComment;

        /**
         * Each lookup is cast to a fixed widget type, so the layout must provide those types for
         * these ids or a ClassCastException is thrown.
         */
        public ViewHolder(View root) {
            imageUser = (BezelImageView) root.findViewById(R.id.image_profile);
            textAuthor = (TextView) root.findViewById(R.id.text_title);
            textMoreValue = (TextView) root.findViewById(R.id.text_more_value);
            textBattleName = (TextView) root.findViewById(R.id.text_battle_name);
            textTime = (TextView) root.findViewById(R.id.text_time);
            textHighScore = (TextView) root.findViewById(R.id.text_highscore);
            textBeat = (TextView) root.findViewById(R.id.text_beat);
            textBattleRank = (TextView) root.findViewById(R.id.text_battle_rank);
            textBattleHamsters = (TextView) root.findViewById(R.id.text_battle_hamsters);
            textPlaces = (TextView) root.findViewById(R.id.text_places);
            textTop = (TextView) root.findViewById(R.id.text_top);
            textComment = (TextView) root.findViewById(R.id.text_comment);
            textLikes = (TextView) root.findViewById(R.id.text_likes_count);
            textReaction = (TextView) root.findViewById(R.id.text_reaction_count);
            textComments = (TextView) root.findViewById(R.id.text_comment_count);
            textExperience = (TextView) root.findViewById(R.id.text_experience);
            layoutLastComment = root.findViewById(R.id.layout_last_comment);
            textLastComment = (TextView) root.findViewById(R.id.text_last_comment);
            imageLastComment = (BezelImageView) root.findViewById(R.id.image_profile_last_comment);
            textLastCommentAuthor = (TextView) root.findViewById(R.id.text_last_comment_author);
            imageUserAddComment = (BezelImageView) root.findViewById(R.id.image_profile_comment);
            layoutAddComment = (LinearLayout) root.findViewById(R.id.layout_add_comment);
            layoutComment = (LinearLayout) root.findViewById(R.id.layout_comment);
        }
    }

    /**
     * Returns the live Score that the like and dislike handlers modify, so it reflects taps
     * already made on the row.
     */
    public Score getData() {
        return mStory.getData();
    }
}
