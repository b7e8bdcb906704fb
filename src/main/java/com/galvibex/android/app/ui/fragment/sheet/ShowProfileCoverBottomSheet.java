package com.galvibex.android.app.ui.fragment.sheet;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.CoverAnimations;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.model.Cover;
import com.galvibex.android.app.model.Profile;

/**
 * Fragment that shows cover image in bottom sheet and allows to choose that covers
 */
public class ShowProfileCoverBottomSheet extends BaseBottomDialogFragment {

    public static final String TAG = AppUtils.getClassName(ShowProfileCoverBottomSheet.class);

    @BindView(R.id.image_cover)
    LottieAnimationView mImageCover;

    @BindView(R.id.text_name)
    TextView mTextName;

    @BindView(R.id.text_level)
    TextView mTextLevel;

    @BindView(R.id.btn_use_cover)
    TextView mBtnUseCover;

    private int animatedCoverId;
    private int userLevel;

    private OnCoverSelectedListener listener;

    // The older own profile opens the sheet on the user's cover and level.
    public static ShowProfileCoverBottomSheet newInstance(int animatedCoverId, int level) {
        ShowProfileCoverBottomSheet sheet = new ShowProfileCoverBottomSheet();
        Bundle args = new Bundle();
        args.putInt("key_animated_cover", animatedCoverId);
        args.putInt("key_level", level);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Bundle.getInt returns 0 when a key is absent, so both values default to 0 if not passed.
        // getArguments() must not be null here.
        animatedCoverId = getArguments().getInt("key_animated_cover");
        userLevel = getArguments().getInt("key_level");
        // bindCover uses the bound view fields, so it has to run after super.onCreateView has
        // returned the view.
        bindCover();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (OnCoverSelectedListener) context;
        } catch (ClassCastException e) {
            Logger.log(TAG, String.format("Activity must implement %s interface", AppUtils.getClassName(OnCoverSelectedListener.class)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a later click does not reach an activity that is no longer attached.
        listener = null;
    }

    private void bindCover() {
        final Cover cover = Cover.Companion.getCover(animatedCoverId);


        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //for older versions show the static cover image
            ImageLoader.loadImage(getContext(), mImageCover, cover.getImage(), R.drawable.img_loading_cover);
        } else {
            //for newer versions show the animation
            mImageCover.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.img_loading_cover));

            // The loading drawable stays until the composition arrives. The callback is
            // asynchronous and may run after the views are unbound.
            LottieComposition.Factory.fromAssetFileName(getContext(), CoverAnimations.getCoverFileName(animatedCoverId), new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(@Nullable LottieComposition composition) {
                    // mImageCover is null once the bindings are cleared, so a late composition is
                    // ignored. A null composition leaves the placeholder in place.
                    if(composition != null && mImageCover != null) {
                        mImageCover.setComposition(composition);
                        mImageCover.playAnimation();
                    }
                }
            });
        }

        mTextName.setText(cover.getName());

        //if this cover belongs to current user, do not allow him to select it again, just indicate that this is current user's cover
        if(TextUtils.equals(Profile.getLoggedInUser().getCoverId(), String.valueOf(cover.getId()))) {
            // The profile's cover id is a string and is compared with the cover id's text form, so
            // 5 matches "5" but not "05".
            mBtnUseCover.setVisibility(View.GONE);
            mTextLevel.setVisibility(View.VISIBLE);
            mTextLevel.setText(getString(R.string.text_current_cover));
        } else {
            //hide button to use the cover if user does not have appropriate level yet
            mBtnUseCover.setVisibility(userLevel < cover.getStartLevel() ? View.GONE : View.VISIBLE);
            // The cover is locked while userLevel < startLevel. With a start level of 5, level 4
            // shows the unlock text and level 5 shows the button.
            mTextLevel.setVisibility(userLevel < cover.getStartLevel() ? View.VISIBLE : View.GONE);
            // The text is set even when it is hidden.
            mTextLevel.setText(getString(R.string.text_new_cover_unlock_on_level, cover.getStartLevel()));
        }
        // Installed in both branches, but the button is only visible for an unlocked cover that is
        // not the current one.
        mBtnUseCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCoverSelected(cover);
                // The listener is notified before the sheet closes.
                dismiss();
            }
        });
    }

    /**
     * Wired to btn_cancel by the generated binding.
     */
    @OnClick(R.id.btn_cancel)
    void onCloseClick() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_profile_cover_to_use;
    }

    /**
     * The host activity implements this. It is picked up in onAttach and dropped in onDetach.
     */
    public interface OnCoverSelectedListener {
        /**
         * Call back method called when user selects the cover that he/she would like to use
         * @param cover Cover that needs to be set as current user cover to be shown on profile
         */
        void onCoverSelected(Cover cover);
    }
}
