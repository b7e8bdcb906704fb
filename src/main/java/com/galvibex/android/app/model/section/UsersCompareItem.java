/*
 * Renders one game row of a user comparison. Each side shows the game image and name with that
 * user's score and experience. The two constructors differ only in whether the row background is
 * given or defaults to a white centre shadow drawable. getView switches between the play and lock
 * icons based on AppUtils.isGameLocked, colours the higher score, and hides your zero values.
 * Tapping the game, or the "play now" label shown when your score is 0, plays a sound and opens
 * the game unless it is locked or the Context is gone.
 */
package com.galvibex.android.app.model.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.SectionTypes;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class UsersCompareItem implements SectionItem {

    private WeakReference<Context> mContextRef;
    private Game mGame;

    /**
     * User 1 fills the "you" views and user 2 fills the "user" views.
     */
    private int mUser1Score, mUser2Score, mBackgroundResId;
    private int mUser1Exp, mUser2Exp;
    private int mColorCoolGrey, mColorGreen, mColorExp;

    /**
     * Uses the default background; otherwise it matches the seven-argument constructor.
     */
    public UsersCompareItem(Context context, Game game, int user1Score, int user2Score, int user1Exp, int user2Exp) {
        mContextRef = new WeakReference<>(context);
        mGame = game;
        mUser1Score = user1Score;
        mUser2Score = user2Score;
        mBackgroundResId = R.drawable.shadow_center_white;
        mColorCoolGrey = AppUtils.getColor(R.color.cool_grey);
        mColorGreen = AppUtils.getColor(R.color.primary);
        mColorExp = AppUtils.getColor(R.color.ranking_xp);
        mUser1Exp = user1Exp;
        mUser2Exp = user2Exp;
    }

    public UsersCompareItem(Context context, Game game, int user1Score, int user2Score, int backgroundResId, int user1Exp, int user2Exp) {
        mContextRef = new WeakReference<>(context);
        mGame = game;
        mUser1Score = user1Score;
        mUser2Score = user2Score;
        mBackgroundResId = backgroundResId;
        mColorCoolGrey = AppUtils.getColor(R.color.cool_grey);
        mColorGreen = AppUtils.getColor(R.color.primary);
        mColorExp = AppUtils.getColor(R.color.ranking_xp);
        mUser1Exp = user1Exp;
        mUser2Exp = user2Exp;
    }

    @Override
    public int getViewType() {
        return SectionTypes.ViewType.USERS_COMPARE_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.section_users_compare_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String gameName = mGame.getName();
        // Computed once per bind and captured by both click handlers, so a tap uses the lock state
        // from the last bind, not from the moment of the click.
        final boolean isGameLocked = AppUtils.isGameLocked(mGame);

        ImageLoader.loadImage(mContextRef.get(), holder.imageGame, mGame.getImage(), R.drawable.ic_game_placeholder);
        holder.imageGamePlay.setVisibility(isGameLocked ? View.GONE : View.VISIBLE);
        holder.imageGameLocked.setVisibility(isGameLocked ? View.VISIBLE : View.GONE);

        // Set on every bind so a recycled row does not keep another item's background.
        holder.layoutRoot.setBackgroundResource(mBackgroundResId);
        holder.textGameNameYou.setText(gameName);
        holder.textGameNameUser.setText(gameName);
		holder.textScoreYou.setText(String.valueOf(mUser1Score));
        // Your score shows only when it is positive. Example: a score of 0 hides it and the
        // play-now label appears; a score of 35 shows it and hides the label.
        holder.textScoreYou.setVisibility(mUser1Score > 0 ? View.VISIBLE : View.GONE);
        // Strict comparison, so 40 against 40 leaves both grey, while 50 against 40 turns only
        // yours green.
        holder.textScoreYou.setTextColor(mUser1Score > mUser2Score ? mColorGreen : mColorCoolGrey);
        holder.textScoreUser.setText(String.valueOf(mUser2Score));
        holder.textScoreUser.setTextColor(mUser2Score > mUser1Score ? mColorGreen : mColorCoolGrey);

        // Locale.ENGLISH keeps the digits fixed whatever the device locale; for example, 250
        // becomes "250 xp".
        holder.textExpYou.setText(String.format(Locale.ENGLISH, "%d xp", mUser1Exp));
        // Your experience needs both a positive score and positive experience to show, while the
        // other user's needs only positive experience. Example: your score 0 with 30 xp hides your
        // xp text.
        holder.textExpYou.setVisibility(mUser1Score > 0 && mUser1Exp > 0 ? View.VISIBLE : View.GONE);
        // The experience colour follows the score comparison, not the experience values, so higher
        // xp on the lower-scoring side stays grey.
        holder.textExpYou.setTextColor(mUser1Score > mUser2Score ? mColorExp : mColorCoolGrey);
        holder.textExpUser.setText(String.format(Locale.ENGLISH, "%d xp", mUser2Exp));
        holder.textExpUser.setTextColor(mUser2Score > mUser1Score ? mColorExp : mColorCoolGrey);
        holder.textExpUser.setVisibility(mUser2Exp > 0 ? View.VISIBLE : View.GONE);

        // Any non-zero score hides the label; only an exact 0 shows it.
        holder.textPlayNowYou.setVisibility(mUser1Score != 0 ? View.GONE : View.VISIBLE);

        holder.layoutGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A locked game or a collected Context makes the tap do nothing, with no sound.
                if (mContextRef == null || mContextRef.get() == null || isGameLocked)
                    return;
                AppUtils.playSound(R.raw.sound_open_close_game);
                AppUtils.openGame(mContextRef.get(), mGame);
            }
        });

        // Same action as tapping the game area, with the same lock and Context checks.
        holder.textPlayNowYou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContextRef == null || mContextRef.get() == null || isGameLocked)
                    return;
                AppUtils.playSound(R.raw.sound_open_close_game);
                AppUtils.openGame(mContextRef.get(), mGame);
            }
        });

        return convertView;
    }

    @Override
    public void setPosition(int position) {
        //do nothing
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public String getKey() {
        return null;
    }

    private static class ViewHolder {

        FrameLayout layoutRoot;
        TextView textGameNameYou, textGameNameUser, textScoreYou, textScoreUser;
        BezelImageView imageGame;
        ImageView imageGameLocked, imageGamePlay;
        FrameLayout layoutGame;
        TextView textPlayNowYou;
        TextView textExpYou, textExpUser;

        public ViewHolder(View root) {
            layoutRoot = (FrameLayout) root.findViewById(R.id.layout_root);
            textGameNameYou = (TextView) root.findViewById(R.id.text_game_name_you);
            textGameNameUser = (TextView) root.findViewById(R.id.text_game_name_user);
            textScoreYou = (TextView) root.findViewById(R.id.text_score_you);
            textScoreUser = (TextView) root.findViewById(R.id.text_score_user);
            imageGame = (BezelImageView) root.findViewById(R.id.image_game);
            imageGameLocked = (ImageView) root.findViewById(R.id.image_game_locked);
            imageGamePlay = (ImageView) root.findViewById(R.id.image_play);
            layoutGame = (FrameLayout) root.findViewById(R.id.layout_game);
            textPlayNowYou = (TextView) root.findViewById(R.id.text_play_now_you);
            textExpYou = (TextView) root.findViewById(R.id.text_experience_you);
            textExpUser = (TextView) root.findViewById(R.id.text_experience_user);
        }
    }
}
