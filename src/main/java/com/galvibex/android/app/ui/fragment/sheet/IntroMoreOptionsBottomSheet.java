package com.galvibex.android.app.ui.fragment.sheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment2;

import timber.log.Timber;

/**
 * Sheet of sign-in options. Each button forwards to the host's Listener and then dismisses the
 * sheet.
 */
public class IntroMoreOptionsBottomSheet extends BaseBottomDialogFragment2 {

    public static final String TAG = AppUtils.getTag(IntroMoreOptionsBottomSheet.class);

    private Listener listener;

    /**
     * Must be implemented by the context this sheet attaches to.
     */
    public interface Listener {
        void onFacebookSelected();
        void onAccountKitSelected();
        void onSignUpEmailSelected();
        void onLoginEmailSelected();
        void onSkipLoginSelected();
        void onRegisterRandomUserSelected();
    }

    public static IntroMoreOptionsBottomSheet newInstance() {
        IntroMoreOptionsBottomSheet fragment = new IntroMoreOptionsBottomSheet();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context is not a Listener, the cast failure is only logged. listener stays null,
        // and any button click would then throw NullPointerException.
        try {
            listener = (Listener) context;
        } catch (ClassCastException e) {
            Timber.d("Activity must implement %s interface", Listener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached sheet holds no reference to the host.
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while this dialog is shown.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }

    @OnClick
    void onFbClick() {
        // The listener runs before dismissing. dismissAllowingStateLoss avoids
        // IllegalStateException when the click arrives after the host's state was saved.
        listener.onFacebookSelected();
        dismissAllowingStateLoss();
    }

    @OnClick
    void onAccountKitClick() {
        listener.onAccountKitSelected();
        dismissAllowingStateLoss();
    }

    @OnClick
    void onSignUpEmailClick() {
        listener.onSignUpEmailSelected();
        dismissAllowingStateLoss();
    }

    @OnClick
    void onLoginEmailClick() {
        listener.onLoginEmailSelected();
        dismissAllowingStateLoss();
    }

    @OnClick
    void onSkipLoginClick() {
        listener.onSkipLoginSelected();
        dismissAllowingStateLoss();
    }

    @OnClick
    void onRegisterRandomUser() {
        listener.onRegisterRandomUserSelected();
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sheet_intro_more_options;
    }
}
