/*
 * Binds one score event from the feed to a reusable row and forwards the row's taps to a
 * ScoreActionListener. getView fills the common parts first: the author's photo with a
 * level-tinted border, the smile, the message, the like and comment counts, and the relative time.
 * It then picks one of four sub-layouts from the event's type string. setFeedScore swaps the Score
 * and setPosition the reported index. The click handlers read both at tap time, while the views
 * change only when getView runs again.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedViewTypes;
import com.galvibex.android.app.helper.listener.ScoreActionListener;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.LevelColors;
import com.galvibex.android.app.helper.SmileUtils;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.view.BezelImageView;

public class FeedScoreItem implements SectionItem {

	/**
	 * The Score that getView binds and every click callback reports; setFeedScore replaces it.
	 */
	private Score mFeedScore;
	private int mPosition;
	
	private Context mContext;
	private ScoreActionListener<Score> mListener;
	
	public FeedScoreItem(Context context, Score feedItem, int position, ScoreActionListener<Score> listener) {
		this.mContext = context;
		this.mFeedScore = feedItem;
		this.mPosition = position;
		this.mListener = listener;
	}

	@Override
	public int getViewType() {
		return FeedViewTypes.ViewType.FEED_SCORE_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			// A null convertView means a fresh row: it is inflated unattached, with its children
			// cached in the tag; a reused row's tag is cast back to this ViewHolder.
			convertView = inflater.inflate(R.layout.adapter_row_feed_score_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The author's level is mapped to a Level and then to a color, which tints the photo
		// border below.
		final int levelColor = LevelColors.getColor(Level.getLevel(mFeedScore.getData().getUser().getLevel()));
		// getType() must not be null, since equals is called on it. At most one of the three flags
		// is true, because one string cannot equal two different literals.
		final boolean isHighScore = mFeedScore.getType().equals("high_score");
		final boolean isBetterScore = mFeedScore.getType().equals("better_score");
		final boolean isLevelUp = mFeedScore.getType().equals("level_up");
		
		// The smile id is first turned into a drawable resource id, which is then loaded into the
		// smile view.
		int smile = SmileUtils.getSmileResource(mFeedScore.getData().getSmileId());

		ImageLoader.loadIcon(holder.photo, mFeedScore.getData().getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
		// mutate() gives this border its own drawable state, so the MULTIPLY tint does not spread
		// to other views that share the same drawable.
		holder.photoBorder.getDrawable().mutate().setColorFilter(levelColor, PorterDuff.Mode.MULTIPLY);
		holder.badgeMaster.setVisibility(mFeedScore.getData().getUser().isGameeMaster() ? View.VISIBLE : View.GONE);
		holder.smile.setImageDrawable(ImageLoader.getDrawable(smile));
		holder.nickname.setText(mFeedScore.getData().getUser().getNickName());
		String message = mFeedScore.getData().getText();
		holder.message.setText(message);
		// TextUtils.isEmpty treats null and "" alike, so a missing message hides the view instead
		// of leaving an empty gap.
		holder.message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
		holder.likesCount.setText(AppUtils.formatCount(mFeedScore.getLikes()));
		holder.commentsCount.setText(AppUtils.formatCount(mFeedScore.getComments()));
		holder.buttonLike.setActivated(mFeedScore.isLiked());
		holder.buttonComment.setActivated(mFeedScore.isCommented());
		String time = DateFormatter.formatRelativeTime(mFeedScore.getData().getCreated());
		holder.creationTime.setText(time);

		// show only the layout matching the feed item type
		if (isHighScore) {
			holder.highScore.setText(AppUtils.formatScore(mFeedScore.getData().getScore()));
			AppUtils.toggleVisibility(true, holder.layoutHighScore, holder.layoutPlayerScore, holder.layoutLevelUp, holder.layoutBetterScore);
		} else if (isBetterScore) {
			// A missing opponent is drawn with a null photo URL, an empty name and the color for
			// level 0, so the layout still binds without one.
			Profile opponent = mFeedScore.getData().getOpponent();
			String oppPhoto = opponent != null ? opponent.getPhoto() : null;
			String oppNick = opponent != null ? opponent.getNickName() : "";
			int oppLevelColor = LevelColors.getColor(Level.getLevel(opponent != null ? opponent.getLevel() : 0));
			
			ImageLoader.loadIcon(holder.opponentPhoto, oppPhoto, R.drawable.ic_avatar_placeholder);
			holder.opponentPhotoBorder.getDrawable().mutate().setColorFilter(oppLevelColor, PorterDuff.Mode.MULTIPLY);
			holder.opponentName.setText(oppNick);
			holder.betterScore.setText(AppUtils.formatScore(mFeedScore.getData().getScore()));
			AppUtils.toggleVisibility(true, holder.layoutBetterScore, holder.layoutHighScore, holder.layoutLevelUp, holder.layoutPlayerScore);
		} else if (isLevelUp) {
			// The experience line is built from a string resource with the global score as its
			// argument; the level number goes through the score formatter.
			holder.experience.setText(AppUtils.getString(R.string.text_feed_experience, mFeedScore.getData().getGlobalScore()));
			holder.level.setText(AppUtils.formatScore(mFeedScore.getData().getLevel()));
			AppUtils.toggleVisibility(true, holder.layoutLevelUp, holder.layoutPlayerScore, holder.layoutHighScore, holder.layoutBetterScore);
		} else {
			// Any type other than the three literals, including an unknown one, ends here and
			// shows the plain score layout.
			holder.score.setText(AppUtils.formatScore(mFeedScore.getData().getScore()));
			AppUtils.toggleVisibility(true, holder.layoutPlayerScore, holder.layoutHighScore, holder.layoutLevelUp, holder.layoutBetterScore);
		}
		
		// Handlers read mFeedScore and mPosition at tap time, so after setFeedScore or setPosition
		// a tap reports the new values even before the row is rebound.
		holder.buttonLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onLikeClick(mFeedScore, mPosition);
			}
		});
		holder.buttonComment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onCommentClick(mFeedScore, mPosition);			
			}
		});
		// The better-score layout gets its handler on every bind, though it is visible only for
		// that type.
		holder.layoutBetterScore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onBetterScoreClick(mFeedScore, mPosition);		
			}
		});
		holder.photo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onPhotoClick(mFeedScore, mPosition);
			}
		});
		
		return convertView;
	}

	@Override
	public String getKey() {
		// Score rows carry no key; callers always get null.
		return null;
	}

	@Override
	public void setPosition(int position) {
		// Changes only the index that later taps report; the bound views stay as they are.
		this.mPosition = position;
	}

	@Override
	public int getPosition() {
		return mPosition;	
	}
	
	/**
	 * All four sub-layouts are looked up in the one inflated row, since getView only toggles their
	 * visibility. Each field is set once per inflated view.
	 */
	private static class ViewHolder {
		
		public LinearLayout layoutRoot, layoutPlayerScore, layoutHighScore, layoutBetterScore, layoutLevelUp;
		
		public BezelImageView photo;
		public ImageView photoBorder, badgeMaster, smile, imageLevel;
		public TextView nickname, score, highScore, experience, level, levelText, message, creationTime;
		
		public ImageButton buttonLike, buttonComment;
		public TextView likesCount, commentsCount;
		
		public BezelImageView opponentPhoto;
		public ImageView opponentPhotoBorder;
		public TextView opponentName, betterScore;
		
		public ViewHolder(View view) {
			layoutRoot = (LinearLayout) view.findViewById(R.id.layout_root);
			layoutPlayerScore = (LinearLayout) view.findViewById(R.id.layout_player_score);
			layoutHighScore = (LinearLayout) view.findViewById(R.id.layout_high_score);
			layoutBetterScore = (LinearLayout) view.findViewById(R.id.layout_better_score);
			layoutLevelUp = (LinearLayout) view.findViewById(R.id.layout_level_up);
			
			photo = (BezelImageView) view.findViewById(R.id.image_profile);
			photoBorder = (ImageView) view.findViewById(R.id.image_profile_border);
			badgeMaster = (ImageView) view.findViewById(R.id.image_badge_master);
			smile = (ImageView) view.findViewById(R.id.image_smile);
			nickname = (TextView) view.findViewById(R.id.text_nickname);
			score = (TextView) view.findViewById(R.id.text_score);
			highScore = (TextView) view.findViewById(R.id.text_high_score);
			experience = (TextView) view.findViewById(R.id.text_experience);
			imageLevel = (ImageView) view.findViewById(R.id.image_level);
			level = (TextView) view.findViewById(R.id.text_level);
			levelText = (TextView) view.findViewById(R.id.text_level_up);
			message = (TextView) view.findViewById(R.id.text_message);
			creationTime = (TextView) view.findViewById(R.id.text_creation_time);
			
			buttonLike = (ImageButton) view.findViewById(R.id.button_like);
			buttonComment = (ImageButton) view.findViewById(R.id.button_comment);
			likesCount = (TextView) view.findViewById(R.id.text_likes_count);
			commentsCount = (TextView) view.findViewById(R.id.text_comment_count);
			
			opponentPhoto = (BezelImageView) view.findViewById(R.id.image_opponent);
			opponentPhotoBorder = (ImageView) view.findViewById(R.id.image_opponent_border);
			opponentName = (TextView) view.findViewById(R.id.text_opponent_name);
			betterScore = (TextView) view.findViewById(R.id.text_better_score);
		}
		
	}

	/**
	 * Replaces the bound Score without redrawing: the click handlers use it at once, and the views
	 * show it on the next getView.
	 */
	public void setFeedScore(Score score) {
		this.mFeedScore = score;
	}
	
	/**
	 * Returns the Score currently bound, the same one the click callbacks pass on.
	 */
	public final Score getFeedScore() {
		return mFeedScore;
	}
	
}
