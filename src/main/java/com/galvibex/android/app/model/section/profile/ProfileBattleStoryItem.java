/*
 * Draws one battle story card in a profile list from the Story's Score: author, battle name, rank,
 * rewards, like and dislike counts, the post's text, and the latest comment. getView inflates a
 * row or reuses a recycled one, sets every field again, and replaces all click listeners on each
 * call. Like and dislike clicks change the Score's emotion and counts and the row's activated
 * states at once, then notify the BattleStoryListener. Tapping the battle name opens the battle
 * through AppUtils, other taps only notify the listener, and long presses on either count report
 * onEmotionLongClick.
 */
package com.galvibex.android.app.model.section.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.helper.listener.BattleStoryListener;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.Story;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;

public class ProfileBattleStoryItem implements SectionItem {
    /**
     * Held weakly; get() can return null, and that null is passed to ImageLoader and
     * AppUtils.openBattle as is.
     */
    private WeakReference<Context> mContextRef;

    private Story mStory;

    /**
     * Click handlers read this field when the click happens, so setPosition changes the index
     * reported by listeners already attached.
     */
    private int mPosition;

    private BattleStoryListener<Story> mListener;

    public ProfileBattleStoryItem(Context context, Story story, int position,
        BattleStoryListener<Story> listener) {
        this.mContextRef = new WeakReference<>(context);
        this.mStory = story;
        this.mPosition = position;
        this.mListener = listener;
    }

    @Override
    public int getViewType() {
        return SectionAdapter.ItemType.PROFILE_BATTLE_STORY_ITEM.ordinal();
    }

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

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Declared final because the anonymous like and dislike handlers use it to change
        // activated states.
        final ViewHolder viewHolder;
        // A view is inflated only when none is recycled. A recycled view must carry this class's
        // ViewHolder in its tag, or the cast fails.
        if (convertView == null) {
            convertView =
                inflater.inflate(R.layout.section_feed_battle_story_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Captured by the like and dislike handlers, which change this Score in place.
        final Score data = mStory.getData();
        // A null or empty text counts as no comment and hides layoutComment.
        final boolean hasComment = !TextUtils.isEmpty(data.getText());
        // Last emotion: 1 = liked, -1 = disliked, 0 = none
        final boolean isLiked = data.getLastEmotion() == 1;
        final boolean isDisliked = data.getLastEmotion() == -1;
        final boolean hasCommented = data.haveCommented();
        // This one flag shows or hides both the add-comment layout and the last-comment layout, so
        // they are always visible together.
        final boolean hasLastComment = data.getLastComment() != null;
        final int defeatedPeopleCount = data.getDefeatedPlayersCount();
        // A top percent of 0 or less hides textTop.
        final boolean hasTop = data.getTopPercent() > 0;
        final int receivedHamsters = data.getBattleHamsters();

        // The author's photo is loaded twice, once for the card avatar and once for the
        // add-comment avatar.
        ImageLoader.load(mContextRef.get(), viewHolder.imageUser, data.getUser().getPhoto(),
            R.drawable.ic_avatar_placeholder);
        ImageLoader.load(mContextRef.get(), viewHolder.imageUserAddComment, data.getUser().getPhoto(),
            R.drawable.ic_avatar_placeholder);
        // Appending an empty string turns the count into a String. Passing the int itself would
        // pick the setText overload that treats it as a string resource id.
        viewHolder.textLikes.setText(data.getLikes() + "");
        viewHolder.textLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_feed_like, 0, 0, 0);
        // The activated flag marks the icon as selected when the user's last emotion was a like.
        viewHolder.textLikes.setActivated(isLiked);
        viewHolder.textReaction.setText(data.getDislikes() + "");
        viewHolder.textReaction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_feed_dislike, 0, 0, 0);
        viewHolder.textReaction.setActivated(isDisliked);
        viewHolder.textComments.setText(data.getComments() + "");
        viewHolder.textComment.setText(data.getText());
        viewHolder.layoutComment.setVisibility(hasComment ? View.VISIBLE : View.GONE);
        viewHolder.textTime.setText(DateFormatter.format(data.getCreated()));
        // The comment count is marked activated when the user has already commented.
        viewHolder.textComments.setActivated(hasCommented);
        viewHolder.layoutAddComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);
        viewHolder.layoutLastComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);

        // The last comment is read only when present, because getLastComment returns null
        // otherwise. On a recycled row without one, the old texts stay in place but their layout
        // is hidden.
        if (hasLastComment) {
            viewHolder.textLastComment.setText(data.getLastComment().getText());
            viewHolder.textLastCommentAuthor.setText(data.getLastComment().getUser().getFullName());
            ImageLoader.load(mContextRef.get(), viewHolder.imageLastComment,
                data.getLastComment().getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        }

        viewHolder.textAuthor.setText(data.getUser().getFullName());
        // The plural form is picked by the count, and the count is also the format argument, so 1
        // and 5 can use different wording.
        viewHolder.textMoreValue.setText(
            AppUtils.getQuantityString(R.plurals.text_feed_battle_beat_people, defeatedPeopleCount,
                defeatedPeopleCount));
        viewHolder.textBattleName.setText(data.getBattleName());
        viewHolder.textBattleRank.setText(AppUtils.formatRank(data.getBattleRank()));
        viewHolder.textBattleHamsters.setText(
            AppUtils.getQuantityString(R.plurals.text_feed_story_hamsters, receivedHamsters, receivedHamsters));
        // The hamster text is always set but is shown only for a positive count.
        viewHolder.textBattleHamsters.setVisibility(receivedHamsters > 0 ? View.VISIBLE : View.GONE);
        // Shown only when more than two players were beaten: a count of 3 shows it, 2 hides it.
        // The text is set either way.
        viewHolder.textBeat.setVisibility(defeatedPeopleCount > 2 ? View.VISIBLE : View.GONE);
        viewHolder.textBeat.setText(AppUtils.getString(R.string.text_beat_people, defeatedPeopleCount));
        viewHolder.textTop.setVisibility(hasTop ? View.VISIBLE : View.GONE);
        viewHolder.textTop.setText(AppUtils.getString(R.string.text_in_top_percent, data.getTopPercent()));

        // The author name and the avatar both call onUserClick, and textMoreValue and textBeat
        // both call onBeatClick.
        viewHolder.textAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUserClick(mStory, mPosition);
                }
            }
        });
        viewHolder.textMoreValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBeatClick(mStory, mPosition);
                }
            }
        });
        viewHolder.textBeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBeatClick(mStory, mPosition);
                }
            }
        });
        viewHolder.textBattleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs without a listener check and reads the battle id and name from the story at
                // click time.
                AppUtils.openBattle(mContextRef.get(), mStory.getData().getBattleId(),
                    mStory.getData().getBattleName());
            }
        });
        viewHolder.textLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int lastEmotion = data.getLastEmotion();
                    // Toggle the like; a previous dislike is replaced
                    data.setLastEmotion(lastEmotion == 0 || lastEmotion == -1 ? 1 : 0);
                    // The like count changes by plus one if the new emotion is a like and by minus
                    // one if the like was removed. For example, emotion -1 with 4 likes and 2
                    // dislikes becomes emotion 1, 5 likes and 1 dislike.
                    data.setLikes(data.getLikes() + (data.getLastEmotion() == 1 ? 1 : -1));
                    if (lastEmotion == -1) {
                        data.setDislikes(data.getDislikes() - 1);
                        // Only activated states change here. The count texts keep their old
                        // numbers until the row is bound again.
                        viewHolder.textReaction.setActivated(false);
                    }
                    viewHolder.textLikes.setActivated(data.getLastEmotion() == 1);
                    // The listener is called after the local update, so it sees the new emotion
                    // and counts.
                    mListener.onLikeClick(mStory, mPosition);
                }
            }
        });
        viewHolder.textReaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int lastEmotion = data.getLastEmotion();
                    // Toggle the dislike; a previous like is replaced
                    data.setLastEmotion(lastEmotion == 0 || lastEmotion == 1 ? -1 : 0);
                    // Mirrors the like handler. For example, emotion 0 with 3 dislikes becomes
                    // emotion -1 with 4 dislikes, and emotion 1 with 6 likes and 3 dislikes
                    // becomes emotion -1 with 5 likes and 4 dislikes.
                    data.setDislikes(data.getDislikes() + (data.getLastEmotion() == -1 ? 1 : -1));
                    if (lastEmotion == 1) {
                        data.setLikes(data.getLikes() - 1);
                        viewHolder.textLikes.setActivated(false);
                    }
                    viewHolder.textReaction.setActivated(data.getLastEmotion() == -1);
                    mListener.onDislikeClick(mStory, mPosition);
                }
            }
        });
        // Returning true consumes the long press, so Android does not also perform the normal
        // click on release, and the emotion is not toggled.
        viewHolder.textLikes.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onEmotionLongClick(mStory, mPosition);
                }
                return true;
            }
        });
        viewHolder.textReaction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onEmotionLongClick(mStory, mPosition);
                }
                return true;
            }
        });
        // The comment count and the add-comment layout both call onCommentClick.
        viewHolder.textComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCommentClick(mStory, mPosition);
                }
            }
        });
        viewHolder.imageUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUserClick(mStory, mPosition);
                }
            }
        });
        viewHolder.layoutAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCommentClick(mStory, mPosition);
                }
            }
        });
        return convertView;
    }

    /**
     * Returns the story's Score, the same source getView reads from.
     */
    public Score getData() {
        return mStory.getData();
    }

    public static class ViewHolder {
        @BindView(R.id.image_profile)
        BezelImageView imageUser;

        @BindView(R.id.text_title)
        TextView textAuthor;

        @BindView(R.id.text_more_value)
        TextView textMoreValue;

        @BindView(R.id.text_battle_name)
        TextView textBattleName;

        @BindView(R.id.text_time)
        TextView textTime;

        @BindView(R.id.text_highscore)
        TextView textHighScore;

        @BindView(R.id.text_beat)
        TextView textBeat;

        @BindView(R.id.text_battle_rank)
        TextView textBattleRank;

        @BindView(R.id.text_battle_hamsters)
        TextView textBattleHamsters;

        @BindView(R.id.text_places)
        TextView textPlaces;

        @BindView(R.id.text_top)
        TextView textTop;

        @BindView(R.id.text_comment)
        TextView textComment;

        @BindView(R.id.text_likes_count)
        TextView textLikes;

        @BindView(R.id.text_reaction_count)
        TextView textReaction;

        @BindView(R.id.text_comment_count)
        TextView textComments;

        @BindView(R.id.text_experience)
        TextView textExperience;

        @BindView(R.id.layout_last_comment)
        View layoutLastComment;

        @BindView(R.id.text_last_comment)
        TextView textLastComment;

        @BindView(R.id.text_last_comment_author)
        TextView textLastCommentAuthor;

        @BindView(R.id.image_profile_last_comment)
        BezelImageView imageLastComment;

        @BindView(R.id.image_profile_comment)
        BezelImageView imageUserAddComment;

        @BindView(R.id.layout_add_comment)
        LinearLayout layoutAddComment;

        @BindView(R.id.layout_comment)
        LinearLayout layoutComment;

        public ViewHolder(View view) {
            // Binding throws if any annotated id is missing from the inflated layout or has the
            // wrong type.
            ButterKnife.bind(this, view);
        }
    }
}
