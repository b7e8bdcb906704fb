/*
 * Dialog asking the user to confirm skipping login. The content text depends on the API level.
 * Skip and sign-up notify the host's SkipLoginListener when present and then dismiss, cancel only
 * dismisses, and the back-key hook dismisses as well. Its click methods are wired by the binding
 * class.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;

import timber.log.Timber;

public class ConfirmSkipLoginDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(ConfirmSkipLoginDialogFragment.class);

    @BindView(R.id.text_content) TextView mTextContent;

    private SkipLoginListener listener;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Called with false before the content text is filled in.
        setCancelOnTouchOutside(false);

        updateContentText();

        return view;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_dialog_confirm_skip_login;
    }

    private void updateContentText() {
        // API 23 (M) and newer get the text with emoticons; older versions get the variant without
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTextContent.setText(R.string.text_confirm_skip_login_text);
        } else {
            mTextContent.setText(R.string.text_confirm_skip_login_text_without_emoticons);
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is only logged; skip and sign-up then just dismiss.
            listener = (SkipLoginListener) context;
        } catch (ClassCastException e) {
            Timber.e("Activity must implement %s interface", TAG);
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Unlike the other dialogs here, whose hook is empty, this one dismisses when a dismiss is
     * requested.
     */
    @Override protected void onDismissRequested() {
        dismiss();
    }

    @OnClick
    public void onSkipClicked() {
        if (listener != null) {
            listener.onSkip();
        }
        dismiss();
    }

    @OnClick
    public void onSignUpClicked() {
        if (listener != null) {
            listener.onSignUp();
        }
        dismiss();
    }

    /**
     * Bound to the btn_close view, not to a separate cancel id.
     */
    @OnClick
    public void onCancelClicked() {
        dismiss();
    }

    public interface SkipLoginListener {

        void onSkip();

        void onSignUp();

    }

}
