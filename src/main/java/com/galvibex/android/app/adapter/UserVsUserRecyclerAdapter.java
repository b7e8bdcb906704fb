/*
 * Lists the games two players have in common, one row per game, with each player's score and tier,
 * the play and send actions, and dividers between groups. The constructor or update supplies the
 * list, enable flag, activity and level. onBindViewHolder reads one game, works out the top
 * divider from its neighbour, and passes everything to ViewHolder.bind, which sets every row view
 * and click handler. The same ViewHolder also serves the game rows of UserVsUserAdapter, so bind
 * takes all values as arguments instead of reading adapter state. Taps start GameActivity or
 * ShareActivity with a ScreenName built from the screen values.
 */
package com.galvibex.android.app.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.CommonGame;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.activity.ShareActivity;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.view.BezelImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserVsUserRecyclerAdapter extends RecyclerAdapter<CommonGame> {

    /**
     * Held weakly so the adapter does not keep the activity alive. Bind receives whatever get()
     * returns at that moment.
     */
    private WeakReference<BaseActivity> activityRef;
    private boolean enabled;
    private int level;

    /**
     * Set once in the constructor; update leaves these three unchanged.
     */
    private String screenName;
    private String screenType;
    private String screenDetail;

    public UserVsUserRecyclerAdapter(Context context, List<CommonGame> mylist, boolean enabled,
                                     BaseActivity activity, int level, String screenName,
                                     String screenType, String screenDetail) {
        super(context);
        // The list is kept as given, not copied, so later changes to it show up on the next bind.
        this.items = mylist;
        this.enabled = enabled;
        this.activityRef = new WeakReference<>(activity);
        this.level = level;
        this.screenName = screenName;
        this.screenType = screenType;
        this.screenDetail = screenDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored.
        return new ViewHolder(LayoutInflater.from(contextRef.get())
                .inflate(R.layout.adapter_row_user_vs_user_game, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder userHolder = (ViewHolder) holder;
        CommonGame commonGame = items.get(position);

        boolean showHeaderTopDivider = false;
        // The first row has no previous game to compare with.
        if(position > 0) {
            final CommonGame priviousCommonGame = items.get(position - 1);
            // True when the previous game has scores from both players and this one is missing
            // either. For example, previous 40/25 followed by 30/0 gives true, so a line marks
            // where fully played games end.
            showHeaderTopDivider = priviousCommonGame.getUser2Score() != 0 && priviousCommonGame.getUser1Score() != 0 && (commonGame.getUser2Score() == 0 || commonGame.getUser1Score() == 0);
        }

        // A bound position is always below getItemCount(), so the divider flag amounts to position
        // > 0: every row but the first shows it. Scores and tiers come from the my/user getters.
        userHolder.bind(commonGame, activityRef.get(),
                position > 0 && position < getItemCount(), showHeaderTopDivider, enabled,
                commonGame.getMyScore(), commonGame.getUserScore(), commonGame.getMyTier(),
                commonGame.getUserTier(), level, screenName, screenType, screenDetail);
    }

    /**
     * Lets the adapter be reused for new data. Nothing here notifies the RecyclerView, so the
     * caller must trigger a redraw.
     */
    public final void update(Context context, List<CommonGame> data, boolean enabled, BaseActivity activity, int level) {
        setContext(context);
        items = data;
        this.enabled = enabled;
        // The old reference is cleared only while it still points at an activity. Either way, a
        // fresh reference replaces it below.
        if (activityRef != null && activityRef.get() != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);
        this.level = level;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_game_name_you)
        TextView textGameNameYou;
        @BindView(R.id.text_game_name_user)
        TextView textGameNameUser;
        @BindView(R.id.text_score_you)
        TextView textScoreYou;
        @BindView(R.id.text_tier_you)
        TextView textTierYou;
        @BindView(R.id.text_play_now_you)
        TextView textPlayNowYou;
        @BindView(R.id.text_send_game)
        TextView textSendGame;
        @BindView(R.id.text_send_game_disabled)
        TextView textSendGameDisabled;
        @BindView(R.id.text_score_user)
        TextView textScoreUser;
        @BindView(R.id.text_tier_user)
        TextView textTierUser;
        @BindView(R.id.image_image)
        BezelImageView imageGame;
        @BindView(R.id.image_play)
        ImageView imageGamePlay;
        @BindView(R.id.layout_game)
        FrameLayout layoutGame;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.text_replay)
        View imageReplay;
        @BindView(R.id.view_top_divider)
        View topDivider;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * All values arrive as arguments so both adapters can drive the same row. Every view's
         * state is set on each call because holders are recycled.
         */
        public void bind(CommonGame commonGame, BaseActivity activity,
                  boolean isDividerVisible, boolean showTopDivider, boolean enabled, int myScore, int userScore, int myTier, int userTier,
                  int level, String screenName, String screenType, String screenDetail) {

            Game game = commonGame.getGame();

            // user1 box - you
            textGameNameYou.setText(game.getName());
            // Activation needs a strict lead, so on a tie both game names stay inactive.
            textGameNameYou.setActivated(myScore > userScore);
            // user2 box - user
            textGameNameUser.setText(game.getName());
            textGameNameUser.setActivated(userScore > myScore);
            // score
            textScoreYou.setText(String.valueOf(myScore));
            textScoreYou.setActivated(myScore > userScore);
            // A zero score hides the number, and the play-now or send action below takes its
            // place.
            textScoreYou.setVisibility(myScore > 0 ? View.VISIBLE : View.GONE);
            // Primary colour appears only when both players have scored and yours is not lower. So
            // 50 against 30 or 50 against 50 gives primary, while 50 against 0 gives grey.
            textScoreYou.setTextColor(myScore == 0 || userScore == 0 || myScore < userScore ? activity.getResources().getColor(R.color.cool_grey) : activity.getResources().getColor(R.color.primary));
            textScoreUser.setText(String.valueOf(userScore));
            textScoreUser.setActivated(userScore > myScore);
            textScoreUser.setVisibility(userScore > 0 ? View.VISIBLE : View.GONE);
            textScoreUser.setTextColor(myScore == 0 || userScore == 0 || userScore < myScore ? activity.getResources().getColor(R.color.cool_grey) : activity.getResources().getColor(R.color.primary));

            textTierYou.setText(String.valueOf(myTier));
            // The tier is highlighted only for a strict leader with a positive tier, and only when
            // both players have scored. With 120 against 0 and tier 2, your tier shows but is not
            // activated.
            textTierYou.setActivated(myScore > userScore && myTier > 0 && myScore > 0 && userScore > 0);
            // Hidden when that player has no score or no tier.
            textTierYou.setVisibility((myScore == 0 || myTier == 0) ? View.GONE : View.VISIBLE);
            textTierUser.setText(String.valueOf(userTier));
            textTierUser.setActivated(userScore > myScore && userTier > 0 && myScore > 0 && userScore > 0);
            textTierUser.setVisibility((userScore == 0 || userTier == 0) ? View.GONE : View.VISIBLE);

            textPlayNowYou.setVisibility(myScore == 0 ? View.VISIBLE : View.GONE);
            // The send actions apply only to games the other player has no score on. enabled picks
            // the working button or the disabled one whose tap explains the requirement.
            if (userScore == 0) {
                textSendGame.setVisibility(enabled ? View.VISIBLE : View.GONE);
                textSendGameDisabled.setVisibility(enabled ? View.GONE : View.VISIBLE);
            } else {
                textSendGame.setVisibility(View.GONE);
                textSendGameDisabled.setVisibility(View.GONE);
            }

            // show divider
            divider.setVisibility(isDividerVisible ? View.VISIBLE : View.GONE);
            topDivider.setVisibility(showTopDivider ? View.VISIBLE : View.GONE);

            // The replay view is hidden on every bind.
            imageReplay.setVisibility(View.GONE);

            // Background, size, margins and mask are reset on each bind so a recycled row does not
            // keep another row's look. The game image becomes a 62 dp square.
            layoutGame.setBackgroundResource(0);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppUtils.dpToPx(62), AppUtils.dpToPx(62));
            layoutParams.setMargins(0, 0, 0, 0);
            imageGame.setLayoutParams(layoutParams);
            imageGame.setMaskDrawable(ContextCompat.getDrawable(activity, R.drawable.shape_rounded_game_mask_4dp));
            // Locked games get the locked play icon and a different loader call; unlocked ones
            // load with the game placeholder.
            if (game.isLocked()) {
                ImageLoader.loadImage((Context) activity, (ImageView) imageGame, game.getImage(), 20);
                imageGamePlay.setImageResource(R.drawable.ic_play_locked);
            } else {
                ImageLoader.loadImage(activity, imageGame, game.getImage(), R.drawable.ic_game_placeholder);
                imageGamePlay.setImageResource(R.drawable.ic_play_with_border_user_story);
            }

            // The lambdas capture this bind's game and screen values and replace any listeners
            // from an earlier bind of the holder.
            layoutGame.setOnClickListener(v -> openGame(activity, game, screenName, screenType, screenDetail, v));
            textPlayNowYou.setOnClickListener(v -> playNow(activity, game, screenName, screenType, screenDetail, v));
            textSendGame.setOnClickListener(v -> sendGame(activity, game, screenName, screenType, screenDetail, v));
            textSendGameDisabled.setOnClickListener(ViewHolder::showRequirementMessage);
        }

        /**
         * openGame and playNow do the same thing: they play the opening sound and start
         * GameActivity with the game and a ScreenName built from the screen values.
         */
        private static void openGame(BaseActivity activity, Game game, String screenName, String screenType, String screenDetail, View v) {

            AppUtils.playSound(R.raw.sound_new_game_opening);

            GameActivity.start(activity, game, new ScreenName(screenName, screenType, screenDetail, -1));
        }

        private static void playNow(BaseActivity activity, Game game, String screenName, String screenType, String screenDetail, View v) {

            AppUtils.playSound(R.raw.sound_new_game_opening);

            GameActivity.start(activity, game, new ScreenName(screenName, screenType, screenDetail, -1));
        }

        /**
         * Opens the share screen for this game instead of starting it.
         */
        private static void sendGame(BaseActivity activity, Game game, String screenName, String screenType, String screenDetail, View v) {
            ShareActivity.startForGame(activity, ShareActivity.ShareType.TYPE_SHARE_GAME, game, 0, new ScreenName(screenName, screenType, screenDetail));
        }

        /**
         * Attached only to the disabled send action, so the message appears when sending is not
         * yet allowed.
         */
        private static void showRequirementMessage(View v) {
            Toaster.showMessageRes(R.string.text_following_requirement);
        }
    }

}
