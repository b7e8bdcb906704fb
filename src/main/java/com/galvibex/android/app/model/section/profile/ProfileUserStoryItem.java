/*
 * Builds and fills one row of a sectioned list that shows a user's game result: the author, the
 * game, any high score, the players beaten, the experience gained and the like, dislike and
 * comment counts. getView inflates or reuses a row, caches its views in a ViewHolder, and binds
 * the Score taken from the Story, setting every visibility both ways so a reused row keeps nothing
 * from its last item. Clicks are passed on to one of two optional listeners, one for story actions
 * and one for game actions, together with the current position. Like and dislike taps change the
 * Score's emotion and counts in place before the listener hears of them.
 */
package com.galvibex.android.app.model.section.profile;

import android.content.Context;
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
import com.galvibex.android.app.adapter.SectionAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.helper.listener.BattleStoryListener;
import com.galvibex.android.app.helper.listener.GameActionListener;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.Story;
import com.galvibex.android.app.model.section.SectionItem;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class ProfileUserStoryItem implements SectionItem {

    /**
     * Held weakly so a row item kept in a list does not keep a screen context alive; get() may
     * return null once the context is gone.
     */
    private WeakReference<Context> mContextRef;
    private Story mStory;
    private BattleStoryListener<Story> mListener;
    private GameActionListener<Score> mFeedListener;
    /**
     * Read when a click happens, not when the row is bound, so a setPosition call after binding
     * changes the position later clicks report.
     */
    private int mPosition;

    public ProfileUserStoryItem(Context context, Story story, int position, BattleStoryListener<Story> listener,
                                GameActionListener<Score> feedListener) {
        mContextRef = new WeakReference<>(context);
        mStory = story;
        mPosition = position;
        mListener = listener;
        mFeedListener = feedListener;
    }

    @Override
    public int getViewType() {
        // The ordinal of the adapter's enum value is the type number, so adding or reordering enum
        // values changes it.
        return SectionAdapter.ItemType.PROFILE_USER_STORY_ITEM.ordinal();
    }

    @Override
    public String getKey() {
        // This item provides no key.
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
        ViewHolder holder;
        // A null convertView means a new row is inflated and its holder kept in the view tag;
        // otherwise the tag from an earlier call is reused, so a row passed in must have been made
        // here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_feed_user_story_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Captured as final so the listeners below act on this Score; the play button listener
        // instead reads mStory.getData() at click time.
        final Score data = mStory.getData();
        boolean hasComment = !TextUtils.isEmpty(data.getText());
        // Last emotion is 1 for a like, -1 for a dislike and 0 for neither, as the toggles below
        // assume.
        boolean isLiked = data.getLastEmotion() == 1;
        boolean isDisliked = data.getLastEmotion() == -1;
        boolean hasCommented = data.haveCommented();
        final boolean hasLastComment = data.getLastComment() != null;
        boolean isHighScore = data.isHighScore();
        int defeatedPeopleCount = data.getDefeatedPlayersCount();
        boolean isGainedExp = data.getExpIncrease() > 0;
        boolean hasReplay = data.hasReplay();
        // A resource of 0 makes setBackgroundResource remove the background, so a reused row loses
        // the replay background when this item has no replay.
        int replayBg = hasReplay ? R.drawable.shape_game_with_replay_bg : 0;

        ImageLoader.load(mContextRef.get(), holder.imageUser, data.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        ImageLoader.load(mContextRef.get(), holder.imageUserAddComment, data.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        ImageLoader.load(mContextRef.get(), holder.imageGame, data.getGame().getImage(), R.drawable.ic_game_placeholder);
        // Appending an empty string turns the count into text; passing an int alone would be read
        // as a string resource id.
        holder.textLikes.setText(data.getLikes() + "");
        holder.textLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_feed_like, 0, 0, 0);
        holder.textLikes.setActivated(isLiked);
        holder.textReaction.setText(data.getDislikes() + "");
        holder.textReaction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_feed_dislike, 0, 0, 0);
        holder.textReaction.setActivated(isDisliked);
        holder.textComments.setText(data.getComments() + "");
        holder.textComment.setText(data.getText());
        holder.layoutComment.setVisibility(hasComment ? View.VISIBLE : View.GONE);
        holder.textTime.setText(DateFormatter.format(data.getCreated()));
        holder.textComments.setActivated(hasCommented);
        holder.layoutAddComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);
        holder.layoutLastComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);
        // The last comment views are filled only when one exists; otherwise they keep old text but
        // are hidden just above.
        if(hasLastComment) {
            holder.textLastComment.setText(data.getLastComment().getText());
            holder.textLastCommentAuthor.setText(data.getLastComment().getUser().getFullName());
            ImageLoader.load(mContextRef.get(), holder.imageLastComment, data.getLastComment().getUser().getPhoto(), R.drawable.ic_avatar_placeholder);

        }
        holder.textAuthor.setText(data.getUser().getFullName());
        // Example: 3 defeated players shows the first player's name, a plural text for 2 more, and
        // the "and" text; with 1 the "and" and "more" texts are hidden; with 0 only the "in" text
        // stays.
        if (defeatedPeopleCount > 0) {
            Profile player = data.getDefeatedPlayers().get(0);
            holder.textBeatsUser.setText(player.getFullName());
            holder.textMoreValue.setText(AppUtils.getQuantityString(R.plurals.text_feed_beat_more, defeatedPeopleCount - 1, defeatedPeopleCount - 1));
            if (defeatedPeopleCount == 1) {
                AppUtils.showViews(holder.textBeatsTitle, holder.textBeatsUser, holder.textInTitle);
                AppUtils.hideViews(holder.textAndTitle, holder.textMoreValue);
            } else {
                AppUtils.showViews(holder.textBeatsTitle, holder.textBeatsUser, holder.textInTitle, holder.textAndTitle, holder.textMoreValue);
            }
        } else {
            AppUtils.showViews(holder.textInTitle);
            AppUtils.hideViews(holder.textBeatsTitle, holder.textBeatsUser, holder.textAndTitle, holder.textMoreValue);
        }

        holder.buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFeedListener != null) {
                    mFeedListener.onGameClick(mStory.getData(), mPosition);
                }
            }
        });
        holder.textGameName.setText(data.getGame().getName());
        // The high score title shows only when nobody was beaten, as the beats texts take its
        // place otherwise.
        holder.textHighscoreTitle.setVisibility(isHighScore && defeatedPeopleCount == 0 ? View.VISIBLE : View.GONE);
        holder.textHighScore.setVisibility(isHighScore ? View.VISIBLE : View.GONE);
        holder.textHighScore.setText(data.getFormatted());
        // The beat count text is set every time but shown only for more than 2 defeated players,
        // e.g. 3 shows it and 2 does not.
        holder.textBeat.setVisibility(defeatedPeopleCount > 2 ? View.VISIBLE : View.GONE);
        holder.textBeat.setText(AppUtils.getString(R.string.text_beat_people, defeatedPeopleCount));
        holder.textExperience.setVisibility(isGainedExp ? View.VISIBLE : View.GONE);
        // Locale.ENGLISH keeps the digits Western whatever the device locale, so 15 experience
        // gives "+15".
        holder.textExperience.setText(String.format(Locale.ENGLISH, "+%d", data.getExpIncrease()));
        holder.replay.setVisibility(hasReplay ? View.VISIBLE : View.GONE);
        holder.layoutPlay.setBackgroundResource(replayBg);
        holder.layoutPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFeedListener != null) {
                    mFeedListener.onGameClick(data, mPosition);
                }
            }
        });

        holder.textAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUserClick(mStory, mPosition);
                }
            }
        });
        holder.textBeatsUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the first defeated player when tapped; the view is visible only when the
                // defeated count is above zero.
                Profile user = data.getDefeatedPlayers().get(0);
                AppUtils.openProfile(mContextRef.get(), false, user);
            }
        });
        holder.textGameName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFeedListener != null) {
                    mFeedListener.onGameClick(data, mPosition);
                }
            }
        });
        holder.imageGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFeedListener != null) {
                    mFeedListener.onGameClick(data, mPosition);
                }
            }
        });
        holder.textMoreValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBeatsClick(mStory, mPosition);
                }
            }
        });
        holder.textBeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onBeatsClick(mStory, mPosition);
                }
            }
        });

        // The anonymous listeners below can only capture effectively final locals, and holder is
        // assigned in two branches, so this copy is needed.
        final ViewHolder finalHolder = holder;
        // Toggles the like locally and updates the counters before notifying the listener
        holder.textLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int previousEmotion = data.getLastEmotion();
                    // A tap from neither or from a dislike gives a like; a tap on an existing like
                    // clears it to 0.
                    data.setLastEmotion(previousEmotion == 0 || previousEmotion == -1 ? 1 : 0);
                    // Example: likes 4 and previous emotion -1 gives emotion 1, likes 5 and
                    // dislikes one lower; previous emotion 1 gives emotion 0 and likes 3.
                    data.setLikes(data.getLastEmotion() == 1 ? data.getLikes() + 1 : data.getLikes() - 1);
                    if (previousEmotion == -1) {
                        data.setDislikes(data.getDislikes() - 1);
                        finalHolder.textReaction.setActivated(false);
                    }
                    finalHolder.textLikes.setActivated(data.getLastEmotion() == 1);
                    mListener.onLikeClick(mStory, mPosition);
                }

            }

        });

        holder.textReaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int previousEmotion = data.getLastEmotion();
                    // Mirrors the like toggle: from neither or a like the emotion becomes -1, from
                    // -1 it becomes 0.
                    data.setLastEmotion(previousEmotion == 0 || previousEmotion == 1 ? -1 : 0);
                    data.setDislikes(data.getLastEmotion() == -1 ? data.getDislikes() + 1 : data.getDislikes() - 1);
                    // Example: previous emotion 1 with likes 5 and dislikes 2 gives emotion -1,
                    // dislikes 3 and likes 4, and the like view is deactivated.
                    if (previousEmotion == 1) {
                        data.setLikes(data.getLikes() - 1);
                        finalHolder.textLikes.setActivated(false);
                    }
                    finalHolder.textReaction.setActivated(data.getLastEmotion() == -1);
                    mListener.onDislikeClick(mStory, mPosition);
                }
            }

        });

        holder.textLikes.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onReactionLongClick(mStory, mPosition);
                }
                // Returning true consumes the long press, so no click follows when the finger is
                // released.
                return true;
            }
        });

        // The same long-press handling as the likes counter, so both counters open the reaction
        // action.
        holder.textReaction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onReactionLongClick(mStory, mPosition);
                }
                return true;
            }
        });

        // The comment counter and the add comment row both lead to the same comment action.
        holder.textComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCommentClick(mStory, mPosition);
                }
            }
        });

        holder.imageUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUserClick(mStory, mPosition);
                }
            }
        });
        holder.imageGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFeedListener != null) {
                    mFeedListener.onGameClick(data, mPosition);
                }
            }
        });
        holder.layoutAddComment.setOnClickListener(new View.OnClickListener() {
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
     * Returns the Score from the current story at call time, not a copy.
     */
    public Score getData() {
        return mStory.getData();
    }

    /**
     * Fields stay package-private so the generated binding class in this package can assign them.
     */
    public static class ViewHolder {
        @BindView(R.id.layout_play) View layoutPlay;
        @BindView(R.id.image_profile) BezelImageView imageUser;
        @BindView(R.id.text_title) TextView textAuthor;
        @BindView(R.id.text_highscore_title) TextView textHighscoreTitle;
        @BindView(R.id.text_beats_title) TextView textBeatsTitle;
        @BindView(R.id.text_beats_user) TextView textBeatsUser;
        @BindView(R.id.text_and) TextView textAndTitle;
        @BindView(R.id.text_more_value) TextView textMoreValue;
        @BindView(R.id.text_in) TextView textInTitle;
        @BindView(R.id.text_game_name) TextView textGameName;
        @BindView(R.id.image_game) ImageView imageGame;
        @BindView(R.id.text_time) TextView textTime;
        @BindView(R.id.text_highscore) TextView textHighScore;
        @BindView(R.id.text_beat) TextView textBeat;
        @BindView(R.id.text_battle_rank) TextView textBattleRank;
        @BindView(R.id.text_places) TextView textPlaces;
        @BindView(R.id.text_top) TextView textTop;
        @BindView(R.id.text_comment) TextView textComment;
        @BindView(R.id.text_likes_count) TextView textLikes;
        @BindView(R.id.text_reaction_count) TextView textReaction;
        @BindView(R.id.text_comment_count) TextView textComments;
        @BindView(R.id.text_experience)
        TextView textExperience;
        @BindView(R.id.layout_last_comment) View layoutLastComment;
        @BindView(R.id.text_last_comment) TextView textLastComment;
        @BindView(R.id.text_last_comment_author) TextView textLastCommentAuthor;
        @BindView(R.id.image_profile_last_comment) BezelImageView imageLastComment;
        @BindView(R.id.image_profile_comment) BezelImageView imageUserAddComment;
        @BindView(R.id.layout_add_comment) LinearLayout layoutAddComment;
        @BindView(R.id.btn_play)
        ImageView buttonPlay;
        @BindView(R.id.layout_comment)
        LinearLayout layoutComment;
        @BindView(R.id.text_replay)
        View replay;

        /**
         * ButterKnife.bind fills the annotated fields from the given root through the matching
         * binding class and fails if a required view is missing.
         */
        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
