/*
 * Shows a draggable confirmation dialog for deleting a post, with close, delete and cancel
 * buttons. The hosting context is cast to OnDeleteListener in onAttach and dropped in onDetach.
 * Only the delete button reports to it, and every button then dismisses the dialog. Click handlers
 * are wired in onCreateView, after the superclass has returned the view with the buttons bound.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;

public class DeletePostDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(DeletePostDialogFragment.class);

    @BindView(R.id.btn_close)
    ImageView mButtonClose;

    @BindView(R.id.btn_delete)
    TextView mButtonDelete;

    @BindView(R.id.btn_cancel)
    TextView mButtonCancel;

    /**
     * Null when the host context does not implement OnDeleteListener, and again after onDetach, so
     * every use checks it first.
     */
    private OnDeleteListener listener;

    //===========================================================
    // Constructors
    //===========================================================

    public static DeletePostDialogFragment newInstance() {
        return new DeletePostDialogFragment();
    }

    //===========================================================
    // Overridden methods
    //===========================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The buttons must already be bound when the superclass returns, because
        // setupClickListeners dereferences them right after.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupClickListeners();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is logged rather than thrown, which leaves
        // listener null; the dialog still opens, and delete then only dismisses.
        try {
            listener = (OnDeleteListener) context;
        } catch (ClassCastException e) {
            Logger.logError(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(OnDeleteListener.class)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops later clicks from reaching a detached host.
        listener = null;
    }

    //===========================================================
    // Listeners
    //===========================================================

    private void setupClickListeners() {
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeletePostDialogFragment.this.dismiss();
            }
        });

        mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is told first and the dialog closes after; with no listener the tap
                // just dismisses.
                if (listener != null) {
                    listener.onDeletePostConfirmed();
                }
                DeletePostDialogFragment.this.dismiss();
            }
        });

        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeletePostDialogFragment.this.dismiss();
            }
        });
    }

    //===========================================================
    // Interfaces
    //===========================================================

    public interface OnDeleteListener {
        // Named apart from the delete-comment dialog's onDeleteConfirmed, since the comments
        // screen answers both dialogs
        void onDeletePostConfirmed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_delete_post;
    }

    @Override
    protected void onDismissRequested() {

    }
}
