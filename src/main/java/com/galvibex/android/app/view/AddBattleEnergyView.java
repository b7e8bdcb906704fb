/*
 * A bottom-sheet panel that shows the current and maximum battle energy, a countdown to the next
 * energy point, and a button that earns energy through a rewarded video. setData loads the stored
 * counts and the next-energy time from preferences and the recovery interval and video reward from
 * remote config. It then sets the ad button state and calls startTimer, which counts off recovery
 * intervals that have already passed and starts two countdown runnables, one for each set of time
 * labels. For the video, the shared rewarded video helper calls back into this view: completion
 * sets a flag, and a close after completion or an ad click sends the action to the server. A
 * successful completion adds one energy point to the linked UserProgressView and closes the sheet.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.client.rpc.ads.AdSaveRequest;
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.DateFormatter;
import com.galvibex.android.app.util.Startup;
import com.galvibex.android.core.utils.RemoteConfig;
import com.galvibex.android.app.helper.RewardedVideoHelper;

import javax.inject.Inject;

import timber.log.Timber;

public class AddBattleEnergyView extends FrameLayout implements RewardedVideoHelper.RewardedVideoListener {

    /**
     * Sent as the battle id in every ad action request.
     */
    private String mBattleId;

    /**
     * Seconds needed to recover one energy point, read from remote config in setData, and added
     * once for each overdue step in startTimer.
     */
    private int mNewBattleIntervalInSec;

    /**
     * Starts at 2 and is replaced from remote config in setData. The refill label falls back to 2
     * whenever the configured value is zero or less.
     */
    private int mBattleEnergyVideoReward = 2;

    /**
     * Each handler drives one countdown; startTimer and stopTimer clear both handlers together.
     */
    private Handler mTimerHandler = new Handler();
    private Handler mTimerHandlerBlue = new Handler();

    private UserProgressView.TimeUpdateRunnable mTimeUpdateRunnable;
    private UserProgressView.TimeUpdateRunnable mTimeUpdateRunnableBlue;

    /**
     * Supplied by setData. sendAdSaveAction skips the energy update when it is null.
     */
    UserProgressView mUserProgressView;
    /**
     * Time string of the next energy point, read from preferences and parsed by
     * DateFormatter.getSecondsFromNow. It is set to null after a rewarded refill succeeds.
     */
    String mTimeForNextEnergy;
    /**
     * Starts from the stored count, and startTimer adds one for each recovery interval that has
     * already passed.
     */
    int mActualEnergy;
    private int mMaxEnergy;

    /**
     * Seconds until the next energy point. A negative value means that point is already overdue.
     */
    private long mTimeBetweenNowAndNextEnergyInSec;
    public static final String TAG = AppUtils.getTag(AddBattleEnergyView.class);

    @BindView(R.id.btn_close_add_energy)
    ImageView mBtnClose;
    @BindView(R.id.text_time_to_next_energy_min)
    TextView mTimeToNextEnergyMin;
    @BindView(R.id.text_time_to_next_energy_double_dot)
    TextView mTimeToNextEnergyDoubleDot;
    @BindView(R.id.text_time_to_next_energy_sec)
    TextView mTimeToNextEnergySec;
    @BindView(R.id.text_time_to_next_energy_min_blue)
    TextView mTimeToNextEnergyMinBlue;
    @BindView(R.id.text_time_to_next_energy_double_dot_blue)
    TextView mTimeToNextEnergyDoubleDotBlue;
    @BindView(R.id.text_time_to_next_energy_sec_blue)
    TextView mTimeToNextEnergySecBlue;
    @BindView(R.id.btn_buy_with_ad)
    View mBtnBuyEnergyWithAd;
    @BindView(R.id.image_buy_with_ad)
    ImageView mImageBuyEnergyWithAd;
    @BindView(R.id.text_buy_with_ad_free)
    TextView mTextBuyEnergyWithAdFree;
    @BindView(R.id.text_buy_with_ad_not_available)
    TextView mTextBuyEnergyWithAdNotAvailable;
    @BindView(R.id.view_bottom_divider)
    View mBottomSheetDivider;
    @BindView(R.id.text_battle_energy)
    TextView mEnergyText;
    @BindView(R.id.text_battle_energy_max)
    TextView mMaxEnergyText;
    @BindView(R.id.refill_x_energy_now)
    TextView mRefillWnergyNow;

    /**
     * Whether the rewarded video was watched to the end.
     */
    private boolean mIsRewardedVideoComplete = false;

    /**
     * Instantiates a new add battle energy view.
     *
     * @param context the context
     */
    public AddBattleEnergyView(@NonNull Context context) {
        super(context);
        ((AppController) context.getApplicationContext()).getAppComponent().inject(this);
        init();
    }

    /**
     * Instantiates a new add battle energy view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public AddBattleEnergyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ((AppController) context.getApplicationContext()).getAppComponent().inject(this);
        init();
    }

    /**
     * Both constructors inject this before init runs, so it is set by the time setData reads from
     * it.
     */
    @Inject
    protected SharedPrefsHelper mPrefsHelper;

    @Inject
    protected ApiClient2 mNewApiService;

    private void init() {
        // Inflating with this view as the root adds the sheet layout as children and returns this
        // view, so ButterKnife binds the fields and the ad button click from those children.
        ButterKnife.bind(inflate(getContext(), R.layout.bottom_sheet_add_battle_energy, this));
    }

    /**
     * Analytics labels, logged with the refill after a rewarded video succeeds.
     */
    String mGameName, mScreen, mButton;

    /**
     * Sets data.
     *
     * @param userProgressView the user progress view
     * @param battleId         the battle id
     * @param gameName         the game name
     * @param screen           the screen
     * @param button           the button
     * @param showDivider      whether the bottom divider is shown
     */
    public void setData(UserProgressView userProgressView, String battleId, String gameName, String screen, String button, boolean showDivider) {
        mUserProgressView = userProgressView;
        this.mBattleId = battleId;
        this.mGameName = gameName;
        this.mScreen = screen;
        this.mButton = button;

        // The stored count may be behind the real value; startTimer adds any points recovered
        // since the stored next-energy time.
        mMaxEnergy = mPrefsHelper.getInt("pref_battle_energy_max");
        mActualEnergy = mPrefsHelper.getInt("pref_battle_energy_count");

        mMaxEnergyText.setText(String.valueOf(mMaxEnergy));
        mEnergyText.setText(String.valueOf(mActualEnergy));
        mTimeForNextEnergy = mPrefsHelper.getString("pref_battle_energy_next_energy_time");

        mNewBattleIntervalInSec = RemoteConfig.Companion.getIntValue("battle_energy_recover_time");

        mBattleEnergyVideoReward = RemoteConfig.Companion.getIntValue("battle_energy_video_reward");

        // The button state reflects video availability only at the time setData runs;
        // buyEnergyWithAd checks availability again on each click.
        if (AppController.rewardedVideoHelper.isRewardedVideoAvailable()) {
            mBtnBuyEnergyWithAd.setEnabled(true);
            mImageBuyEnergyWithAd.setImageDrawable(getResources().getDrawable(R.drawable.ic_rewarded_video));
            mTextBuyEnergyWithAdFree.setVisibility(VISIBLE);
            mTextBuyEnergyWithAdNotAvailable.setVisibility(GONE);
        } else {
            mBtnBuyEnergyWithAd.setEnabled(false);
            mImageBuyEnergyWithAd.setImageDrawable(getResources().getDrawable(R.drawable.ic_reward_video_disabled));
            mTextBuyEnergyWithAdFree.setVisibility(GONE);
            mTextBuyEnergyWithAdNotAvailable.setVisibility(VISIBLE);
        }

        mBottomSheetDivider.setVisibility(showDivider ? VISIBLE : GONE);

        // Example: with a configured reward of 0, the label is formatted with 2.
        mRefillWnergyNow.setText(AppUtils.getString(R.string.text_refill_x_energy_now,
                new Object[]{mBattleEnergyVideoReward > 0 ? mBattleEnergyVideoReward : 2}));

        // Calling setData again restarts the countdown, because startTimer first clears anything
        // already posted.
        startTimer();
    }

    public void startTimer() {
        // Example: the next time was 100 s ago and the interval is 300 s, so -100 + 300 = 200, the
        // count rises by one, and the countdown starts at 200 s. If the count reaches the maximum,
        // both label sets show the full text and the loop stops, even if the seconds are still
        // negative.
        this.mTimeBetweenNowAndNextEnergyInSec = DateFormatter.getSecondsFromNow(mTimeForNextEnergy);

        // Catch up on energy recovered while the time was in the past
        while (mTimeBetweenNowAndNextEnergyInSec < 0) {
            mTimeBetweenNowAndNextEnergyInSec += mNewBattleIntervalInSec;
            mActualEnergy++;
            if(mActualEnergy>=mMaxEnergy) {
                mTimeToNextEnergyMin.setText(getResources().getText(R.string.text_full));
                mTimeToNextEnergySec.setVisibility(GONE);
                mTimeToNextEnergyDoubleDot.setVisibility(GONE);
                mTimeToNextEnergyMinBlue.setText(getResources().getText(R.string.text_full));
                mTimeToNextEnergySecBlue.setVisibility(GONE);
                mTimeToNextEnergyDoubleDotBlue.setVisibility(GONE);
                break;
            }
        }

        // Removing pending posts first keeps repeated calls from stacking extra runnables on
        // either handler.
        mTimerHandler.removeCallbacksAndMessages(null);
        mTimerHandlerBlue.removeCallbacksAndMessages(null);
        // Both runnables start from the same seconds value. Each gets its own handler and label
        // set, and the first tick runs after 500 ms.
        mTimeUpdateRunnable = new UserProgressView.TimeUpdateRunnable();
        mTimeUpdateRunnableBlue = new UserProgressView.TimeUpdateRunnable();
        mTimeUpdateRunnable.setTextViews(mTimeToNextEnergyMin, mTimeToNextEnergySec, mTimeToNextEnergyDoubleDot);
        mTimeUpdateRunnableBlue.setTextViews(mTimeToNextEnergyMinBlue, mTimeToNextEnergySecBlue, mTimeToNextEnergyDoubleDotBlue);
        mTimeUpdateRunnable.setTimeBetweenNowAndNextEnergyInSec(mTimeBetweenNowAndNextEnergyInSec);
        mTimeUpdateRunnableBlue.setTimeBetweenNowAndNextEnergyInSec(mTimeBetweenNowAndNextEnergyInSec);
        mTimeUpdateRunnable.setHandler(mTimerHandler);
        mTimeUpdateRunnableBlue.setHandler(mTimerHandlerBlue);
        mTimerHandler.postDelayed(mTimeUpdateRunnable, 500);
        mTimerHandlerBlue.postDelayed(mTimeUpdateRunnableBlue, 500);
    }

    /**
     * Removes every pending tick from both handlers; startTimer can start them again.
     */
    public void stopTimer() {
        mTimerHandler.removeCallbacksAndMessages(null);
        mTimerHandlerBlue.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing when no video is ready. Otherwise this view registers as the listener before
     * the video is shown, so the callbacks below come here.
     */
    @OnClick(R.id.btn_buy_with_ad)
    public void buyEnergyWithAd() {
        if (AppController.rewardedVideoHelper.isRewardedVideoAvailable()) {
            AppController.rewardedVideoHelper.setListener(this);
            AppController.rewardedVideoHelper.showRewardedVideo();
        }
    }

    @Override
    public void onRewardedVideoClosed() {
        // The completed action is sent only on a close that follows completion. Resetting the flag
        // means a later close without completion sends nothing.
        if (mIsRewardedVideoComplete) {
            sendAdSaveAction(AdSaveRequest.ACTION_COMPLETED);
            mIsRewardedVideoComplete = false;
        }
    }

    @Override
    public void rewardedVideoLoadFail() {

    }

    @Override
    public void rewardedVideoLoadSuccess() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Only records completion; the request is sent once the video closes.
        this.mIsRewardedVideoComplete = true;
    }

    @Override
    public void onRewardedVideoClicked() {
        // A click is reported right away and has no effect on energy.
        sendAdSaveAction(AdSaveRequest.ACTION_CLICKED);
    }

    private void sendAdSaveAction(@NonNull final String adAction) {
        // An empty or null user id from the helper is replaced with the request's default id.
        String userId = AppController.rewardedVideoHelper.getUserId();

        if (TextUtils.isEmpty(userId)) {
            userId = AdSaveRequest.DEFAULT_USER_ID;
        }

        // The request carries the battle id, a null second value, the action, the rewarded-video
        // ad type, the battle-energy placement and the user id.
        ApiClient.subscribe(mNewApiService.saveAdAction(new AdSaveRequest(mBattleId, null,
                adAction, AdSaveRequest.AD_TYPE_REWARDED_VIDEO, AdSaveRequest.PLACEMENT_BATTLE_ENERGY, userId)), new ApiClient.ResponseCallback<BaseRpcResponse>() {
            @Override
            public void onNext(BaseRpcResponse response) {
                Timber.d("Buy battle energy wes successfully");
                // The refresh runs after every successful request, for both clicks and
                // completions.
                Startup.refresh(getContext());
                // Only a completed video changes energy. It adds one point to the progress view
                // and the local count, clears the next-energy time, and after 500 ms presses the
                // close button so its own listener dismisses the sheet.
                if (TextUtils.equals(adAction, AdSaveRequest.ACTION_COMPLETED) && mUserProgressView != null) {
                    mUserProgressView.increaseBattleEnergy(1);
                    mActualEnergy++;
                    mTimeForNextEnergy = null;
                    new Handler().postDelayed(() -> {
                        if (mBtnClose != null) mBtnClose.performClick();
                    }, 500);

                    Analytics.logEnergyRefill(mGameName, mScreen, mButton, "rewarded video", 0);
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to buy battle energy");
                // On failure, only a completed video triggers the not-enough-energy animation; a
                // failed click report is only logged.
                if (TextUtils.equals(adAction, AdSaveRequest.ACTION_COMPLETED) && mUserProgressView != null) {
                    mUserProgressView.animateBattleEnergyNoEnough();
                }
            }
        });
    }
}
