/*
 * Confirmation dialog shown before leaving a game. Its binding class routes the keep-playing
 * button to onKeepPlayingClicked, which only closes the dialog, and the exit button to
 * onExitClicked, which tells the host's ExitListener and then closes. Both close with
 * dismissAllowingStateLoss.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;

public class ConfirmExitGameDialogFragment extends BaseConfirmDialogFragment {

    public static final String TAG = AppUtils.getTag(ConfirmExitGameDialogFragment.class);

    private ExitListener listener;

    public static ConfirmExitGameDialogFragment newInstance() {
        return new ConfirmExitGameDialogFragment();
    }

    /**
     * Only delegates to super; the layout comes from getLayoutId.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is only logged; listener stays null and the exit button then just
            // closes the dialog.
            listener = (ExitListener) context;
        } catch (ClassCastException e) {
            Logger.e(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(ExitListener.class)));
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick void onKeepPlayingClicked() {
        // dismissAllowingStateLoss does not throw when clicked after state is saved, at the cost
        // that the dismissal may be lost if state is restored.
        dismissAllowingStateLoss();
    }

    @OnClick void onExitClicked() {
        if (listener != null) {
            listener.onExit();
        }
        dismissAllowingStateLoss();
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_dialog_confirm_exit_game;
    }

    @Override protected void onDismissRequested() {
    }

    public interface ExitListener {

        void onExit();
    }

}
