/*
 * Asks the user to turn on GPS in a confirm-style dialog with an enable button and a close button.
 * The hosting context becomes the OnGpsDialogListener on attach and is released on detach. The
 * enable button reports onGpsEnableRequested and the close button reports onGpsDialogClosed, and
 * both then dismiss. Clicks are wired once the superclass has built and bound the view.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;

import java.util.Locale;

public class EnableGpsDialogFragment extends BaseConfirmDialogFragment {

    public final static String TAG = AppUtils.getTag(EnableGpsDialogFragment.class);

    /**
     * Null if the host does not implement OnGpsDialogListener, and again after onDetach.
     */
    private OnGpsDialogListener listener;

    //===========================================================
    // Views
    //===========================================================

    @BindView(R.id.btn_close)
    View mBtnClose;

    @BindView(R.id.btn_enable_gps)
    View mBtnEnableGps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupClickListeners();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A mismatched host only produces a logged error; the buttons then dismiss without
        // notifying anyone.
        try {
            listener = (OnGpsDialogListener) context;
        } catch (ClassCastException e) {
            Logger.logError(TAG, String.format(Locale.ENGLISH,
                    "Activity must implement %s interface",
                    AppUtils.getTag(OnGpsDialogListener.class)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference here keeps later clicks from calling into it.
        listener = null;
    }

    private void setupClickListeners() {
        mBtnEnableGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read into a local once, so the null check and the call use the same reference.
                final OnGpsDialogListener listener = EnableGpsDialogFragment.this.listener;
                if (listener != null) {
                    listener.onGpsEnableRequested();
                }
                // Dismissal follows the callback whether or not a listener was present.
                EnableGpsDialogFragment.this.dismiss();
            }
        });
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final OnGpsDialogListener listener = EnableGpsDialogFragment.this.listener;
                if (listener != null) {
                    listener.onGpsDialogClosed();
                }
                EnableGpsDialogFragment.this.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_enable_gps;
    }

    @Override
    protected void onCloseRequested() {

    }

    //===========================================================
    // Interfaces
    //===========================================================

    public interface OnGpsDialogListener {
        void onGpsEnableRequested();
        void onGpsDialogClosed();
    }
}
