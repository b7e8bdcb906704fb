/*
 * Fills a four-slot leaderboard card from a game's following scores, on top of what the base
 * holder shows. The constructor binds every slot view through ButterKnife. bindFallback then takes
 * up to four scores and writes each one's name, score, avatar and level badge into its slot. For
 * each slot it shows either the profile layout or a placeholder that opens the friends screen.
 * Tapping the first profile or the followings area opens the game's rankings, and hideFollowings
 * removes that whole area.
 */
package com.galvibex.android.app.adapter.viewholder.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.ui.activity.GameRankingsActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;

/**
 * Fields are package-visible because the generated binding class assigns them directly; suffix n
 * in each group of four belongs to the same leaderboard slot, matching list index n - 1.
 */
public class GameWithLeaderboardViewHolder extends GameBigViewHolder {

	@BindView(R.id.image_profile_1) BezelImageView imageProfile1;
	@BindView(R.id.image_profile_2) BezelImageView imageProfile2;
	@BindView(R.id.image_profile_3) BezelImageView imageProfile3;
	@BindView(R.id.image_profile_4) BezelImageView imageProfile4;

	@BindView(R.id.image_badge_level_1) ImageView imageBadge1;
	@BindView(R.id.image_badge_level_2) ImageView imageBadge2;
	@BindView(R.id.image_badge_level_3) ImageView imageBadge3;
	@BindView(R.id.image_badge_level_4) ImageView imageBadge4;

	@BindView(R.id.text_nickname_1) TextView textNickname1;
	@BindView(R.id.text_nickname_2) TextView textNickname2;
	@BindView(R.id.text_nickname_3) TextView textNickname3;
	@BindView(R.id.text_nickname_4) TextView textNickname4;

	@BindView(R.id.text_score_1) TextView textScore1;
	@BindView(R.id.text_score_2) TextView textScore2;
	@BindView(R.id.text_score_3) TextView textScore3;
	@BindView(R.id.text_score_4) TextView textScore4;

	/**
	 * Container for all four slots; it opens the rankings when tapped and is the view
	 * hideFollowings hides.
	 */
	@BindView(R.id.layout_followings) View layoutFollowings;

	@BindView(R.id.layout_profile_1) View layoutProfile1;
	@BindView(R.id.layout_profile_2) View layoutProfile2;
	@BindView(R.id.layout_profile_3) View layoutProfile3;
	@BindView(R.id.layout_profile_4) View layoutProfile4;

	/**
	 * Shown in a slot instead of its profile layout when that slot's score is a placeholder.
	 */
	@BindView(R.id.layout_placeholder_1) View layoutPlaceholder1;
	@BindView(R.id.layout_placeholder_2) View layoutPlaceholder2;
	@BindView(R.id.layout_placeholder_3) View layoutPlaceholder3;
	@BindView(R.id.layout_placeholder_4) View layoutPlaceholder4;

	public GameWithLeaderboardViewHolder(View itemView) {
		super(itemView);
		// Fills every @BindView field from itemView; an id missing from the item layout throws
		// here, so holder creation fails rather than binding later.
		ButterKnife.bind(this, itemView);
	}

	/**
	 * The list from getMyFollowingScores is read without a null check, so it must not be null. The
	 * context and game passed in are captured by the click listeners created below.
	 */
	public void bindFallback(Context context, Game game) {

		int highlightColor = AppUtils.getColor(R.color.white_f8);
		int clearColor = AppUtils.getColor(R.color.transparent);

		// Decides which slots take real list entries: with two following scores, slots 1 and 2 get
		// entries 0 and 1, and slots 3 and 4 get a fresh empty Score.
		int followingSize = game.getMyFollowingScores().size();

		// Slots without a following score get an empty Score
		Score topScore;
		if (followingSize >= 1) {
			topScore = game.getMyFollowingScores().get(0);
		} else {
			topScore = new Score();
		}

		Score secondScore;
		if (followingSize >= 2) {
			secondScore = game.getMyFollowingScores().get(1);
		} else {
			secondScore = new Score();
		}

		Score thirdScore;
		if (followingSize >= 3) {
			thirdScore = game.getMyFollowingScores().get(2);
		} else {
			thirdScore = new Score();
		}

		Score fourthScore;
        if(followingSize >= 4) {
            fourthScore = game.getMyFollowingScores().get(3);
        } else {
            fourthScore = new Score();
        }

		textNickname1.setText(topScore.getFirstName());
		textNickname2.setText(secondScore.getFirstName());
		textNickname3.setText(thirdScore.getFirstName());
		textNickname4.setText(fourthScore.getFirstName());

		// Concatenating with an empty string hands setText a String; a bare int passed to
		// TextView.setText would be treated as a string resource id.
		textScore1.setText("" + topScore.getScore());
		textScore2.setText("" + secondScore.getScore());
		textScore3.setText("" + thirdScore.getScore());
		textScore4.setText("" + fourthScore.getScore());

		ImageLoader.loadImage(context, imageProfile1, topScore.getPhoto(), R.drawable.ic_avatar_placeholder);
		ImageLoader.loadImage(context, imageProfile2, secondScore.getPhoto(), R.drawable.ic_avatar_placeholder);
		ImageLoader.loadImage(context, imageProfile3, thirdScore.getPhoto(), R.drawable.ic_avatar_placeholder);
		ImageLoader.loadImage(context, imageProfile4, fourthScore.getPhoto(), R.drawable.ic_avatar_placeholder);

		imageBadge1.setImageDrawable(Level.Companion.getBadgeDrawable(context, topScore.getLevel(), Level.LevelType.TYPE_14));
		imageBadge2.setImageDrawable(Level.Companion.getBadgeDrawable(context, secondScore.getLevel(), Level.LevelType.TYPE_14));
		imageBadge3.setImageDrawable(Level.Companion.getBadgeDrawable(context, thirdScore.getLevel(), Level.LevelType.TYPE_14));
		imageBadge4.setImageDrawable(Level.Companion.getBadgeDrawable(context, fourthScore.getLevel(), Level.LevelType.TYPE_14));

		// Slots 1 and 2 choose the profile layout by isPlaceholder alone, while slots 3 and 4 also
		// need the list to reach them. The background is set on every call, so a rebind never
		// keeps an earlier highlight.
		layoutProfile1.setVisibility(topScore.isPlaceholder() ? View.GONE : View.VISIBLE);
		layoutProfile1.setBackgroundColor(topScore.isMyScore() ? highlightColor : clearColor);
		layoutProfile2.setVisibility(secondScore.isPlaceholder() ? View.GONE : View.VISIBLE);
		layoutProfile2.setBackgroundColor(secondScore.isMyScore() ? highlightColor : clearColor);
		layoutProfile3.setVisibility((thirdScore.isPlaceholder() || followingSize < 3) ? View.GONE : View.VISIBLE);
		layoutProfile3.setBackgroundColor(thirdScore.isMyScore() ? highlightColor : clearColor);
		layoutProfile4.setVisibility((fourthScore.isPlaceholder() || followingSize < 4) ? View.GONE : View.VISIBLE);
        layoutProfile4.setBackgroundColor(fourthScore.isMyScore() ? highlightColor : clearColor);

		// With followingSize 2, slots 3 and 4 have both their profile and their placeholder GONE,
		// so those slots disappear entirely.
		layoutPlaceholder1.setVisibility(topScore.isPlaceholder() ? View.VISIBLE : View.GONE);
		// Non-placeholder slots get a null listener so a rebind removes an earlier handler; the
		// slot 3 and 4 listeners follow isPlaceholder alone, although their visibility also
		// depends on followingSize.
		layoutPlaceholder1.setOnClickListener(topScore.isPlaceholder() ? friendsClickListener : null);
		layoutPlaceholder2.setVisibility(secondScore.isPlaceholder() ? View.VISIBLE : View.GONE);
		layoutPlaceholder2.setOnClickListener(secondScore.isPlaceholder() ? friendsClickListener : null);
		layoutPlaceholder3.setVisibility((thirdScore.isPlaceholder() && followingSize >= 3) ? View.VISIBLE : View.GONE);
		layoutPlaceholder3.setOnClickListener(thirdScore.isPlaceholder() ? friendsClickListener : null);
		layoutPlaceholder4.setVisibility((fourthScore.isPlaceholder() && followingSize >= 4) ? View.VISIBLE : View.GONE);
		layoutPlaceholder4.setOnClickListener(fourthScore.isPlaceholder() ? friendsClickListener : null);

        // Only the first profile row opens the rankings. Each call installs fresh listeners that
        // capture this call's context and game, replacing those from any earlier bind.
        layoutProfile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameRankingsActivity.start(context, game);
            }
        });

        layoutFollowings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameRankingsActivity.start(context, game);
            }
        });
	}

	/**
	 * bindFallback never sets layoutFollowings visible again, so after this call it stays GONE for
	 * these views.
	 */
	public void hideFollowings() {
		layoutFollowings.setVisibility(View.GONE);
	}

	/**
	 * Created once per holder by a field initializer and shared by every placeholder slot; it
	 * takes its context from the tapped view instead of from bindFallback.
	 */
	View.OnClickListener friendsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AppUtils.openFriends(v.getContext(), null);
		}
	};

}
