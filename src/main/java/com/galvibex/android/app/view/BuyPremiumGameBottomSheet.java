/*
 * A scrollable bottom-sheet view that offers to unlock a premium game for a price. setData fills
 * in the image, name and price. It then shows either a sentence naming followed users who play the
 * game, with the first one's avatar, or the game's play count. A buy click sends an unlockGame
 * request. On success the game id is added to a semicolon-separated preference string and the
 * callback is told. On error, API code -32025 is reported as already unlocked and every other
 * error as a shortage of coins.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.exception.ApiException;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.client.rpc.request.UnlockGameRequest;
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.ui.activity.GameActivity;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BuyPremiumGameBottomSheet extends NestedScrollView {

    public static final String TAG = AppUtils.tagOf(BuyPremiumGameBottomSheet.class);

    @BindView(R.id.image_game)
    ImageView mGameImage;
    @BindView(R.id.text_game_name)
    TextView mGameNameText;
    @BindView(R.id.btn_buy)
    TextView mBuyGameBtn;
    @BindView(R.id.layout_friends)
    LinearLayout mLayoutFriends;
    @BindView(R.id.image_avatar)
    ImageView mImageAvatar;
    @BindView(R.id.text_friends)
    TextView mTextFriends;
    @BindView(R.id.text_game_plays)
    TextView mTextGamePlays;
    @BindView(R.id.view_bottom_divider)
    View mViewBottomDivider;

    @Inject
    protected ApiClient2 mNewApiService;
    @Inject
    protected SharedPrefsHelper mPrefsHelper;

    private Game mGame;
    private Callback mActivity;

    public BuyPremiumGameBottomSheet(@NonNull Context context) {
        super(context);
        init();
    }

    public BuyPremiumGameBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflation has to come before ButterKnife.bind, because binding finds the ids under the
     * returned view, which is this sheet.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.bottom_sheet_buy_premium, this);
        ((AppController) getContext().getApplicationContext()).getAppComponent().inject(this);
        ButterKnife.bind(view);
    }

    public void setData(Game selectedGame, Callback callback, boolean isLastItem) {
        mGame = selectedGame;
        mActivity = callback;

        ImageLoader.load(getContext(), mGameImage, mGame.getImage(), R.drawable.ic_placeholder_game);
        mGameNameText.setText(mGame.getName());

        mBuyGameBtn.setText(AppUtils.formatPrice(mGame.getPriceToOpen()));

        // Scores with id 0 are dropped through the iterator, which edits the returned list
        // directly and avoids a ConcurrentModificationException. The list must be non-null and
        // support remove.
        List<Score> followingScores = mGame.getMyFollowingScores();
        Iterator<Score> iterator = followingScores.iterator();
        while (iterator.hasNext()) {
            if(iterator.next().getId() == 0){
                iterator.remove();
            }
        }
        // The first remaining entry supplies the avatar photo.
        if (followingScores.size() > 0) {
            mLayoutFriends.setVisibility(VISIBLE);

            mTextGamePlays.setVisibility(GONE);
            ImageLoader.load(getContext(), mImageAvatar, followingScores.get(0).getPhoto(), R.drawable.ic_avatar_placeholder);

            // For names A, B, C the loop builds "A, " then "B <and> " then "C <play>", giving "A,
            // B <and> C <play>". Two names give "A <and> B <play>" and one gives "A <play>", with
            // the "and" and "play" words taken from string resources.
            StringBuilder friendsString = new StringBuilder();
            for (int i = 0; i < followingScores.size(); i++) {
                friendsString.append(followingScores.get(i).getFirstName());
                if (i == followingScores.size() - 2) { // second to last name
                    friendsString.append(" ").append(getResources().getString(R.string.text_feed_and)).append(" ");
                }
                if (i < followingScores.size() - 2) { // not one of the last two names
                    friendsString.append(", ");
                }
                if (i == followingScores.size() - 1) { // last name
                    friendsString.append(" ").append(getResources().getString(R.string.text_play));
                }
            }

            mTextFriends.setText(friendsString.toString());
        } else {
            mLayoutFriends.setVisibility(GONE);
            mTextGamePlays.setVisibility(VISIBLE);

            // The plural form is chosen from the raw play count, while the number shown is the
            // formatted count.
            mTextGamePlays.setText(AppUtils
                    .getPluralString(R.plurals.text_profile_plays, mGame.getGamePlays(), AppUtils.formatCount(mGame.getGamePlays())));
        }

        // The bottom divider shows only for the last item and is removed from layout otherwise.
        mViewBottomDivider.setVisibility(isLastItem ? VISIBLE : GONE);
    }

    @OnClick
    void onCloseClick() {
        Timber.d("onCloseClick");
        if (mActivity != null) {
            mActivity.onCloseBuyPremiumButtonClick();
        }
    }

    @OnClick
    void onBuyClick() {
        // Without a callback there is nothing to show progress on or report to, so the click does
        // nothing.
        if (mActivity == null)
            return;
        ((GameActivity) mActivity).showProgress();
        ApiClient.subscribe(mNewApiService.unlockGame(new UnlockGameRequest(mGame.getId())),
                new ApiClient.ResponseCallback<BaseRpcResponse>() {
                    @Override
                    public void onNext(BaseRpcResponse response) {
                        // Adds the id and a ";" to the stored string: starting from "", ids 12 and
                        // then 7 give "12;7;". This runs before the callback check, so the unlock
                        // is recorded even when no callback remains.
                        mPrefsHelper.putString("pref_unlocked_games",
                                mPrefsHelper.getString("pref_unlocked_games", "") + mGame.getId() + ";");

                        if (mActivity != null) {
                            ((GameActivity) mActivity).hideProgress();
                            mActivity.onBoughtPremiumGame();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            // Only an ApiException with code -32025 is treated as already
                            // unlocked. Any other ApiException, or any other throwable, goes to
                            // noEnoughCoins.
                            if (((e instanceof ApiException) && (((ApiException) e).getCode() == -32025))) {
                                ((GameActivity) mActivity).hideProgress();
                                mActivity.gameIsAlreadyUnlocked();
                            } else {
                                ((GameActivity) mActivity).hideProgress();
                                mActivity.noEnoughCoins();
                            }
                        }
                    }
                });
    }

    /**
     * Implemented by the host screen to learn about closing, a finished unlock, a shortage of
     * coins and a game that was already unlocked.
     */
    public interface Callback {

        void onCloseBuyPremiumButtonClick();
        void onBoughtPremiumGame();
        void noEnoughCoins();
        void gameIsAlreadyUnlocked();

    }

}
