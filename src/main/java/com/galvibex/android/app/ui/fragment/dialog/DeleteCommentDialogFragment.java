/*
 * Confirmation dialog for deleting a comment. On attach the host activity is taken as
 * DeleteListener. The delete button notifies it and then dismisses, while cancel and close only
 * dismiss. Unlike the other drag dialogs here, it never calls setCancelOnTouchOutside, so it keeps
 * whatever the base class uses.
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

public class DeleteCommentDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(DeleteCommentDialogFragment.class);

    /**
     * Host activity when it implements DeleteListener, otherwise null; cleared on detach.
     */
    private DeleteListener listener;

    @BindView(R.id.btn_delete) TextView mButtonDelete;
    @BindView(R.id.btn_cancel) TextView mButtonCancel;
    @BindView(R.id.btn_close) ImageView mButtonClose;

    public static DeleteCommentDialogFragment newInstance() {
        return new DeleteCommentDialogFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super has bound the three buttons, so none of them is null here.
        setupListeners();
        return view;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_dialog_delete_comment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (DeleteListener) context;
        } catch (ClassCastException e) {
            // A failed cast is only logged; delete then closes the dialog without telling anyone.
            Logger.e(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(DeleteListener.class)));
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void setupListeners() {
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        // Only this button triggers the callback, and the dialog is dismissed whether or not a
        // listener exists.
        mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteConfirmed();
                }
                dismiss();
            }
        });
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override protected void onDismissRequested() {
    }

    public interface DeleteListener {

        void onDeleteConfirmed();
    }

}
