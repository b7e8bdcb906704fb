/*
 * Lets the player write a comment and post a game story with an image from inside a game. The host
 * passes in the game, prefill text, image, link and a callback through setData. Each resume fills
 * the views from those values and from the logged-in profile, then opens the keyboard. The share
 * button sends one request; success or failure restores the button, reports to the callback and
 * dismisses the sheet, while closing or cancelling reports a cancellation. The callback is also
 * cast to GameActivity to report when sharing starts and finishes, so it must be that activity.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.rpc.request.ShareGameRequest;
import com.galvibex.android.app.client.rpc.response.ShareGameStoryResponse;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.GameActivity;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * ShareGameFromGameBottomSheet is a bottom sheet dialog fragment used for sharing a game from within the game
 */
public class ShareGameFromGameBottomSheet extends BaseBottomDialogFragment {

    public static final String TAG = AppUtils.getTag(ShareGameFromGameBottomSheet.class);

    @BindView(R.id.image_avatar)
    ImageView mAvatar;
    @BindView(R.id.image_badge_level)
    ImageView mBadge;
    @BindView(R.id.text_name)
    TextView mName;
    @BindView(R.id.text_sharing_text)
    EditText mSharingText;
    @BindView(R.id.image_game)
    ImageView mGameImage;
    @BindView(R.id.text_game_name)
    TextView mGameName;
    @BindView(R.id.image_to_share)
    ImageView mImageToShare;
    @BindView(R.id.progress_share)
    ProgressBar mShareProgress;
    @BindView(R.id.text_share)
    TextView mShareText;

    /**
     * populateViews reads mGame, mPrefillText and mShareBitmap without null checks, so setData
     * must be called before the sheet resumes.
     */
    private Game mGame;
    private String mPrefillText;
    private Bitmap mShareBitmap;
    /**
     * Sent as given in the share request; it is not shown in the sheet.
     */
    private String mShareUrl;
    /**
     * Every use is null-checked, so the callback is optional; when set, it must also be a
     * GameActivity because of the casts below.
     */
    private GameShareCallback mCallback;

    /**
     * Gets new instance of ShareGameFromGameBottomSheet
     *
     * @return instance of ShareGameFromGameBottomSheet
     */
    public static ShareGameFromGameBottomSheet newInstance() {
        return new ShareGameFromGameBottomSheet();
    }

    /**
     * Only stores the references; the views are filled later by populateViews on resume.
     */
    public final void setData(Game game, String prefillText, Bitmap shareBitmap, String shareUrl, GameShareCallback callback) {
        this.mGame = game;
        this.mPrefillText = prefillText;
        this.mShareBitmap = shareBitmap;
        this.mShareUrl = shareUrl;
        this.mCallback = callback;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. The comment is only prefilled while the field is empty, so
        // edits survive a return to the sheet.
        populateViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Resize rather than pan, so the sheet shrinks above the keyboard that populateViews
        // opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Expanded on each show so the whole sheet is visible rather than only its peek height.
        dialog.setOnShowListener(ShareGameFromGameBottomSheet::expandSheet);
        return dialog;
    }

    private static void expandSheet(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material container inside the dialog, and its
        // BottomSheetBehavior controls the expanded state.
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCallback != null) {
            ((GameActivity) mCallback).onSharingFinished();
            mCallback.onSharingCancelled();
        }
    }

    private void populateViews() {
        // The avatar, badge and name come from the logged-in profile, not from setData.
        ImageLoader.loadImage(getContext(), mAvatar, Profile.getLoggedInUser().getPhoto(), R.drawable.ic_avatar_placeholder);
        mBadge.setImageDrawable(AppUtils.getLevelBadgeDrawable(getContext(), Profile.getLoggedInUser().getLevel()));
        mName.setText(Profile.getLoggedInUser().getFirstNameWithLastNameOneChar());
        // Tints the edit text's background drawable with a transparent colour in SRC_IN mode, so
        // the background draws nothing visible.
        mSharingText.getBackground().setColorFilter(getResources().getColor(R.color.transparent), PorterDuff.Mode.SRC_IN);

        mSharingText.requestFocus();
        AppUtils.showKeyboard(getContext(), mSharingText);

        ImageLoader.loadImage(getContext(), mGameImage, mGame.getImage(), R.drawable.ic_game_placeholder);
        mGameName.setText(mGame.getName());
        if (mSharingText.length() == 0) {
            mSharingText.setText(mPrefillText);
            // The cursor goes to the end of the prefill, so typing appends to it.
            mSharingText.setSelection(mPrefillText.length());
        }

        // Keep the bitmap's aspect ratio at a width of 260
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageToShare.getLayoutParams();
        // For example, a 1080×1920 bitmap gives 1920/1080 ≈ 1.778, and × 260 ≈ 462.2, cut to 462
        // dp, then converted to pixels. The 1.0 forces floating-point division so that ratios
        // below 1 do not become 0.
        layoutParams.height = AppUtils.dpToPx((int) ((mShareBitmap.getHeight() * 1.0 / mShareBitmap.getWidth()) * 260));
        mImageToShare.setLayoutParams(layoutParams);

        mImageToShare.setImageBitmap(mShareBitmap);
    }

    @OnClick(R.id.btn_close)
    void onCloseClick() {
        Timber.d("onCloseClick");
        if (mCallback != null) {
            // Only onSharingCancelled is reported here, and dismiss does not run onCancel, so
            // there is no second report.
            mCallback.onSharingCancelled();
        }
        dismiss();
    }

    /**
     * Occurs on user clicked share button
     */
    @OnClick(R.id.btn_share)
    void onShareClicked() {
        // The label is swapped for the spinner until the request answers.
        mShareText.setVisibility(View.INVISIBLE);
        mShareProgress.setVisibility(View.VISIBLE);
        if (mCallback != null) {
            ((GameActivity) mCallback).onSharingStarted();
        }

        // The comment is trimmed before sending, so surrounding spaces are dropped and an empty
        // comment is still sent.
        ApiClient.subscribe(apiService.shareGameStory(new ShareGameRequest(
                mGame.getId(),
                0,
                mSharingText.getText().toString().trim(),
                ImageLoader.encodeBitmap(mShareBitmap),
                mShareUrl)), new ApiClient.ResponseCallback() {

            @Override
            public void onNext(Object response) {
                onShareResponse((ShareGameStoryResponse) response);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addPendingRequest(disposable);
            }

            public void onShareResponse(ShareGameStoryResponse response) {
                // mShareText is nulled when the view binding unbinds; if the answer arrives after
                // that, the button restore is skipped but the callback and dismiss still run.
                if (mShareText != null) {
                    mShareText.setVisibility(View.VISIBLE);
                    mShareProgress.setVisibility(View.INVISIBLE);
                }

                // Finished is reported before succeeded, in the same order as cancellation on the
                // other paths.
                if (mCallback != null) {
                    ((GameActivity) mCallback).onSharingFinished();
                    mCallback.onSharingSucceeded();
                }

                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                if (mShareText != null) {
                    mShareText.setVisibility(View.VISIBLE);
                    mShareProgress.setVisibility(View.INVISIBLE);
                }

                if (mCallback != null) {
                    ((GameActivity) mCallback).onSharingFinished();
                    mCallback.onSharingCancelled();
                }

                // Any Throwable, not only a network failure, shows the network error message and
                // closes the sheet.
                Toaster.show(R.string.msg_network_error);
                dismiss();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_share_game_from_game;
    }

    /**
     * Implemented by the host to learn how the sheet ended: succeeded after a completed share, and
     * cancelled on close, back-out or a failed request.
     */
    public interface GameShareCallback {

        void onSharingSucceeded();

        void onSharingCancelled();

    }
}
