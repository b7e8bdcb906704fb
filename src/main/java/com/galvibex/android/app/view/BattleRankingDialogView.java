/*
 * Shows one battle as a card: image, name, distance, participant count, time left, description,
 * author, and a horizontal strip of rankings. Construction inflates the layout into this
 * FrameLayout, binds its children, and creates the ranking adapter; setData then fills every view
 * from a NewBattle and routes clicks to a BattleActionListener. While the battle runs, a
 * Handler-posted runnable refreshes the time left once a second and switches the card to its ended
 * look once the battle is over. Posted callbacks are dropped when the view leaves the window.
 * setLoadingState and setData both depend on the adapter made during construction.
 */
package com.galvibex.android.app.view;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.BattleRankingRecyclerAdapter;
import com.galvibex.android.app.event.ui.DescriptionToggledEvent;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ViewAnimations;
import com.galvibex.android.app.helper.listener.BattleActionListener;
import com.galvibex.android.app.model.BattleRanking;
import com.galvibex.android.app.model.NewBattle;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.BattleResultsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class BattleRankingDialogView extends FrameLayout {

    @BindView(R.id.image_battle)
    ImageView mBattleImage;

    @BindView(R.id.text_game_title)
    TextView mBattleName;

    @BindView(R.id.text_distance)
    TextView mDistance;

    /**
     * Bound to R.id.text_hours, but setData writes the battle's user count into it.
     */
    @BindView(R.id.text_hours)
    TextView mPeopleCount;

    @BindView(R.id.text_time_left)
    TextView mTimeLeft;

    @BindView(R.id.btn_description)
    View mDescriptionBtn;

    @BindView(R.id.image_box_developer)
    ImageView mDeveloperAvatar;

    @BindView(R.id.text_developer_name)
    TextView mDeveloperName;

    @BindView(R.id.text_developer_followers)
    TextView mDeveloperFollowers;

    @BindView(R.id.btn_follow)
    TextView mFollowButton;

    @BindView(R.id.btn_unfollow)
    TextView mUnfollowButton;

    @BindView(R.id.list_battle_rankings)
    RecyclerView mRankingRecyclerView;

    @BindView(R.id.image_send_battle_white)
    ImageView mSendBattleIconWhite;

    @BindView(R.id.image_send_battle_gray)
    ImageView mSendBattleIconGray;

    @BindView(R.id.layout_share_battle)
    LinearLayout mShareBattleLayout;

    @BindView(R.id.text_share_battle)
    TextView mShareBattleText;

    @BindView(R.id.gradient_pulsing)
    View mGradientPulsing;

    @BindView(R.id.gradient_base)
    View mGradientBase;

    @BindView(R.id.image_arrow)
    ImageView mImageArrow;

    @BindView(R.id.layout_developer)
    View mLayoutDeveloper;

    @BindView(R.id.image_badge_level)
    ImageView mImageBadgeLevel;

    @BindView(R.id.text_description)
    TextView mTextDescription;

    @BindView(R.id.root_layout)
    LinearLayout mRoot;

    @BindView(R.id.btn_send_battle)
    FrameLayout mSendBattleButton;

    @BindView(R.id.layout_minimal_score)
    LinearLayout mMinimalScoreLayout;

    @BindView(R.id.text_minimal_score)
    TextView mMinimalScoreText;

    @BindView(R.id.view_special_battle_tag)
    View viewSpecialBattleTag;

    /**
     * Created in setAdapter during construction, so it is non-null for every public method.
     */
    private BattleRankingRecyclerAdapter mAdapter;
    /**
     * A Handler made with no arguments uses the looper of the thread that constructs the view, so
     * the once-a-second time updates run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * The battle from the latest setData call; null before the first call, in which case the tick
     * runnable and updateAuthorFollowingState return early.
     */
    private NewBattle mBattle;
    /**
     * Expanded description height in pixels; -1 means it is not measured yet, and setDescription
     * resets it for every newly bound battle.
     */
    private int mDescriptionHeight = -1;

    public BattleRankingDialogView(Context context) {
        super(context);
        // init must run before setWidgets, because setAdapter uses mRankingRecyclerView, which
        // exists only after init binds the layout.
        init();
        setWidgets();
    }

    public BattleRankingDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        setWidgets();
    }

    public BattleRankingDialogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setWidgets();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != mHandler) {
            // Passing null removes every pending post, including the self-rescheduling time
            // update, so the loop stops once the view is detached.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    private void setWidgets() {
        setAdapter();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout; binding then fills the @BindView fields from them.
        View view = inflate(getContext(), R.layout.layout_battle_ranking_view, this);
        ButterKnife.bind(view);
    }

    public void setLoadingState() {
        // Replaces whatever the list showed with four placeholder rows, passing -1 as the position
        // argument, the same value setData passes for a top-ten list.
        mAdapter.setRankings(createLoadingPlaceholders(), -1);
    }

    private List<BattleRanking> createLoadingPlaceholders() {
        List<BattleRanking> rankings = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            rankings.add(BattleRanking.createEmptyRanking());
        }

        return rankings;
    }

    public void setData(NewBattle battle, BattleActionListener<NewBattle> listener) {
        // Stored first because the tick runnable, the see-all callback and
        // updateAuthorFollowingState all read mBattle rather than the parameter.
        mBattle = battle;

        ImageLoader.loadImage(getContext(), mBattleImage, battle.getBattleImage());
        mBattleName.setText(String.format("%s %s", battle.getName(), getContext().getResources().getString(R.string.text_battle)));


        // The distance text is set only when there is a location; visibility also needs
        // fine-location permission, so with a location but no permission the text is set yet
        // hidden.
        if (mBattle.getLocation() != null)
            mDistance.setText(AppUtils.formatDistance(battle.getLocation().getDistanceFromMe()));

        boolean hasLocationPermission = AppController.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        mDistance.setVisibility((mBattle.getLocation() != null && hasLocationPermission) ? VISIBLE : GONE);

        mPeopleCount.setText(String.valueOf(battle.getUsersCount()));

        setDescription(battle);

        ImageLoader.loadImageWithPlaceholder(getContext(), mDeveloperAvatar, battle.getAuthor().getPhoto(), R.drawable.ic_avatar_placeholder);
        mDeveloperName.setText(battle.getAuthor().getFullName());
        mDeveloperFollowers.setText(String.format("%s %s", AppUtils.formatCount(battle.getAuthor().getFollowersCount()), getContext().getString(R.string.label_followers_small)));

        // TextUtils.isEmpty treats null as empty, so the special tag shows only for a non-empty
        // init string.
        viewSpecialBattleTag.setVisibility(TextUtils.isEmpty(battle.getInitData()) ? GONE : VISIBLE);

        // Running battle: show the time left now and schedule the first refresh one second out;
        // the runnable reposts itself from then on.
        if (!mBattle.isBattleOver()) {
            mTimeLeft.setText(DateFormatter.formatTimeLeft(getContext(), mBattle.getEndTime()));
            mHandler.postDelayed(mTimeUpdateRunnable, 1000);
            mSendBattleButton.setVisibility(View.VISIBLE);
        } else {
            mTimeLeft.setText(getResources().getString(R.string.text_ended));
            // Ended battle: cancel pending refreshes and apply the same ended look the runnable
            // applies; the send/share button stays visible only for someone who joined.
            mHandler.removeCallbacksAndMessages(null);
            AppUtils.hideViews(mGradientPulsing, mSendBattleIconWhite, mShareBattleLayout);
            AppUtils.showViews(mShareBattleText, mSendBattleIconGray);
            mSendBattleButton.setVisibility(mBattle.iHaveJoined() ? View.VISIBLE : View.GONE);
            mSendBattleButton.setBackgroundResource(R.drawable.selector_btn_grey_rounded_12dp);
            mMinimalScoreLayout.setVisibility(View.GONE);
        }

        // On the logged-in user's own battle, both follow buttons are hidden and the arrow is
        // shown instead.
        if (Profile.getLoggedInUser() != null && mBattle.isMyBattle(Profile.getLoggedInUser().getId())) {
            mFollowButton.setVisibility(GONE);
            mUnfollowButton.setVisibility(GONE);
            mImageArrow.setVisibility(VISIBLE);
        } else {
            mFollowButton.setVisibility(mBattle.getAuthor().isFollowing() ? GONE : VISIBLE);
            mUnfollowButton.setVisibility(mBattle.getAuthor().isFollowing() ? VISIBLE : GONE);
        }

        mImageBadgeLevel.setImageDrawable(com.galvibex.android.app.common.Level.Companion.getLevelBadge(getContext(), mBattle.getAuthor().getLevel(), com.galvibex.android.app.common.Level.LevelType.TYPE_20));

        // A non-empty top-ten list wins over the surrounding ranking; the strip scrolls to its
        // last item, for example position 9 for ten entries, shifted by 28dp.
        if (battle.getTop10() != null && battle.getTop10().size() != 0) {
            mAdapter.setRankings(battle.getTop10(), -1);

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRankingRecyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(battle.getTop10().size() - 1, -AppUtils.dpToPx(28));
        } else {
            // 0 stands in as the user id when no user is available.
            int currentUserId = Profile.isUserAvailable() ? Profile.getLoggedInUser().getId() : 0;

            int myRankPosition = mBattle.getMySurroundingRankingPosition(currentUserId);

            // Copied into a new list so that appending the see-all item never changes the battle's
            // own list.
            List<BattleRanking> battleRankings = new ArrayList<>(battle.getSurroundingRanking());

            // A see-all item is appended only when fewer rows are shown than the battle has
            // participants, e.g. 5 surrounding rows out of 40 users gives 6 items with see-all
            // last.
            if (battleRankings.size() < mBattle.getUsersCount()) {
                battleRankings.add(BattleRanking.createSeeAllRanking());
            }

            mAdapter.setRankings(battleRankings, myRankPosition);

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRankingRecyclerView.getLayoutManager();
            // Scrolls so the user's row has up to two rows before it: position 5 scrolls to 3,
            // while positions 0 to 2 scroll to themselves.
            linearLayoutManager.scrollToPositionWithOffset(myRankPosition > 2 ? myRankPosition - 2 : myRankPosition, -AppUtils.dpToPx(28));

            // The minimum-score check applies only while the battle is still running.
            if (!mBattle.isBattleOver()) {
                int minimalScore = mBattle.getMinimumScoreForCoinsReward();

                // With a non-zero minimum, the send button gives way to the minimum when the user
                // has no row (negative position) or their row's score is below it. For example, a
                // minimum of 100 with a score of 80 shows the minimum, and 120 shows the button.
                // The negative check short-circuits, so get() runs only for a valid position.
                if (minimalScore != 0 && (myRankPosition < 0 || battleRankings.get(myRankPosition).getScore() < mBattle.getMinimumScoreForCoinsReward())) {
                    mSendBattleButton.setVisibility(View.GONE);
                    mMinimalScoreLayout.setVisibility(View.VISIBLE);
                    mMinimalScoreText.setText(String.valueOf(mBattle.getMinimumScoreForCoinsReward()));
                } else {
                    mSendBattleButton.setVisibility(VISIBLE);
                    mMinimalScoreLayout.setVisibility(View.GONE);
                }
            }
        }

        // Runs after the branches above so the gradient reflects the battle just bound.
        updateGradientState();

        // Each setData call replaces these click listeners, and the new ones capture this call's
        // battle and listener.
        mLayoutDeveloper.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAuthorClick(battle);
            }
        });

        mFollowButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFollowClick(battle);
            }

            // Updates the local following flag and button visibility right after notifying the
            // listener, even when the listener is null.
            updateAuthorFollowingState(true);
        });

        // This handler only notifies the listener; the buttons switch back when
        // updateAuthorFollowingState(false) is called.
        mUnfollowButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUnfollowClick(battle);
            }
        });

        mSendBattleButton.setOnClickListener(v -> {
            if (listener != null) {

                // Ended battles with a loaded image share the image's bitmap. The drawable is cast
                // to BitmapDrawable, so the image loader must have set a bitmap-backed drawable.
                // All other cases send with the "leaderboard_card" label.
                if (battle.isBattleOver() && mBattleImage.getDrawable() != null) {
                    listener.onShareImageClick(battle, ((BitmapDrawable) mBattleImage.getDrawable()).getBitmap(), 0);
                } else {
                    listener.onSendClick(battle, "leaderboard_card");
                }
            }
        });
    }

    /**
     * Does nothing before setData or when the battle has no author; otherwise it writes the flag
     * into the bound battle's author object and shows exactly one of the two buttons.
     */
    public final void updateAuthorFollowingState(boolean isFollowedTo) {
        if (mBattle == null || mBattle.getAuthor() == null) {
            return;
        }

        mBattle.getAuthor().setFollowing(isFollowedTo);

        mFollowButton.setVisibility(mBattle.getAuthor().isFollowing() ? GONE : VISIBLE);
        mUnfollowButton.setVisibility(mBattle.getAuthor().isFollowing() ? VISIBLE : GONE);
    }

    private void setDescription(NewBattle battle) {
        // The formatted text is set even when empty; visibility below decides whether it shows.
        AppUtils.setFormattedText(getContext(), battle.getDescription(), mTextDescription);

        mTextDescription.setActivated(false);
        // Invalidates the cached height so the first tap after a rebind measures the new text.
        mDescriptionHeight = -1;

        // A null or empty description hides both the toggle button and the text.
        if (TextUtils.isEmpty(battle.getDescription())) {
            mDescriptionBtn.setVisibility(GONE);
            mTextDescription.setVisibility(GONE);
        } else {
            mDescriptionBtn.setVisibility(VISIBLE);
            mTextDescription.setVisibility(VISIBLE);
        }

        mDescriptionBtn.setOnClickListener(view -> {

            // The expanded height is measured on the first tap for each bound battle and cached.
            // -1 means not yet measured.
            if (mDescriptionHeight < 0) {
                mDescriptionHeight = AppUtils.measureTextHeight(mTextDescription, 52);
            }

            // The button's activated state tracks whether the text is expanded. Each tap animates
            // with the same 25 argument, flips that state, and posts a DescriptionToggledEvent
            // with the new state on the default EventBus.
            if (mDescriptionBtn.isActivated()) {
                ViewAnimations.collapse(mTextDescription, 25);
                mDescriptionBtn.setActivated(false);
                EventBus.getDefault().post(new DescriptionToggledEvent(false));
            } else {
                ViewAnimations.expand(mTextDescription, 25, null, mDescriptionHeight);
                mDescriptionBtn.setActivated(true);
                EventBus.getDefault().post(new DescriptionToggledEvent(true));
            }
        });
    }

    private void setAdapter() {
        // Horizontal, not reversed: the first ranking sits at the start edge.
        mRankingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The see-all callback reads mBattle when it is invoked, so it opens results for the
        // battle from the latest setData call.
        mAdapter = new BattleRankingRecyclerAdapter(getContext(), () -> BattleResultsActivity.start(getContext(), mBattle));
        mRankingRecyclerView.setAdapter(mAdapter);
    }

    private void setPulsing() {
        // A non-null animation means pulsing is already running; since updateGradientState runs
        // every tick, this keeps the fade from restarting each second.
        if (mGradientPulsing.getAnimation() == null) {
            Timber.d("Pulsing animation will be set");
            Animation pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade);
            mGradientPulsing.setVisibility(VISIBLE);
            mGradientPulsing.startAnimation(pulseAnimation);
        } else {
            Timber.d("Animation is already set");
        }
    }

    private void updateGradientState() {
        final long TWENTY_MINUTES = 20;
        // Dividing by 60000 turns milliseconds into whole minutes and truncates. For example,
        // 1,194,000 ms gives 19 and pulses, while exactly 20 minutes gives 20 and does not.
        long minutesToEnd = mBattle.timeToEnd() / 60000;

        if (!mBattle.isBattleOver() && minutesToEnd < TWENTY_MINUTES) {
            setPulsing();
            mGradientBase.setBackgroundResource(R.drawable.shape_gradient_bottom_battle_red);
        } else {
            mGradientPulsing.clearAnimation();
            // Clearing the animation and setting it to null makes getAnimation() return null
            // again, so setPulsing can start a fresh pulse later.
            mGradientPulsing.setAnimation(null);
            mGradientBase.setBackgroundResource(R.drawable.shape_gradient_bottom_0_to_80_black);
            AppUtils.hideViews(mGradientPulsing);
        }
    }

    /**
     * Refreshes the card once a second while the battle runs. It stops for good, without
     * reposting, when the views are unbound (mTimeLeft null), no battle is bound, or the battle
     * has ended.
     */
    private final Runnable mTimeUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTimeLeft == null) {
                return;
            }

            if (mBattle == null) {
                return;
            }

            // Applies the same ended look as setData's ended branch and returns without reposting,
            // which ends the update loop.
            if (mBattle.isBattleOver()) {
                mTimeLeft.setText(R.string.text_ended_small);
                mGradientBase.setBackgroundResource(R.drawable.shape_gradient_bottom_0_to_80_black);
                mGradientPulsing.clearAnimation();
                mGradientPulsing.setAnimation(null);
                AppUtils.hideViews(mGradientPulsing, mSendBattleIconWhite, mShareBattleLayout);
                AppUtils.showViews(mShareBattleText, mSendBattleIconGray);
                mSendBattleButton.setBackgroundResource(R.drawable.selector_btn_grey_rounded_12dp);
                mSendBattleButton.setVisibility(mBattle.iHaveJoined() ? View.VISIBLE : View.GONE);
                mMinimalScoreLayout.setVisibility(View.GONE);
                return;
            }

            // Re-evaluated on every tick so the red pulsing gradient starts once fewer than twenty
            // minutes remain.
            updateGradientState();

            mTimeLeft.setText(DateFormatter.formatTimeLeft(getContext(), mBattle.getEndTime()));
            // Reposts itself; only the early returns above or removing callbacks on detach stop
            // the loop.
            mHandler.postDelayed(this, 1000);
        }
    };

}
