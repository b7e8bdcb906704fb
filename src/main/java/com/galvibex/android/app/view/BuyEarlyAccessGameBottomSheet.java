/*
 * Bottom sheet that shows an early-access game and sells an unlock. init inflates the layout,
 * injects the services and then binds views, so the services exist before any click. setData
 * stores the game and the callback, then fills in the image, name, price and unlock time. It also
 * shows either a sentence naming the friends who play or the total play count. A buy click sends
 * an unlock request for the stored game; success records the game id in preferences, and every
 * outcome is reported through the Callback. setData must run before a buy click, since mGame is
 * used directly.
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
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Bottom sheet offering to unlock an early-access game for coins. ApiClient2 and SharedPrefsHelper are
 * injected from the app component during construction.
 */
public class BuyEarlyAccessGameBottomSheet extends NestedScrollView {

    /**
     * Tag string built from the class by AppUtils.getTag.
     */
    public static final String TAG = AppUtils.getTag(BuyEarlyAccessGameBottomSheet.class);

    /**
     * Outcomes reported back: a finished purchase, a game already unlocked, any other purchase
     * failure, and a tap on close.
     */
    public interface Callback {
        void onBoughtEarlyAccessGame();
        void gameIsAlreadyUnlocked();
        void noEnoughCoins();
        void onCloseBuyEarlyAccessButtonClick();
    }

    @BindView(R.id.image_game) ImageView mGameImage;
    @BindView(R.id.text_game_name) TextView mGameNameText;
    @BindView(R.id.btn_buy) TextView mBuyGameBtn;
    @BindView(R.id.text_unlocks_in) TextView mTimeToUnlocks;
    @BindView(R.id.layout_friends) LinearLayout mLayoutFriends;
    @BindView(R.id.image_avatar) ImageView mImageAvatar;
    @BindView(R.id.text_friends) TextView mTextFriends;
    @BindView(R.id.text_game_plays) TextView mTextGamePlays;
    @BindView(R.id.view_bottom_divider) View mViewBottomDivider;

    @Inject protected ApiClient2 mNewApiService;
    @Inject protected SharedPrefsHelper mPrefsHelper;

    /**
     * Set by setData. Besides its callbacks it is cast to GameActivity to show and hide progress,
     * so it must be that activity.
     */
    private Callback mActivity;
    private Game mGame;

    public BuyEarlyAccessGameBottomSheet(@NonNull Context context) {
        super(context);
        init();
    }

    public BuyEarlyAccessGameBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this as root returns this, so binding view binds this sheet's own fields.
        View view = inflate(getContext(), R.layout.bottom_sheet_buy_early_access, this);
        AppController app = (AppController) getContext().getApplicationContext();
        app.getAppComponent().inject(this);

        ButterKnife.bind(view);
    }

    public void setData(Game game, Callback activity, boolean showDivider) {
        mGame = game;
        mActivity = activity;

        ImageLoader.load(getContext(), mGameImage, mGame.getImage(), R.drawable.ic_placeholder_game);
        mGameNameText.setText(mGame.getName());
        mBuyGameBtn.setText(AppUtils.formatPrice(mGame.getPriceToOpen()));
        mTimeToUnlocks.setText(mGame.getTimeToUnlock());

        // Entries with id 0 are dropped through the iterator, which allows removal during the
        // loop; this edits the list that getMyFollowingScores returned.
        List<Score> myFollowingScores = game.getMyFollowingScores();
        Iterator<Score> iterator = myFollowingScores.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == 0) {
                iterator.remove();
            }
        }
        // With at least one friend left, the first friend's avatar and a sentence naming all of
        // them are shown; otherwise the formatted play count takes their place.
        if (myFollowingScores.size() > 0) {
            mLayoutFriends.setVisibility(View.VISIBLE);
            mTextGamePlays.setVisibility(View.GONE);
            ImageLoader.load(getContext(), mImageAvatar, myFollowingScores.get(0).getPhoto(), R.drawable.ic_avatar_placeholder);
            StringBuilder builder = new StringBuilder();
            // Separators depend on position: names A, B, C give "A, B <and> C <play>", where <and>
            // and <play> are the text_feed_and and text_play strings. Two names give "A <and> B
            // <play>" and one gives "A <play>".
            for (int i = 0; i < myFollowingScores.size(); i++) {
                builder.append(myFollowingScores.get(i).getFirstName());
                if (i == myFollowingScores.size() - 2) {
                    builder.append(" ").append(getResources().getString(R.string.text_feed_and)).append(" ");
                }
                if (i < myFollowingScores.size() - 2) {
                    builder.append(", ");
                }
                if (i == myFollowingScores.size() - 1) {
                    builder.append(" ").append(getResources().getString(R.string.text_play));
                }
            }
            mTextFriends.setText(builder.toString());
        } else {
            mLayoutFriends.setVisibility(View.GONE);
            mTextGamePlays.setVisibility(View.VISIBLE);
            // The play count selects the plural form and is also shown in formatted form inside
            // it.
            mTextGamePlays.setText(AppUtils.getPluralString(R.plurals.text_profile_plays, mGame.getGamePlays(), AppUtils.formatCount(mGame.getGamePlays())));
        }

        mViewBottomDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * The null check lets close work even before setData has supplied a callback.
     */
    @OnClick void onCloseClick() {
        Timber.d("onCloseClick");
        if (mActivity != null) {
            mActivity.onCloseBuyEarlyAccessButtonClick();
        }
    }

    @OnClick void onBuyClick() {
        ((GameActivity) mActivity).showProgress();
        // Progress is shown before the request. Each outcome below hides it only if the callback
        // is still set, and mGame's id is the one sent.
        ApiClient.subscribe(mNewApiService.unlockGame(new UnlockGameRequest(mGame.getId())), new ApiClient.ResponseCallback<BaseRpcResponse>() {
            @Override
            public void onNext(BaseRpcResponse baseRpcResponse) {
                // Appends the id and a semicolon to the stored list, so "" becomes "12;" and then
                // "12;7;"; no check for duplicates is made.
                mPrefsHelper.putString("pref_unlocked_games", mPrefsHelper.getString("pref_unlocked_games", "") + mGame.getId() + ";");
                if (mActivity != null) {
                    ((GameActivity) mActivity).hideProgress();
                    mActivity.onBoughtEarlyAccessGame();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Every error other than the already-unlocked code, network failures included, is
                // reported as noEnoughCoins.
                if (mActivity != null) {
                    // Error code -32025: the game is already unlocked
                    if (e instanceof ApiException && ((ApiException) e).getErrorCode() == -32025) {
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
}
