/*
 * Shows a head-to-head comparison of two players as a list: a header row with both avatars, level
 * badges, totals and a share button, followed by one row per common game. The caller supplies the
 * header figures through setData, while the game rows come from the items list of the base
 * adapter. Position 0 is always the header (view type 2), and each later position p shows item p -
 * 1, so the count is one above the base count. Game rows reuse
 * UserVsUserRecyclerAdapter.ViewHolder and its bind method. Profile and share taps go back to the
 * activity through the VersusCallback.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.model.CommonGame;
import com.galvibex.android.app.model.CommonGames;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.UserVsUserActivity;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.BezelImageView;

public class UserVsUserAdapter extends RecyclerAdapter<CommonGame> {

    /**
     * Receives the profile tap and the share-image request from the header.
     */
    private final UserVsUserActivity.VersusCallback listener;
    private final BaseActivity activity;
    /**
     * Passed unchanged into each game row's bind, and from there into the ScreenName handed to the
     * game and share screens.
     */
    private String screenName;
    private String screenType;
    private String yourAvatar;
    private String userAvatar;
    private String nickname;
    /**
     * Supplies the two totals shown in the header. It is read without a null check, so setData
     * must run before the header is bound.
     */
    private CommonGames compareData;
    private int yourExperience;
    private int userExperience;
    private int yourLevel;
    private int userLevel;
    /**
     * Whether the send-game action is offered on rows where the other player has no score. It is
     * forwarded to each row.
     */
    private boolean enabled;
    private int level;

    public UserVsUserAdapter(Context context, UserVsUserActivity.VersusCallback listener,
                             BaseActivity activity, String screenName, String screenType) {
        super(context);
        this.listener = listener;
        this.activity = activity;
        this.screenName = screenName;
        this.screenType = screenType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 comes only from position 0 in getItemViewType. Any other type gets the
        // shared game-row layout.
        if (viewType == 2) {
            return new HeaderViewHolder(LayoutInflater.from(contextRef.get())
                    .inflate(R.layout.layout_header_users_compare, parent, false)
            );
        }
        return new UserVsUserRecyclerAdapter.ViewHolder(LayoutInflater.from(contextRef.get())
                .inflate(R.layout.adapter_row_user_vs_user_game, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 2) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            int totalUser1Score = compareData.getUser1IsBetter();
            int totalUser2Score = compareData.getUser1IsWorse();
            // A tie counts as not better. With 3 against 3, the crown goes to the other player and
            // the poop icon to you, and neither total below is activated.
            boolean isUser1Better = (totalUser1Score > totalUser2Score);

            int imageReactionYou = isUser1Better ? R.drawable.ic_crown_vs_score : R.drawable
                    .ic_poop_vs_score;
            int imageReactionUser = isUser1Better ? R.drawable.ic_poop_vs_score : R.drawable
                    .ic_crown_vs_score;

            ImageLoader.loadProfileImage(headerHolder.imageProfileYou, yourAvatar, R.drawable
                    .ic_avatar_placeholder);
            ImageLoader.loadProfileImage(headerHolder.imageProfileUser, userAvatar, R.drawable
                    .ic_avatar_placeholder);

            headerHolder.mBadgeLevelYou.setImageDrawable(Level.Companion.getBadgeDrawable(contextRef.get(), yourLevel, Level.LevelType.TYPE_20));
            headerHolder.mBadgeLevelUser.setImageDrawable(Level.Companion.getBadgeDrawable(contextRef.get(), userLevel, Level.LevelType.TYPE_20));
            headerHolder.imageReactionYou.setImageDrawable(ContextCompat.getDrawable(contextRef.get(), imageReactionYou));
            headerHolder.imageReactionUser.setImageDrawable(ContextCompat.getDrawable(contextRef.get(), imageReactionUser));

            headerHolder.textUserNickname.setText(nickname);
            headerHolder.textTotalScoreYou.setText(String.valueOf(totalUser1Score));
            headerHolder.textTotalScoreUser.setText(String.valueOf(totalUser2Score));
            headerHolder.textTotalExperienceYou.setText(String.valueOf(yourExperience));
            headerHolder.textTotalExperienceUser.setText(String.valueOf(userExperience));

            // Activation marks only a strict leader, so on equal values both views stay inactive.
            headerHolder.textTotalScoreYou.setActivated(totalUser1Score > totalUser2Score);
            headerHolder.textTotalScoreUser.setActivated(totalUser1Score < totalUser2Score);
            headerHolder.textTotalExperienceYou.setActivated(yourExperience > userExperience);
            headerHolder.textTotalExperienceUser.setActivated(yourExperience < userExperience);

            // Listeners are set on every bind because holders are recycled. The share lambda
            // captures this bind's totals.
            headerHolder.imageProfileUser.setOnClickListener(this::onProfileClick);
            headerHolder.buttonShare.setOnClickListener(view -> onShareClick(headerHolder,
                    totalUser1Score, totalUser2Score, view));

        } else {

            final UserVsUserRecyclerAdapter.ViewHolder userHolder = (UserVsUserRecyclerAdapter.ViewHolder) holder;
            // Shifted by one because position 0 is the header, so position 1 shows items[0].
            CommonGame commonGame = items.get(position - 1);

            boolean showFooterTopDivider = false;
            // Position 1 is the first game and has no previous game to compare with.
            if (position > 1) {
                final CommonGame previousCommonGame = items.get(position - 2);
                // True where the previous game has scores from both players and this one lacks a
                // score from either. For example, previous 40/25 and current 30/0 gives true,
                // drawing a line where fully played games give way to half-played ones.
                showFooterTopDivider = previousCommonGame.getUser2Score() != 0 && previousCommonGame.getUser1Score() != 0 && (commonGame.getUser2Score() == 0 || commonGame.getUser1Score() == 0);
            }

            // The last adapter position gets no bottom divider. Scores and tiers come from the
            // user1/user2 getters, and screenDetail is passed as null.
            userHolder.bind(commonGame, activity, position != (getItemCount() - 1), showFooterTopDivider, enabled, commonGame.getUser1Score(),
                    commonGame.getUser2Score(), commonGame.getUser1Tier(),
                    commonGame.getUser2Tier(), level, screenName, screenType, null);
        }
    }

    private void onProfileClick(View view) {
        listener.onProfileClick();
    }

    /**
     * Builds the share image only after the avatar check passes, because the bitmaps are taken
     * straight from the two header image views.
     */
    private void onShareClick(HeaderViewHolder headerHolder, int totalUser1Score, int totalUser2Score, View view) {

        Profile profile = Profile.getLoggedInUser();
        // Without a logged-in profile, the name passed for the image is empty.
        String username = profile != null ? profile.getFirstNameWithLastNameOneChar() : "";

        if (!AppUtils.areImagesLoaded(new ImageView[]{headerHolder.imageProfileYou, headerHolder.imageProfileUser})) {
            Toaster.showMessage(AppUtils.getString(R.string.msg_please_wait_until_avatar_and_games_loaded));
            return;
        }

        // The drawables are cast to BitmapDrawable to reach the bitmaps handed to the callback.
        Bitmap userPhotoBitmap = ((BitmapDrawable) headerHolder.imageProfileYou.getDrawable()).getBitmap();
        Bitmap otherUserPhotoBitmap = ((BitmapDrawable) headerHolder.imageProfileUser.getDrawable()).getBitmap();

        listener.onGenerateImage(userPhotoBitmap, otherUserPhotoBitmap, username, nickname,
                yourExperience, userExperience, totalUser1Score, totalUser2Score);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty game list still shows one row.
        return super.getItemCount() + 1;
    }

    /**
     * Stores the header figures and row settings. It does not notify the RecyclerView, so the
     * caller must refresh the list for them to appear.
     */
    public void setData(CommonGames compareData, String yourAvatar, String userAvatar, int yourLevel, int userLevel, String nickname,
                        int yourExperience, int userExperience, boolean enabled, int level) {
        this.compareData = compareData;
        this.yourAvatar = yourAvatar;
        this.userAvatar = userAvatar;
        this.yourLevel = yourLevel;
        this.userLevel = userLevel;
        this.nickname = nickname;
        this.yourExperience = yourExperience;
        this.userExperience = userExperience;
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 maps to the header type 2; every other position is a game row, type 1.
        switch (position) {
            case 0:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Holds the header row views. ButterKnife.bind in the constructor fills them through the
     * matching binding class.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_profile_you)
        BezelImageView imageProfileYou;
        @BindView(R.id.image_profile_user)
        BezelImageView imageProfileUser;
        @BindView(R.id.btn_share)
        View buttonShare;
        @BindView(R.id.image_badge_level_you)
        ImageView mBadgeLevelYou;
        @BindView(R.id.image_badge_level_user)
        ImageView mBadgeLevelUser;
        @BindView(R.id.image_reaction_you)
        ImageView imageReactionYou;
        @BindView(R.id.image_reaction_user)
        ImageView imageReactionUser;
        @BindView(R.id.text_nickname_user)
        TextView textUserNickname;
        @BindView(R.id.text_total_score_you)
        TextView textTotalScoreYou;
        @BindView(R.id.text_total_score_user)
        TextView textTotalScoreUser;
        @BindView(R.id.text_total_experience_you)
        TextView textTotalExperienceYou;
        @BindView(R.id.text_total_experience_user)
        TextView textTotalExperienceUser;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
