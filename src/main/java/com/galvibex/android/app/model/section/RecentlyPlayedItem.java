/*
 * Binds one recently played game to a reused list row with the player's avatar and nickname, the
 * last score, the game and how long ago it was played. The row background depends on where the
 * item sits in its group, and tapping the play area opens the game unless it is locked. Two
 * positions are stored: mPosition, which setPosition may change, and mOriginPosition, which is
 * fixed at construction.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.LastResult;
import com.galvibex.android.app.view.BezelImageView;

/**
 * A sectionItem implementation.
 */
public class RecentlyPlayedItem implements SectionItem {

	private LastResult mData;

	private int mPosition;

	/**
	 * Set only by the constructor, unlike mPosition, so it keeps the index the item was created
	 * with even after setPosition.
	 */
	private int mOriginPosition;

	private boolean mShowDivider;

	private boolean mIsFirstItem;

	private boolean mIsLastItem;

	private Context mContext;

	private String mAvatarUrl;

	private String mNickname;

	public RecentlyPlayedItem(Context context, LastResult data, String avatarUrl, String nickname, int position, int originPosition, boolean showDivider,
			boolean isFirstItem, boolean isLastItem) {
		mContext = context;
		mData = data;
		mAvatarUrl = avatarUrl;
		mNickname = nickname;
		mPosition = position;
		mOriginPosition = originPosition;
		mShowDivider = showDivider;
		mIsFirstItem = isFirstItem;
		mIsLastItem = isLastItem;
	}

	@Override
	public int getViewType() {
		return SectionTypes.ViewType.RECENTLY_PLAYED_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_row_recently_played, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The lock state is read once per bind and captured by the click handler, so a game
		// unlocked later stays blocked on this row until it is bound again.
		final boolean isGameLocked = AppUtils.isGameLocked(mData.getGame());

		final int bg;
		// Picks the shadow drawable by place in the group; when an item is both first and last,
		// the first check wins and it gets the top shadow.
		if (mIsFirstItem) {
			bg = R.drawable.shadow_top_white;
		} else if (mIsLastItem) {
			bg = R.drawable.shadow_bottom_white;
		} else {
			bg = R.drawable.shadow_center_white;
		}

		ImageLoader.load(mContext, holder.photo, mAvatarUrl, R.drawable.ic_avatar_placeholder);
		ImageLoader.load(mContext, holder.imageGame, mData.getGame().getImage(), R.drawable.ic_game_placeholder);

		holder.layoutRoot.setBackgroundResource(bg);
		// The divider is set both ways every bind because a recycled row may keep an earlier
		// item's visibility.
		holder.divider.setVisibility(!mShowDivider ? View.GONE : View.VISIBLE);
		holder.nickname.setText(mNickname);
		holder.score.setText("" + mData.getLastScore());
		holder.gameName.setText(mData.getGame().getName());
		holder.time.setText(DateFormatter.formatTimeAgo(mData.getLastPlayed()));

		holder.layoutPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A locked game ignores the tap entirely, with no sound; otherwise the sound plays
				// only when enabled, before the game opens.
				if (!isGameLocked) {
					if (AppUtils.isSoundEnabled()) {
						AppUtils.playSound(R.raw.sound_open_close_game);
					}
					AppUtils.openGame(mContext, mData.getGame());
				}
			}
		});

		return convertView;
	}

	public int getOriginPosition() {
		return mOriginPosition;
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

	public LastResult getData() {
		return mData;
	}

	/**
	 * Replaces the bound result; the row shows it only when getView runs again.
	 */
	public void setData(LastResult data) {
		mData = data;
	}

	/**
	 * View holder for list item view.
	 */
	private static class ViewHolder {

		public LinearLayout layoutRoot;

		public FrameLayout layoutPlay;

		public View divider;

		public TextView nickname;

		public BezelImageView photo;

		public BezelImageView imageGame;

		public TextView gameName;

		public TextView score;

		public TextView time;

		/**
		 * Caches the child views once per inflated row; the casts require these ids to be those
		 * widget types in the layout.
		 */
		public ViewHolder(View root) {
			layoutRoot = (LinearLayout) root.findViewById(R.id.layout_root);
			layoutPlay = (FrameLayout) root.findViewById(R.id.layout_play);
			divider = root.findViewById(R.id.view_top_divider);
			nickname = (TextView) root.findViewById(R.id.text_nickname);
			photo = (BezelImageView) root.findViewById(R.id.image_profile);
			imageGame = (BezelImageView) root.findViewById(R.id.image_game);
			gameName = (TextView) root.findViewById(R.id.text_game_name);
			score = (TextView) root.findViewById(R.id.text_score);
			time = (TextView) root.findViewById(R.id.text_time);
		}
	}
}
