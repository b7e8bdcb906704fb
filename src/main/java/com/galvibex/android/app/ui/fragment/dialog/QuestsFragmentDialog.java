/*
 * Introduces quests in a cancelable dialog with a description text and a Lottie animation loaded
 * from assets. setupViews picks the description variant by API level, starts the animation load,
 * and wires close and OK to dismiss; onCloseRequested dismisses too. The animation arrives through
 * a callback, which checks the composition and the bound view before playing.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

public class QuestsFragmentDialog extends BaseConfirmDialogFragment {

    //===========================================================
    // Constants
    //===========================================================

    public static final String TAG = AppUtils.getTag(QuestsFragmentDialog.class);

    //===========================================================
    // Views
    //===========================================================

    @BindView(R.id.btn_close)
    ImageView mButtonClose;

    @BindView(R.id.btn_ok)
    TextView mButtonOk;

    @BindView(R.id.lottie_view)
    LottieAnimationView mLottieView;

    @BindView(R.id.text_content)
    TextView mTextContent;

    //===========================================================
    // Overridden methods
    //===========================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // setupViews uses all four bound views, so it follows the superclass call.
        setupViews();
        return view;
    }

    //===========================================================
    // Methods
    //===========================================================

    private void setupViews() {
        // API 23 (M) and above get the description with emoticons; older devices get the variant
        // without them.
        mTextContent.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                R.string.text_introducing_quests_dialog_description :
                R.string.text_introducing_quests_dialog_description_without_emoticons);
        loadAnimation();
        // Lets back press and outside taps close the dialog, in addition to the two buttons.
        setCancelable(true);
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    //===========================================================
    // Listeners
    //===========================================================

    @Override
    protected void onCloseRequested() {
        dismiss();
    }

    private void loadAnimation() {
        // The asset file name comes from a string resource, and the listener runs once the
        // composition has been loaded.
        LottieComposition.Factory.fromAssetFileName(getActivity(), getString(R.string.anim_unlock_slot), new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                // A failed load yields null, and the dialog then shows no animation.
                if (composition == null) return;
                // Checked because loading finishes later than setupViews, possibly after the view
                // has been torn down.
                if (mLottieView != null) {
                    mLottieView.setComposition(composition);
                    mLottieView.playAnimation();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_quests;
    }
}
