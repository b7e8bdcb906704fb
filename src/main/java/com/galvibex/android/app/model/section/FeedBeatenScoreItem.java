/*
 * Shows one row in which another player's score on a game is set against the current user's score
 * on that game. Each bind loads the game image and the player's avatar, tints the avatar border by
 * the player's level, shows the master badge, and writes the name, game name and score gap.
 * Tapping the play area opens the game and tapping the profile area opens the player's profile.
 * The last-item flag picks a bottom-shadow background so the final row closes the card.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.FeedViewTypes;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.LevelColors;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.view.BezelImageView;

public class FeedBeatenScoreItem implements SectionItem {

    private Context mContext;
    private Game mGame;
    /**
     * Holds the other player's data, including the score compared against the game's own score.
     */
    private Score mPlayer;

    /**
     * Chooses the bottom shadow background for the last row and the center one for all other rows.
     */
    private boolean mIsLastItem;

    public FeedBeatenScoreItem(Context context, Score player, Game game, boolean isLastItem) {
        mContext = context;
        mPlayer = player;
        mGame = game;

        mIsLastItem = isLastItem;
    }

    @Override
    public int getViewType() {
        return FeedViewTypes.ViewType.FEED_BEATEN_SCORE_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_row_feed_beaten_score_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Maps the player's level number to a Level, then to the colour used to tint the avatar
        // border.
        int levelColor = LevelColors.getLevelColor(Level.getLevel(mPlayer.getLevel()));
        // For example, a player score of 1500 against my score of 1200 gives 300; if the player's
        // score is lower, the result is negative and is shown with a minus sign.
        int scoreBeatenBy = mPlayer.getScore() - mGame.getMyScore();

        holder.layoutRoot.setBackgroundResource(mIsLastItem ? R.drawable.shadow_bottom_white : R.drawable.shadow_center_white);

        ImageLoader.loadImageWithPlaceholder(holder.imageGame, mGame.getImage(), R.drawable.ic_game_placeholder);
        ImageLoader.loadImageWithPlaceholder(holder.imageAvatar, mPlayer.getPhoto(), R.drawable.ic_avatar_placeholder);
        // mutate() gives this view its own drawable state, so the level tint does not spread to
        // other views that share the border drawable.
        holder.imageBorder.getDrawable().mutate().setColorFilter(levelColor, PorterDuff.Mode.MULTIPLY);
        holder.badgeMaster.setVisibility(mPlayer.isGameeMaster() ? View.VISIBLE : View.GONE);

        // Joins first and last name with a single space.
        holder.textName.setText(String.format("%s %s", mPlayer.getFirstName(), mPlayer.getLastName()));
        holder.textGameName.setText(mGame.getName());
        holder.textScore.setText("" + scoreBeatenBy);

        // Listeners are set again on every bind so a recycled row opens this item's game and
        // player.
        holder.layoutPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openGame(mContext, mGame.getId());
            }
        });

        holder.layoutProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openProfile(mContext, false, mPlayer.getId());
            }
        });

        return convertView;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    /**
     * Caches the child views of one beaten-score row.
     */
    private static class ViewHolder {
        public LinearLayout layoutRoot;
        public LinearLayout layoutProfile;
        public FrameLayout layoutPlay;
        public BezelImageView imageGame;
        public ImageView imageBorder;
        public ImageView badgeMaster;
        public BezelImageView imageAvatar;
        public TextView textName;
        public TextView textGameName;
        public TextView textScore;

        public ViewHolder(View root) {
            layoutRoot = (LinearLayout) root.findViewById(R.id.layout_root);
            layoutProfile = (LinearLayout) root.findViewById(R.id.layout_profile);
            layoutPlay = (FrameLayout) root.findViewById(R.id.layout_play);
            imageGame = (BezelImageView) root.findViewById(R.id.image_game);
            imageBorder = (ImageView) root.findViewById(R.id.image_profile_border);
            badgeMaster = (ImageView) root.findViewById(R.id.image_badge_master);
            imageAvatar = (BezelImageView) root.findViewById(R.id.image_profile);
            textName = (TextView) root.findViewById(R.id.text_name);
            textGameName = (TextView) root.findViewById(R.id.text_game_name);
            textScore = (TextView) root.findViewById(R.id.text_score);
        }
    }
}
