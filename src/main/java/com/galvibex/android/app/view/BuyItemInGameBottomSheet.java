/*
 * A scrollable bottom-sheet view that shows one in-game item for sale and sends its purchase to
 * the server. Construction inflates the layout, injects the API client through the application's
 * component, then binds the views. setData must run before either button is used, since it stores
 * the game, battle id, price, item fields and callback that the buy request and the replies rely
 * on. A buy click shows progress on the callback as a GameActivity and subscribes to the buyItem
 * call. A success hides progress and reports the new coin total; every error hides it and reports
 * a shortage of coins.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.client.rpc.request.BuyItemRequest;
import com.galvibex.android.app.client.rpc.response.BuyItemResponse;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.ui.activity.GameActivity;

import javax.inject.Inject;

import timber.log.Timber;

public class BuyItemInGameBottomSheet extends NestedScrollView {

    public static final String TAG = AppUtils.tagOf(BuyItemInGameBottomSheet.class);

    @BindView(R.id.image_game_item)
    ImageView mItemImageView;
    @BindView(R.id.text_item_name)
    TextView mItemNameText;
    @BindView(R.id.btn_buy)
    TextView mBuyItemBtn;
    @BindView(R.id.view_bottom_divider)
    View mViewBottomDivider;

    @Inject
    protected ApiClient2 mNewApiService;

    private Game mGame;
    private Callback mActivity;

    private int mCoinsCost;
    private String mItemName, mItemImage, mDeveloperPayload, mBattleId;
    private boolean mCallbackWasSend = false;

    public BuyItemInGameBottomSheet(@NonNull Context context) {
        super(context);
        init();
    }

    public BuyItemInGameBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout is inflated with this sheet as root, so the returned view is the sheet
        // itself. Binding has to follow inflation because it looks the ids up under that view.
        View view = inflate(getContext(), R.layout.bottom_sheet_buy_in_game, this);
        ((AppController) getContext().getApplicationContext()).getAppComponent().inject(this);
        ButterKnife.bind(view);
    }

    public void setData(Game selectedGame, String battleId, int coinsCost, String itemName, String itemImage, String developerPayload, Callback callback, boolean isLastItem) {
        mCoinsCost = coinsCost;
        mBattleId = battleId;
        mItemName = itemName;
        mItemImage = itemImage;
        mDeveloperPayload = developerPayload;

        mGame = selectedGame;
        mActivity = callback;

        mItemNameText.setText(mItemName);

        mBuyItemBtn.setText(String.valueOf(mCoinsCost));
        // Only the text after the first comma is decoded: "head,body" gives "body". itemImage must
        // be non-null and contain a comma, or split or the index throws.
        mItemImageView.setImageBitmap(ImageLoader.decodeBitmap(mItemImage.split(",")[1]));
        // The bottom divider shows only for the last item in a list and is removed from layout
        // otherwise.
        mViewBottomDivider.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
    }

    @OnClick
    void onCloseClick() {
        Timber.d("onCloseClick");
        if (mActivity != null) {
            mActivity.onCloseButtonClick();
        }
    }

    /**
     * The callback is cast to GameActivity before any null check, so setData must already have
     * supplied a callback that is a GameActivity.
     */
    @OnClick
    void onBuyClick() {
        ((GameActivity)mActivity).showProgress();

        // The request carries the game id, battle id, price, name and payload stored by setData,
        // so mGame must be set.
        ApiClient.subscribe(mNewApiService.buyItem(new BuyItemRequest(mGame.getId(), mBattleId, mCoinsCost, mItemName, mDeveloperPayload)),
                new ApiClient.ResponseCallback<BuyItemResponse>() {
                    @Override
                    public void onNext(BuyItemResponse response) {
                        if (mActivity != null) {
                            ((GameActivity) mActivity).hideProgress();
                            // Reports the price charged in this sheet together with the coin total
                            // read from the wallet of the user in the response.
                            mActivity.onBoughtItem(mCoinsCost, response.getUser().getWallet().getCoins());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            ((GameActivity) mActivity).hideProgress();
                            mActivity.noEnoughCoins();
                        }
                    }
                });
    }

    /**
     * Implemented by the host screen to learn about closing, a finished purchase (price and new
     * coin sum) and a failed one.
     */
    public interface Callback {
        void onCloseButtonClick();

        void onBoughtItem(int price, int coinsSum);

        void noEnoughCoins();
    }
}
