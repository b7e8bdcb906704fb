/*
 * Shows a confirm-style hint dialog with one close button and a message set from an emoticon code.
 * newInstance takes no arguments, so the dialog holds no state beyond its two bound views. Views
 * are set up after the superclass has built and bound the layout.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.common.Emoticons;
import com.galvibex.android.app.util.AppUtils;

public class ExperienceHintDialogFragment extends BaseConfirmDialogFragment {

    //===========================================================
    // Constants
    //===========================================================

    public static final String TAG = AppUtils.getTag(ExperienceHintDialogFragment.class);

    //===========================================================
    // Views
    //===========================================================

    @BindView(R.id.btn_close)
    ImageView mButtonClose;

    /**
     * Whatever text the layout gives this view is replaced in setupViews on every view creation.
     */
    @BindView(R.id.text_message)
    TextView mTextMessage;

    //===========================================================
    // Constructors
    //===========================================================

    public static ExperienceHintDialogFragment newInstance() {
        return new ExperienceHintDialogFragment();
    }

    //===========================================================
    // Overridden methods
    //===========================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews dereferences the bound views, so it must run after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupViews();

        return view;
    }

    //===========================================================
    // Listeners
    //===========================================================

    private void onCloseClicked(View v) {
        // Plain dismissal; nothing is reported to the host.
        ExperienceHintDialogFragment.this.dismiss();
    }

    //===========================================================
    // Methods
    //===========================================================

    private void setupViews() {
        mButtonClose.setOnClickListener(this::onCloseClicked);

        // The message is the WINNING_CUP emoticon, not a string resource.
        mTextMessage.setText(Emoticons.WINNING_CUP.getCode());

    }

    /**
     * The layout must contain btn_close and text_message, because the binding requires both.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_experience_hint;
    }

    @Override
    protected void onCloseRequested() {

    }
}
