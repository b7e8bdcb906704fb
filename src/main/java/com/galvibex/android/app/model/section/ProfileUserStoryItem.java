/*
 * Binds one story's score to a reused feed row, showing the author, the game, the score, who was
 * beaten, likes, dislikes, comments, the last comment and any experience gained. getView fills a
 * cached ViewHolder from the Score held by mStory, then attaches click listeners on every bind.
 * Those listeners either change the like and dislike state of that Score in place or pass the
 * story, its game and mPosition to the two listener interfaces. The play button is wired through
 * setPlayButtonListener from FeedPlayItem, and onPlayButtonClick overrides that base class hook to
 * open the game.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.GameFeedListener;
import com.galvibex.android.app.helper.listener.ScoreActionListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.Story;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * A feedItem implementation.
 */
public class ProfileUserStoryItem extends FeedPlayItem implements SectionItem {

	/**
	 * Row index passed to every callback; the click handlers read this field when clicked, not
	 * when bound, so a later setPosition changes what they report.
	 */
	private int mPosition;

	private Story mStory;

	/**
	 * Held weakly, so get() can return null once the context has been collected, and that null is
	 * what reaches ImageLoader and AppUtils.openProfile.
	 */
	private WeakReference<Context> mContextRef;

	private ScoreActionListener<Story> mListener;

	private GameFeedListener<Game> mFeedListener;

	/**
	 * Either listener may be null; each click handler checks for null before calling it, so a null
	 * listener turns those clicks into no-ops.
	 */
	public ProfileUserStoryItem(Context context, Story story, int position, ScoreActionListener<Story> listener, GameFeedListener<Game> feedListener) {
		mContextRef = new WeakReference<>(context);
		mStory = story;
		mPosition = position;
		mListener = listener;
		mFeedListener = feedListener;
	}

	@Override
	public int getViewType() {
		return SectionTypes.ViewType.PROFILE_USER_STORY_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to reuse, so the layout is inflated and a
		// holder is stored in its tag; otherwise the tag from an earlier inflate is read back, so
		// any recycled view passed in must come from this layout.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_row_profile_user_story_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the anonymous listeners below can capture it; since every bind sets
		// all listeners again, a recycled row's handlers always point at the Score currently
		// shown.
		final Score data = mStory.getData();

		final boolean hasComment = !TextUtils.isEmpty(data.getText());
		// The last emotion is 1 for liked and -1 for disliked; any other value leaves both flags
		// false.
		boolean isLiked = data.getLastEmotion() == 1;
		boolean isDisliked = data.getLastEmotion() == -1;
		final boolean hasCommented = data.haveCommented();

		final boolean hasLastComment = (data.getLastComment() != null);
		final boolean isHighScore = data.isHighScore();
		final int defeatedPeopleCount = data.getDefeatedPlayersCount();
		final boolean isGainedExp = data.getExpIncrease() > 0;

		ImageLoader.load(mContextRef.get(), holder.imageUser, data.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
		// The same author avatar is loaded into a second image in the add-comment row.
		ImageLoader.load(mContextRef.get(), holder.imageUserAddComment, data.getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
		ImageLoader.load(mContextRef.get(), holder.imageGame, data.getGame().getImage(), R.drawable.ic_game_placeholder);

		// Likes
		holder.textLikes.setText("" + data.getLikes());
		holder.textLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_feed_like, 0, 0, 0);
		holder.textLikes.setActivated(isLiked);

		// Dislikes
		holder.textReaction.setText("" + data.getDislikes());
		holder.textReaction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_feed_dislike, 0, 0, 0);
		holder.textReaction.setActivated(isDisliked);

		// Comments
		holder.textComments.setText("" + data.getComments());
		holder.textComment.setText(data.getText());
		holder.layoutComment.setVisibility(hasComment ? View.VISIBLE : View.GONE);
		holder.textTime.setText(DateFormatter.formatTime(data.getCreated()));
		holder.textComments.setActivated(hasCommented);
		// The add-comment row and the last-comment block are shown or hidden together, both only
		// when a last comment exists.
		holder.layoutAddComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);
		holder.layoutLastComment.setVisibility(hasLastComment ? View.VISIBLE : View.GONE);

		if (hasLastComment) {
			holder.textLastComment.setText(data.getLastComment().getText());
			holder.textLastCommentAuthor.setText(data.getLastComment().getUser().getNickName());
			ImageLoader.load(mContextRef.get(), holder.imageLastComment, data.getLastComment().getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
		}

		// Score
		{
			holder.textAuthor.setText(data.getUser().getNickName());

			// Chooses the headline: with 0 defeated players it reads as a high score; with 1 it
			// names that player; with more it names the first and adds the "and more" value.
			if (defeatedPeopleCount > 0) {
				final Profile player = (Profile) data.getDefeatedPlayers().get(0);
				holder.textBeatsUser.setText(player.getNickName());
				// The more value counts the players not named: with 4 defeated, the first is named
				// and the string gets 3.
				holder.textMoreValue.setText(AppUtils.getString(R.string.text_feed_more, new Object[]{defeatedPeopleCount - 1}));

				// Every branch both shows and hides views, because a recycled row may still carry
				// the visibility set for a different story.
				if (defeatedPeopleCount == 1) {
					AppUtils.showViews(holder.textBeatsTitle, holder.textBeatsUser, holder.textInTitle);
					AppUtils.hideViews(new View[]{holder.textAndTitle, holder.textMoreValue, holder.textHighscoreTitle});
				} else {
					AppUtils.showViews(holder.textBeatsTitle, holder.textBeatsUser, holder.textInTitle, holder.textAndTitle, holder.textMoreValue);
					AppUtils.hideViews(new View[]{holder.textHighscoreTitle});
				}
			} else {
				AppUtils.showViews(holder.textHighscoreTitle, holder.textInTitle);
				AppUtils.hideViews(new View[]{holder.textBeatsTitle, holder.textBeatsUser, holder.textAndTitle, holder.textMoreValue});
			}
		}

		setPlayButtonListener(holder.buttonPlay);

		// High score
		holder.textGameName.setText(data.getGame().getName());
		holder.textHighScore.setVisibility(isHighScore ? View.VISIBLE : View.GONE);
		holder.textHighScore.setText("" + data.getScore());

		// Beat his friends
		holder.textBeat.setVisibility(defeatedPeopleCount > 2 ? View.VISIBLE : View.GONE);
		holder.textBeat.setText(AppUtils.getString(R.string.text_beat_people, new Object[]{defeatedPeopleCount}));

		// Gained exp
		holder.textExperience.setVisibility(isGainedExp ? View.VISIBLE : View.GONE);
		// Locale.ENGLISH keeps the digits ASCII whatever the device locale, giving text such as
		// "+25".
		holder.textExperience.setText(String.format(Locale.ENGLISH, "+%d", data.getExpIncrease()));

		// set listeners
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
				// Looks up the first defeated player again at click time from the captured Score
				// rather than using the player read during binding.
				Profile user = (Profile) data.getDefeatedPlayers().get(0);
				AppUtils.openProfile(mContextRef.get(), false, user);
			}
		});

		holder.textGameName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFeedListener != null) {
					mFeedListener.onGameClick(data.getGame(), mPosition);
				}
			}
		});

		holder.imageGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mFeedListener != null) {
					mFeedListener.onGameClick(data.getGame(), mPosition);
				}
			}
		});

		holder.textMoreValue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onMoreClick(mStory, mPosition);
				}
			}
		});

		holder.textBeat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onMoreClick(mStory, mPosition);
				}
			}
		});

		// A final copy of the holder so the like and dislike handlers can toggle each other's
		// activated state.
		final ViewHolder finalHolder = holder;

		holder.textLikes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Likes toggle between liked and neutral, and undo a dislike: from -1 with 5 likes
				// and 3 dislikes, the result is 1, 6 and 2, and the dislike view is deactivated.
				// Only the activated states change here; the count text shows the new numbers when
				// the row is bound again.
				if (mListener != null) {
					int lastEmotion = data.getLastEmotion();
					// From 1 the emotion drops to 0 and likes drop by one; any value other than 0
					// or -1 also lands on 0.
					data.setLastEmotion(lastEmotion == 0 || lastEmotion == -1 ? 1 : 0);

					data.setLikes(data.getLastEmotion() == 1 ? data.getLikes() + 1 : data.getLikes() - 1);

					if (lastEmotion == -1) {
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
				// The mirror of the like handler: from 1 with 6 likes and 2 dislikes, a click
				// gives -1, 5 and 3, and the like view is deactivated; from -1 it returns to 0 and
				// removes one dislike.
				if (mListener != null) {
					int lastEmotion = data.getLastEmotion();
					data.setLastEmotion(lastEmotion == 0 || lastEmotion == 1 ? -1 : 0);

					data.setDislikes(data.getLastEmotion() == -1 ? data.getDislikes() + 1 : data.getDislikes() - 1);

					if (lastEmotion == 1) {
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
				// Returning true consumes the long press, so no click follows on release.
				return true;
			}
		});

		holder.textReaction.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mListener != null) {
					mListener.onReactionLongClick(mStory, mPosition);
				}
				return true;
			}
		});

		// The comment count and the add-comment row both lead to the same comment callback.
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
			public void onClick(View v) {
				if (mFeedListener != null) {
					mFeedListener.onGameClick(data.getGame(), mPosition);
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

		// The same view is returned on reuse, now carrying the current story's data and listeners.
		return convertView;
	}

	@Override
	public String getKey() {
		// No key is given for this item.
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
	 * Reads the story's Score each time, so it reflects any like or dislike changes made by the
	 * click handlers.
	 */
	public Score getData() {
		return mStory.getData();
	}

	/**
	 * Opens the story's game through the feed listener, the same callback used by the game name
	 * and the game image.
	 */
	@Override
	protected void onPlayButtonClick() {
		if (mFeedListener != null) {
			mFeedListener.onGameClick(mStory.getData().getGame(), mPosition);
		}
	}

	/**
	 * View holder for list item view.
	 */
	private static class ViewHolder {

		public ImageView buttonPlay;
		public BezelImageView imageUser;
		public TextView textAuthor;
		public TextView textHighscoreTitle;
		public TextView textBeatsTitle;
		public TextView textBeatsUser;
		public TextView textAndTitle;
		public TextView textMoreValue;
		public TextView textInTitle;
		public TextView textGameName;
		public ImageView imageGame;
		public TextView textTime;
		public TextView textHighScore;
		public TextView textBeat;
		public TextView textBattleRank;
		public TextView textPlaces;
		public TextView textTop;
		public TextView textComment;
		public TextView textLikes;
		public TextView textReaction;
		public TextView textComments;
		public TextView textExperience;
		public View layoutLastComment;
		public TextView textLastComment;
		public TextView textLastCommentAuthor;
		public BezelImageView imageLastComment;
		public BezelImageView imageUserAddComment;
		public LinearLayout layoutAddComment;
		LinearLayout layoutComment;

		/**
		 * Looks up each child once per inflated row so later binds of a recycled view skip
		 * findViewById; the casts require the layout's ids to have these widget types.
		 */
		public ViewHolder(View root) {

			imageUser = (BezelImageView) root.findViewById(R.id.image_profile);
			textAuthor = (TextView) root.findViewById(R.id.text_title);
			textHighscoreTitle = (TextView) root.findViewById(R.id.text_highscore_title);
			textBeatsTitle = (TextView) root.findViewById(R.id.text_beats_title);
			textBeatsUser = (TextView) root.findViewById(R.id.text_beats_user);
			textAndTitle = (TextView) root.findViewById(R.id.text_and);
			textMoreValue = (TextView) root.findViewById(R.id.text_more_value);
			textInTitle = (TextView) root.findViewById(R.id.text_in);
			textGameName = (TextView) root.findViewById(R.id.text_game_name);
			imageGame = (ImageView) root.findViewById(R.id.image_game);
			textTime = (TextView) root.findViewById(R.id.text_time);
			textHighScore = (TextView) root.findViewById(R.id.text_highscore);
			textBeat = (TextView) root.findViewById(R.id.text_beat);
			textBattleRank = (TextView) root.findViewById(R.id.text_battle_rank);
			textPlaces = (TextView) root.findViewById(R.id.text_places);
			textTop = (TextView) root.findViewById(R.id.text_top);
			textComment = (TextView) root.findViewById(R.id.text_comment);
			textLikes = (TextView) root.findViewById(R.id.text_likes_count);
			textReaction = (TextView) root.findViewById(R.id.text_reaction_count);
			textComments = (TextView) root.findViewById(R.id.text_comment_count);
			textExperience = (TextView) root.findViewById(R.id.text_experience);

			layoutLastComment = root.findViewById(R.id.layout_last_comment);
			textLastComment = (TextView) root.findViewById(R.id.text_last_comment);
			textLastCommentAuthor = (TextView) root.findViewById(R.id.text_last_comment_author);
			imageLastComment = (BezelImageView) root.findViewById(R.id.image_profile_last_comment);
			imageUserAddComment = (BezelImageView) root.findViewById(R.id.image_profile_comment);

			layoutAddComment = (LinearLayout) root.findViewById(R.id.layout_add_comment);

			buttonPlay = (ImageView) root.findViewById(R.id.btn_play);

			layoutComment = (LinearLayout) root.findViewById(R.id.layout_comment);
		}
	}
}
