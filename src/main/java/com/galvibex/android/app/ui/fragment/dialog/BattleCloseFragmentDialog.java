/*
 * Draggable dialog that asks whether to exit, restart or close a battle and reports the choice to
 * the host through BattleCloseListener. The listener is taken from the context in onAttach and
 * cleared in onDetach, and every use checks it for null. Each button and a fling-away call the
 * matching listener method, then dismiss. A dismiss request from the base class reports onClose
 * without dismissing here.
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
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.DraggingView;

public class BattleCloseFragmentDialog extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(BattleCloseFragmentDialog.class);

    @BindView(R.id.btn_exit_battle)
    View mButtonExit;

    @BindView(R.id.btn_restart)
    View mButtonRestart;

    @BindView(R.id.btn_close)
    View mButtonClose;

    /**
     * Null if the host does not implement the interface or after detach; every call site checks
     * for this.
     */
    private BattleCloseListener listener;

    public static BattleCloseFragmentDialog newInstance() {
        return new BattleCloseFragmentDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupButtons();

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_before_battle_close;
    }

    @Override
    protected void onDismissRequested() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the cast fails, only an error is logged and listener stays null; the dialog still
            // dismisses but reports nothing.
            listener = (BattleCloseListener) context;
        } catch (ClassCastException e) {
            Logger.error(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(BattleCloseListener.class)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the dialog does not keep a reference to the detached context.
        listener = null;
    }

    private void setupButtons() {
        mButtonExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExit();
                }
                // Dismiss runs even when no listener is set.
                dismiss();
            }
        });

        mButtonRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRestart();
                }
                dismiss();
            }
        });

        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });

        // Flinging the dialog away is treated the same as the close button.
        setDraggingCallback(new DraggingView.DraggingCallback() {
            @Override
            public void onFlingAway() {
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });
    }

    /**
     * The hosting context must implement this for any choice to be reported.
     */
    public interface BattleCloseListener {

        void onExit();

        void onRestart();

        void onClose();
    }
}
