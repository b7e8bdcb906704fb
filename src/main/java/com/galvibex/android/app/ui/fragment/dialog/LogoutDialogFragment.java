/*
 * Confirmation dialog whose logout button notifies the host activity through LogoutListener and
 * whose cancel button only closes it. The listener is the context passed to onAttach when it
 * implements the interface; otherwise a log line is written. It is cleared in onDetach. Both
 * buttons close with dismissAllowingStateLoss, so a click after the host saved its state still
 * dismisses.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import com.galvibex.android.app.util.AppUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.R;

public class LogoutDialogFragment extends BaseDragDialogFragment {

    public final static String TAG = AppUtils.getTag(LogoutDialogFragment.class);

    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_logout)
    TextView mBtnLogout;

    public interface LogoutListener {

        void onLogoutConfirmed();
    }

    private LogoutListener listener;

    /**
     * Takes no arguments; the dialog needs no state from its caller.
     */
    public static LogoutDialogFragment newInstance() {
        return new LogoutDialogFragment();
    }

    // region LIFECYCLE

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_logout;
    }

    private void setupViews() {
        mBtnCancel.setOnClickListener(view -> onCancelClick(view));
        mBtnLogout.setOnClickListener(view -> onLogoutClick(view));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // On a ClassCastException listener stays null, so logout then just dismisses without
            // notifying anyone.
            listener = (LogoutListener) context;
        } catch (ClassCastException exception) {
            Logger.e(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(LogoutListener.class)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        // Button listeners are set only after the base view exists.
        setupViews();

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    // endregion

    // region LISTENERS

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onLogoutClick(View view) {
        // The callback fires before dismissal, while the dialog is still attached.
        if (listener != null) {
            listener.onLogoutConfirmed();
        }
        dismissAllowingStateLoss();
    }

    // endregion

    // region IMPLEMENTED

    @Override
    protected void onDismissRequested() {
    }

    // endregion
}
